/*
 * Produces the WebViewInitializor that combines a WebViewClient, a WebChromeClient, the
 * environment manager and the frame's JS interface object, delegating construction to the module
 * companion. Like the other factories here, it resolves all four Providers afresh on every
 * request. Whether the two clients are shared or rebuilt therefore depends on the providers handed
 * to the constructor.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.di;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.fragment.web.WebViewInitializor;
import com.qihoo.qihooloannavigation.fragment.webFrame.js.WebFrameJsInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewInitializorFactory implements Factory {
  private MiaojieWebFragmentInjectorModule.Companion companion;

  private Provider<WebViewClient> webViewClientProvider;

  private Provider<WebChromeClient> webChromeClientProvider;

  private Provider<EnvManager> envManagerProvider;

  private Provider<WebFrameJsInterface> webFrameJsInterfaceProvider;

  public MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewInitializorFactory(
      MiaojieWebFragmentInjectorModule.Companion companion,
      Provider<WebViewClient> webViewClientProvider,
      Provider<WebChromeClient> webChromeClientProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<WebFrameJsInterface> webFrameJsInterfaceProvider) {
    this.companion = companion;
    this.webViewClientProvider = webViewClientProvider;
    this.webChromeClientProvider = webChromeClientProvider;
    this.envManagerProvider = envManagerProvider;
    this.webFrameJsInterfaceProvider = webFrameJsInterfaceProvider;
  }

  /**
   * Lookups run in argument order: view client, chrome client, environment, then JS interface. An
   * exception from any provider stops the build before the companion is called. A null from the
   * companion raises a NullPointerException with the message below.
   */
  public WebViewInitializor provideWebViewInitializor() {
    return Preconditions.checkNotNull(
        companion.provideWebViewInitializor(
            webViewClientProvider.get(), webChromeClientProvider.get(), envManagerProvider.get(), webFrameJsInterfaceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Raw Factory method returning Object. It delegates to the typed method, so the same null check
   * applies here.
   */
  @Override
  public Object get() {
    return provideWebViewInitializor();
  }
}
