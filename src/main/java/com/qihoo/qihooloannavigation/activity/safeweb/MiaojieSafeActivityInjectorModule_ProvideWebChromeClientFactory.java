/*
 * Builds the WebChromeClient for the safe web activity by pulling four dependencies from their
 * providers and passing them to the module's static provideWebChromeClient. The factory keeps only
 * the providers, so each get() fetches the file chooser delegate, render view, permission helper
 * and activity again. Whether those are shared instances depends on how the providers are scoped.
 * A null result becomes an exception instead of being returned.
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

public final class MiaojieSafeActivityInjectorModule_ProvideWebChromeClientFactory implements Factory<WebChromeClient> {
  private final Provider<FileChooserDelegate> fileChooserDelegateProvider;

  private final Provider<MiaojieRenderView> renderViewProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<MiaojieSafeWebActivity> activityProvider;

  public MiaojieSafeActivityInjectorModule_ProvideWebChromeClientFactory(
      Provider<FileChooserDelegate> fileChooserDelegateProvider, 
      Provider<MiaojieRenderView> renderViewProvider, 
      Provider<IPermissionHelper> permissionHelperProvider, 
      Provider<MiaojieSafeWebActivity> activityProvider) {  assert fileChooserDelegateProvider != null;
    // Each assert guards one provider, but only when assertions are enabled; with them off, a null
    // provider shows up as a NullPointerException on the first get().
    this.fileChooserDelegateProvider = fileChooserDelegateProvider;
    assert renderViewProvider != null;
    this.renderViewProvider = renderViewProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public WebChromeClient get() {
    return provideWebChromeClient();
  }

  public static Factory<WebChromeClient> create(
      Provider<FileChooserDelegate> fileChooserDelegateProvider, 
      Provider<MiaojieRenderView> renderViewProvider, 
      Provider<IPermissionHelper> permissionHelperProvider, 
      Provider<MiaojieSafeWebActivity> activityProvider) {
    return new MiaojieSafeActivityInjectorModule_ProvideWebChromeClientFactory(
        fileChooserDelegateProvider, renderViewProvider, permissionHelperProvider, activityProvider);
  }

  public WebChromeClient provideWebChromeClient() {
    // Java evaluates the arguments left to right, so the providers are asked in the order file
    // chooser, render view, permission helper, activity. If one throws, the later ones are not
    // called.
    return Preconditions.checkNotNull(
        MiaojieSafeActivityInjectorModule.provideWebChromeClient(
            fileChooserDelegateProvider.get(), 
            renderViewProvider.get(), 
            permissionHelperProvider.get(), 
            activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
