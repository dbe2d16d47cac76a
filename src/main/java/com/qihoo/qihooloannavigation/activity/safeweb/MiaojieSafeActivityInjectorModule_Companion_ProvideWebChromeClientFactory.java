/*
 * Builds the WebChromeClient for the safe web screen from four collaborators: a file chooser
 * delegate, the render view, a permission helper and the activity. These are passed into the
 * companion module's provideWebChromeClient. The constructor only stores providers, so nothing is
 * resolved when the factory is created. Each get() resolves all four dependencies and then makes
 * the companion call.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import android.webkit.WebChromeClient;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_Companion_ProvideWebChromeClientFactory implements Factory<WebChromeClient> {
  private MiaojieSafeActivityInjectorModule.Companion companion;

  private Provider<FileChooserDelegate> fileChooserDelegateProvider;

  private Provider<MiaojieRenderView> renderViewProvider;

  private Provider<IPermissionHelper> permissionHelperProvider;

  private Provider<MiaojieSafeWebActivity> activityProvider;

  public MiaojieSafeActivityInjectorModule_Companion_ProvideWebChromeClientFactory(
      MiaojieSafeActivityInjectorModule.Companion companion,
      Provider<FileChooserDelegate> fileChooserDelegateProvider,
      Provider<MiaojieRenderView> renderViewProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<MiaojieSafeWebActivity> activityProvider) {
    this.companion = companion;
    this.fileChooserDelegateProvider = fileChooserDelegateProvider;
    this.renderViewProvider = renderViewProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.activityProvider = activityProvider;
  }

  /**
   * Returns the same result as provideWebChromeClient(), so the type can serve as a Factory.
   */
  @Override
  public WebChromeClient get() {
    return provideWebChromeClient();
  }

  public WebChromeClient provideWebChromeClient() {
    // Java evaluates the four provider calls left to right before the companion runs, so a
    // provider that throws stops construction before any client exists. A null client from the
    // companion raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        companion.provideWebChromeClient(
            fileChooserDelegateProvider.get(),
            renderViewProvider.get(),
            permissionHelperProvider.get(),
            activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
