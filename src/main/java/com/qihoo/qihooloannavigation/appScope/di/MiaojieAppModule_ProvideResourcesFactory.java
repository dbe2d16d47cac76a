/*
 * Supplies Resources for injection by delegating each get call to provideResources on the
 * MiaojieAppModule passed at construction; a null result raises NullPointerException.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiaojieAppModule_ProvideResourcesFactory implements Factory<Resources> {
  private final MiaojieAppModule module;

  public MiaojieAppModule_ProvideResourcesFactory(MiaojieAppModule module) {  
    // Like the other assert checks here, this runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<Resources> create(MiaojieAppModule module) {  
    return new MiaojieAppModule_ProvideResourcesFactory(module);
  }

  @Override
  public Resources get() {  
    return Preconditions.checkNotNull(
        module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
