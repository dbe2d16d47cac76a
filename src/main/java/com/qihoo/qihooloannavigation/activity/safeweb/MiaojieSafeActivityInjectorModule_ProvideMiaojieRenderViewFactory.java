/*
 * Supplies a MiaojieRenderView by fetching the activity from its provider on each get() and
 * handing it to the module's static provideRenderView. Nothing but the provider is stored.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_ProvideMiaojieRenderViewFactory implements Factory<MiaojieRenderView> {
  private final Provider<MiaojieSafeWebActivity> activityProvider;

  public MiaojieSafeActivityInjectorModule_ProvideMiaojieRenderViewFactory(Provider<MiaojieSafeWebActivity> activityProvider) {  assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public MiaojieRenderView get() {
    return provideRenderView();
  }

  /**
   * Equivalent to calling the constructor; it returns the instance typed as
   * Factory<MiaojieRenderView>, so callers depend only on the interface.
   */
  public static Factory<MiaojieRenderView> create(Provider<MiaojieSafeWebActivity> activityProvider) {
    return new MiaojieSafeActivityInjectorModule_ProvideMiaojieRenderViewFactory(activityProvider);
  }

  public MiaojieRenderView provideRenderView() {
    // A null from the module method throws NullPointerException with this message, so a dependent
    // never receives null.
    return Preconditions.checkNotNull(
        MiaojieSafeActivityInjectorModule.provideRenderView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
