/*
 * Sets the context field of a PhonePersonalInfoHelperImpl from a Context provider. An injector of
 * this type is what PhonePersonalInfoHelperImpl_Factory takes to finish building the helper.
 */
package com.qihoo.qihooloannavigation.statistic;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhonePersonalInfoHelperImpl_MembersInjector implements MembersInjector<PhonePersonalInfoHelperImpl> {
  private static final boolean assertionsDisabled = !PhonePersonalInfoHelperImpl_MembersInjector.class.desiredAssertionStatus();

  private final Provider<Context> contextProvider;

  public PhonePersonalInfoHelperImpl_MembersInjector(Provider<Context> provider) {
    // The null check runs only with assertions enabled; otherwise a null provider surfaces later
    // as a NullPointerException in injectMembers.
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.contextProvider = provider;
  }

  @Override
  public void injectMembers(PhonePersonalInfoHelperImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection does a fresh provider lookup, and the instance keeps whatever Context that
    // lookup returned.
    instance.context = contextProvider.get();
  }

  public static MembersInjector<PhonePersonalInfoHelperImpl> create(Provider<Context> provider) {
    return new PhonePersonalInfoHelperImpl_MembersInjector(provider);
  }
}
