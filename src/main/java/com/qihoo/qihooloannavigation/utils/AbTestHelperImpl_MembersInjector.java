/*
 * Injects three fields into an AbTestHelperImpl: envManager, context and prefHelper, in that
 * order. The providers are fixed at construction. Each injectMembers call queries each provider
 * again, so the values an instance receives depend on those providers' own scoping.
 */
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
      Provider<EnvManager> envManagerProvider, 
      Provider<Context> contextProvider, 
      Provider<PrefHelper> prefHelperProvider) {
    // Each provider is checked for null only when assertions are enabled. With assertions off, a
    // null passes through and fails on first injection.
    if (!assertionsDisabled && envManagerProvider == null) {
      throw new AssertionError();
    }
    this.envManagerProvider = envManagerProvider;
    if (!assertionsDisabled && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!assertionsDisabled && prefHelperProvider == null) {
      throw new AssertionError();
    }
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(AbTestHelperImpl instance) {
    // A null instance fails here before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run in sequence; an exception from a later provider leaves the earlier
    // fields already written.
    instance.envManager = envManagerProvider.get();
    instance.context = contextProvider.get();
    instance.prefHelper = prefHelperProvider.get();
  }

  public static MembersInjector<AbTestHelperImpl> create(
      Provider<EnvManager> envManagerProvider, 
      Provider<Context> contextProvider, 
      Provider<PrefHelper> prefHelperProvider) {
    return new AbTestHelperImpl_MembersInjector(envManagerProvider, contextProvider, prefHelperProvider);
  }
}
