/*
 * Exposes the Application held by a MiaojieAppModule instance: get calls the module's
 * provideApplication and returns its value, throwing NullPointerException if it is null.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiaojieAppModule_ProvideApplicationFactory implements Factory<Application> {
  /**
   * Stored because provideApplication is an instance method of the module, not a static one.
   */
  private final MiaojieAppModule module;

  public MiaojieAppModule_ProvideApplicationFactory(MiaojieAppModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<Application> create(MiaojieAppModule module) {  
    return new MiaojieAppModule_ProvideApplicationFactory(module);
  }

  @Override
  public Application get() {  
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
