/*
 * Builds PermissionHelperImpl instances by constructor injection, taking the Context from the
 * provider given when the factory is created.
 */
package com.qihoo.qihooloannavigation.permissions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionHelperImpl_Factory implements Factory<PermissionHelperImpl> {
  private static final boolean assertionsDisabled = !PermissionHelperImpl_Factory.class.desiredAssertionStatus();

  private final Provider<Context> contextProvider;

  public PermissionHelperImpl_Factory(Provider<Context> provider) {
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.contextProvider = provider;
  }

  @Override
  public PermissionHelperImpl get() {
    // Nothing is cached here: each call asks the provider for a Context and returns a new helper,
    // so this class does no scoping of its own.
    return new PermissionHelperImpl(contextProvider.get());
  }

  public static Factory<PermissionHelperImpl> create(Provider<Context> provider) {
    return new PermissionHelperImpl_Factory(provider);
  }
}
