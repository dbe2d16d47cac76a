/*
 * Sets the context and envManager fields of a SplashHelperImpl, reading each from its own
 * provider. The providers are stored at construction, and each injectMembers call queries both
 * again, context first.
 */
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
      Provider<Context> contextProvider, Provider<EnvManager> envManagerProvider) {
    // The null checks apply only when assertions are enabled; otherwise a null provider is kept
    // and fails during injection.
    if (!assertionsDisabled && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!assertionsDisabled && envManagerProvider == null) {
      throw new AssertionError();
    }
    this.envManagerProvider = envManagerProvider;
  }

  @Override
  public void injectMembers(SplashHelperImpl instance) {
    // A null instance is rejected before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // context is assigned before envManager, so if the envManager provider throws, context is
    // already set on the instance.
    instance.context = contextProvider.get();
    instance.envManager = envManagerProvider.get();
  }

  public static MembersInjector<SplashHelperImpl> create(
      Provider<Context> contextProvider, Provider<EnvManager> envManagerProvider) {
    return new SplashHelperImpl_MembersInjector(contextProvider, envManagerProvider);
  }
}
