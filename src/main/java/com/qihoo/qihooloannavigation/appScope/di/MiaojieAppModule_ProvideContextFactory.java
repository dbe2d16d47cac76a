/*
 * Supplies a Context from the stored MiaojieAppModule by calling its provideContext method on
 * every get, and rejects a null result with NullPointerException.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiaojieAppModule_ProvideContextFactory implements Factory<Context> {
  private final MiaojieAppModule module;

  public MiaojieAppModule_ProvideContextFactory(MiaojieAppModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<Context> create(MiaojieAppModule module) {  
    return new MiaojieAppModule_ProvideContextFactory(module);
  }

  @Override
  public Context get() {  
    // The module's return value is passed through as is; this factory adds no caching.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
