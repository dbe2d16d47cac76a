/*
 * Builds PrefHelperImpl by constructor injection, passing in the Context taken from the provider
 * held since creation.
 */
package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefHelperImpl_Factory implements Factory<PrefHelperImpl> {
  private static final boolean assertionsDisabled = !PrefHelperImpl_Factory.class.desiredAssertionStatus();

  private final Provider<Context> contextProvider;

  public PrefHelperImpl_Factory(Provider<Context> provider) {
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.contextProvider = provider;
  }

  @Override
  public PrefHelperImpl get() {
    // A new PrefHelperImpl is created on every call; any sharing of one instance must come from
    // outside this class.
    return new PrefHelperImpl(contextProvider.get());
  }

  public static Factory<PrefHelperImpl> create(Provider<Context> provider) {
    return new PrefHelperImpl_Factory(provider);
  }
}
