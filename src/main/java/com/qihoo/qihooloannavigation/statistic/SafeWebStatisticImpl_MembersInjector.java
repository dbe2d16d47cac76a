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
      Provider<EnvManager> provider, 
      Provider<PrefHelper> provider2) {
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.envManagerProvider = provider;
    if (!assertionsDisabled && provider2 == null) {
      throw new AssertionError();
    }
    this.prefHelperProvider = provider2;
  }

  @Override
  public void injectMembers(SafeWebStatisticImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.envManager = envManagerProvider.get();
    instance.prefHelper = prefHelperProvider.get();
  }

  public static MembersInjector<SafeWebStatisticImpl> create(
      Provider<EnvManager> provider, 
      Provider<PrefHelper> provider2) {
    return new SafeWebStatisticImpl_MembersInjector(provider, provider2);
  }
}
