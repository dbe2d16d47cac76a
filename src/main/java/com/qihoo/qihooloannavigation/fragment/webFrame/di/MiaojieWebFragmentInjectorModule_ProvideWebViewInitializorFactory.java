/*
 * Assembles a WebViewInitializor from a WebViewClient, a WebChromeClient, an EnvManager and a
 * WebFrameJsInterface by passing them to
 * MiaojieWebFragmentInjectorModule.provideWebViewInitializor. Because the two clients arrive
 * through providers, each get() here also triggers whatever building those providers do, so one
 * call can build a full client set. A null initializor from the module method raises a
 * NullPointerException.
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

public final class MiaojieWebFragmentInjectorModule_ProvideWebViewInitializorFactory implements Factory {
  private final Provider<WebViewClient> webViewClientProvider;

  private final Provider<WebChromeClient> webChromeClientProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<WebFrameJsInterface> webFrameJsInterfaceProvider;

  public MiaojieWebFragmentInjectorModule_ProvideWebViewInitializorFactory(
      Provider<WebViewClient> webViewClientProvider,
      Provider<WebChromeClient> webChromeClientProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<WebFrameJsInterface> webFrameJsInterfaceProvider) {
    // Only enforced with assertions enabled; a null provider otherwise fails at its first get() in
    // provideWebViewInitializor.
    assert webViewClientProvider != null;
    this.webViewClientProvider = webViewClientProvider;
    assert webChromeClientProvider != null;
    this.webChromeClientProvider = webChromeClientProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
    assert webFrameJsInterfaceProvider != null;
    this.webFrameJsInterfaceProvider = webFrameJsInterfaceProvider;
  }

  public WebViewInitializor provideWebViewInitializor() {
    // Arguments are resolved in order view client, chrome client, environment, JS interface; an
    // exception from an earlier provider stops the later ones from being called.
    return Preconditions.checkNotNull(
        MiaojieWebFragmentInjectorModule.provideWebViewInitializor(
            webViewClientProvider.get(), webChromeClientProvider.get(), envManagerProvider.get(), webFrameJsInterfaceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewInitializor> create(
      Provider<WebViewClient> webViewClientProvider,
      Provider<WebChromeClient> webChromeClientProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<WebFrameJsInterface> webFrameJsInterfaceProvider) {
    return new MiaojieWebFragmentInjectorModule_ProvideWebViewInitializorFactory(
        webViewClientProvider,
        webChromeClientProvider,
        envManagerProvider,
        webFrameJsInterfaceProvider);
  }

  @Override
  public Object get() {
    // Returns the checked initializor as Object, since Factory is implemented here without a type
    // argument.
    return provideWebViewInitializor();
  }
}
