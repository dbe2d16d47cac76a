/*
 * Creates the WebView for the safe web screen. The companion module receives the activity plus the
 * WebViewClient and WebChromeClient obtained from their providers. Because the clients also come
 * through providers, they are resolved only when a WebView is requested.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewFactory implements Factory<WebView> {
  private MiaojieSafeActivityInjectorModule.Companion companion;

  private Provider<MiaojieSafeWebActivity> activityProvider;

  /**
   * Its get() runs while provideWebView() evaluates its arguments, after activityProvider.get()
   * and before the chrome client provider.
   */
  private Provider<WebViewClient> webViewClientProvider;

  private Provider<WebChromeClient> webChromeClientProvider;

  public MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewFactory(
      MiaojieSafeActivityInjectorModule.Companion companion,
      Provider<MiaojieSafeWebActivity> activityProvider,
      Provider<WebViewClient> webViewClientProvider,
      Provider<WebChromeClient> webChromeClientProvider) {
    this.companion = companion;
    this.activityProvider = activityProvider;
    this.webViewClientProvider = webViewClientProvider;
    this.webChromeClientProvider = webChromeClientProvider;
  }

  @Override
  public WebView get() {
    return provideWebView();
  }

  public WebView provideWebView() {
    // A null WebView from the companion is rejected with NullPointerException and this message.
    return Preconditions.checkNotNull(
        companion.provideWebView(
            activityProvider.get(),
            webViewClientProvider.get(),
            webChromeClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
