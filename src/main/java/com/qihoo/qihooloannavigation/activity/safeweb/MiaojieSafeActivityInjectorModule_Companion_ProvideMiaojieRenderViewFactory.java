/*
 * Supplies a MiaojieRenderView for injection, built by the companion module from the
 * MiaojieSafeWebActivity that activityProvider returns. get() and provideRenderView() yield the
 * same result, and only the latter calls the companion.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_Companion_ProvideMiaojieRenderViewFactory implements Factory<MiaojieRenderView> {
  private MiaojieSafeActivityInjectorModule.Companion companion;

  /**
   * The activity is fetched only when a render view is requested, not when the factory is built.
   */
  private Provider<MiaojieSafeWebActivity> activityProvider;

  public MiaojieSafeActivityInjectorModule_Companion_ProvideMiaojieRenderViewFactory(
      MiaojieSafeActivityInjectorModule.Companion companion,
      Provider<MiaojieSafeWebActivity> activityProvider) {
    this.companion = companion;
    this.activityProvider = activityProvider;
  }

  @Override
  public MiaojieRenderView get() {
    return provideRenderView();
  }

  public MiaojieRenderView provideRenderView() {
    // Fails fast with NullPointerException if the companion returns null.
    return Preconditions.checkNotNull(
        companion.provideRenderView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
