/*
 * Supplies an ActivityResultHandler on demand. get() asks the held provider for the
 * MiaojieSafeWebActivity and passes it to the module's static provideActivityResultHandler, and a
 * null result is rejected. Only the provider is stored, so every call builds through the module
 * again.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_ProvideActivityResultHandlerFactory
    implements Factory<ActivityResultHandler> {
  private final Provider<MiaojieSafeWebActivity> activityProvider;

  public MiaojieSafeActivityInjectorModule_ProvideActivityResultHandlerFactory(
      Provider<MiaojieSafeWebActivity> activityProvider) {
    // This check runs only when the JVM has assertions enabled; with them off, a null provider
    // fails later, on the first get().
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityResultHandler get() {
    return provideActivityResultHandler();
  }

  public static Factory<ActivityResultHandler> create(
      Provider<MiaojieSafeWebActivity> activityProvider) {
    return new MiaojieSafeActivityInjectorModule_ProvideActivityResultHandlerFactory(
        activityProvider);
  }

  public ActivityResultHandler provideActivityResultHandler() {
    return Preconditions.checkNotNull(
        MiaojieSafeActivityInjectorModule.provideActivityResultHandler(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
