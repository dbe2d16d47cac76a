/*
 * Supplies an ActivityResultHandler for injection by asking the companion module to build one from
 * the current MiaojieSafeWebActivity. Each get() delegates to provideActivityResultHandler, which
 * pulls the activity from its provider and rejects a null result.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_Companion_ProvideActivityResultHandlerFactory implements Factory<ActivityResultHandler> {
  private MiaojieSafeActivityInjectorModule.Companion companion;

  /**
   * The activity is requested on every provide call, not once when the factory is constructed.
   */
  private Provider<MiaojieSafeWebActivity> activityProvider;

  public MiaojieSafeActivityInjectorModule_Companion_ProvideActivityResultHandlerFactory(
      MiaojieSafeActivityInjectorModule.Companion companion,
      Provider<MiaojieSafeWebActivity> activityProvider) {
    this.companion = companion;
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityResultHandler get() {
    return provideActivityResultHandler();
  }

  public ActivityResultHandler provideActivityResultHandler() {
    // A null from the companion raises NullPointerException with this message instead of reaching
    // the injection site.
    return Preconditions.checkNotNull(
        companion.provideActivityResultHandler(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
