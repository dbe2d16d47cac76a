package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbTestHelperImpl_MembersInjector implements MembersInjector<AbTestHelperImpl> {
  private static final boolean assertionsDisabled = !AbTestHelperImpl_MembersInjector.class.desiredAssertionStatus();

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PrefHelper> prefHelperProvider;

  public AbTestHelperImpl_MembersInjector(
      Provider<EnvManager> provider, 
      Provider<Context> provider2, 
      Provider<PrefHelper> provider3) {
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.envManagerProvider = provider;
    if (!assertionsDisabled && provider2 == null) {
      throw new AssertionError();
    }
    this.contextProvider = provider2;
    if (!assertionsDisabled && provider3 == null) {
      throw new AssertionError();
    }
    this.prefHelperProvider = provider3;
  }

  @Override
  public void injectMembers(AbTestHelperImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.envManager = envManagerProvider.get();
    instance.context = contextProvider.get();
    instance.prefHelper = prefHelperProvider.get();
  }

  public static MembersInjector<AbTestHelperImpl> create(
      Provider<EnvManager> provider, 
      Provider<Context> provider2, 
      Provider<PrefHelper> provider3) {
    return new AbTestHelperImpl_MembersInjector(provider, provider2, provider3);
  }
}
