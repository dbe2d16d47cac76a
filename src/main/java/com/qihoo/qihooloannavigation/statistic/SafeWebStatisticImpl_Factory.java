/*
 * Produces SafeWebStatisticImpl in two stages: the constructor receives a Context, then the held
 * MembersInjector assigns the remaining injected fields. Both dependencies are fixed when the
 * factory is created, and each get() builds a new object.
 */
package com.qihoo.qihooloannavigation.statistic;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SafeWebStatisticImpl_Factory implements Factory<SafeWebStatisticImpl> {
  private static final boolean assertionsDisabled = !SafeWebStatisticImpl_Factory.class.desiredAssertionStatus();

  private final MembersInjector<SafeWebStatisticImpl> membersInjector;

  private final Provider<Context> contextProvider;

  public SafeWebStatisticImpl_Factory(
      MembersInjector<SafeWebStatisticImpl> membersInjector, Provider<Context> provider) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.contextProvider = provider;
  }

  @Override
  public SafeWebStatisticImpl get() {
    // Order matters here: the Context is fetched and the object constructed first, so the
    // constructor cannot see the field-injected values. The members injector sets those only
    // afterwards, before the instance is returned.
    return MembersInjectors.injectMembers(membersInjector, new SafeWebStatisticImpl(contextProvider.get()));
  }

  public static Factory<SafeWebStatisticImpl> create(
      MembersInjector<SafeWebStatisticImpl> membersInjector, Provider<Context> provider) {
    return new SafeWebStatisticImpl_Factory(membersInjector, provider);
  }
}
