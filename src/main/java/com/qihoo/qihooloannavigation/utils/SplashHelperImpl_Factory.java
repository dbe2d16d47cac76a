/*
 * Creates SplashHelperImpl with its no-argument constructor and applies the supplied
 * MembersInjector, so its fields are injected before get() returns it.
 */
package com.qihoo.qihooloannavigation.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SplashHelperImpl_Factory implements Factory<SplashHelperImpl> {
  private static final boolean assertionsDisabled = !SplashHelperImpl_Factory.class.desiredAssertionStatus();

  private final MembersInjector<SplashHelperImpl> membersInjector;

  public SplashHelperImpl_Factory(MembersInjector<SplashHelperImpl> membersInjector) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public SplashHelperImpl get() {
    // Each call yields a separately constructed and injected instance; only the injector is kept
    // between calls.
    return MembersInjectors.injectMembers(membersInjector, new SplashHelperImpl());
  }

  public static Factory<SplashHelperImpl> create(MembersInjector<SplashHelperImpl> membersInjector) {
    return new SplashHelperImpl_Factory(membersInjector);
  }
}
