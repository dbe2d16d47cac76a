package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashHelperImpl_MembersInjector implements MembersInjector<SplashHelperImpl> {
  private static final boolean assertionsDisabled = !SplashHelperImpl_MembersInjector.class.desiredAssertionStatus();

  private final Provider<Context> contextProvider;

  private final Provider<EnvManager> envManagerProvider;

  public SplashHelperImpl_MembersInjector(
      Provider<Context> provider, Provider<EnvManager> provider2) {
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.contextProvider = provider;
    if (!assertionsDisabled && provider2 == null) {
      throw new AssertionError();
    }
    this.envManagerProvider = provider2;
  }

  @Override
  public void injectMembers(SplashHelperImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.envManager = envManagerProvider.get();
  }

  public static MembersInjector<SplashHelperImpl> create(
      Provider<Context> provider, Provider<EnvManager> provider2) {
    return new SplashHelperImpl_MembersInjector(provider, provider2);
  }
}
