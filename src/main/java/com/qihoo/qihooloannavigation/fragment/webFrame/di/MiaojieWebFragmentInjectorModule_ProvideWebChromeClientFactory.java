/*
 * Builds the WebChromeClient used by the web fragment by handing five dependencies to the static
 * MiaojieWebFragmentInjectorModule.provideWebChromeClient. Each get() call resolves all five
 * providers and calls the module method once, so the result is not cached here; any reuse must
 * come from whatever wraps this factory. A null result from the module method is turned into a
 * NullPointerException rather than being returned.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.di;

import android.webkit.WebChromeClient;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.JsPromptDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieWebFragmentInjectorModule_ProvideWebChromeClientFactory implements Factory {
  private final Provider<FileChooserDelegate> fileChooserDelegateProvider;

  private final Provider<MiaojieRenderView> miaojieRenderViewProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<JsPromptDelegate> jsPromptDelegateProvider;

  private final Provider<EnvManager> envManagerProvider;

  public MiaojieWebFragmentInjectorModule_ProvideWebChromeClientFactory(
      Provider<FileChooserDelegate> fileChooserDelegateProvider,
      Provider<MiaojieRenderView> miaojieRenderViewProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<JsPromptDelegate> jsPromptDelegateProvider,
      Provider<EnvManager> envManagerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException inside provideWebChromeClient.
    assert fileChooserDelegateProvider != null;
    this.fileChooserDelegateProvider = fileChooserDelegateProvider;
    assert miaojieRenderViewProvider != null;
    this.miaojieRenderViewProvider = miaojieRenderViewProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert jsPromptDelegateProvider != null;
    this.jsPromptDelegateProvider = jsPromptDelegateProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
  }

  /**
   * Providers are resolved left to right in the module method's parameter order: file chooser,
   * render view, permission helper, JS prompt, environment; a failure in any of them aborts before
   * the module method runs.
   */
  public WebChromeClient provideWebChromeClient() {
    return Preconditions.checkNotNull(
        MiaojieWebFragmentInjectorModule.provideWebChromeClient(
            fileChooserDelegateProvider.get(), miaojieRenderViewProvider.get(), permissionHelperProvider.get(), jsPromptDelegateProvider.get(), envManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebChromeClient> create(
      Provider<FileChooserDelegate> fileChooserDelegateProvider,
      Provider<MiaojieRenderView> miaojieRenderViewProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<JsPromptDelegate> jsPromptDelegateProvider,
      Provider<EnvManager> envManagerProvider) {
    return new MiaojieWebFragmentInjectorModule_ProvideWebChromeClientFactory(
        fileChooserDelegateProvider,
        miaojieRenderViewProvider,
        permissionHelperProvider,
        jsPromptDelegateProvider,
        envManagerProvider);
  }

  @Override
  public Object get() {
    // Factory is implemented without a type argument, so get() is declared as Object; it still
    // always returns the WebChromeClient built above.
    return provideWebChromeClient();
  }
}
