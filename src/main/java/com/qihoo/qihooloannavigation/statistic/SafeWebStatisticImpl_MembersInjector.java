/*
 * Assigns the envManager and prefHelper fields of a SafeWebStatisticImpl, taking each from its own
 * provider on every injectMembers call. It covers only the field dependencies; the Context goes
 * through the constructor in SafeWebStatisticImpl_Factory.
 */
package com.qihoo.qihooloannavigation.statistic;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.utils.PrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeWebStatisticImpl_MembersInjector implements MembersInjector<SafeWebStatisticImpl> {
  private static final boolean assertionsDisabled = !SafeWebStatisticImpl_MembersInjector.class.desiredAssertionStatus();

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<PrefHelper> prefHelperProvider;

  public SafeWebStatisticImpl_MembersInjector(
      Provider<EnvManager> envManagerProvider, 
      Provider<PrefHelper> prefHelperProvider) {
    // Null providers are caught here only when assertions are enabled; otherwise a null stays
    // stored and fails at injection time.
    if (!assertionsDisabled && envManagerProvider == null) {
      throw new AssertionError();
    }
    this.envManagerProvider = envManagerProvider;
    if (!assertionsDisabled && prefHelperProvider == null) {
      throw new AssertionError();
    }
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(SafeWebStatisticImpl instance) {
    // A null instance is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // envManager is assigned before prefHelper, so a failing prefHelper provider leaves the object
    // with envManager set and prefHelper unset.
    instance.envManager = envManagerProvider.get();
    instance.prefHelper = prefHelperProvider.get();
  }

  public static MembersInjector<SafeWebStatisticImpl> create(
      Provider<EnvManager> envManagerProvider, 
      Provider<PrefHelper> prefHelperProvider) {
    return new SafeWebStatisticImpl_MembersInjector(envManagerProvider, prefHelperProvider);
  }
}
