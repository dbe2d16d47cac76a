/*
 * Builds the WebView for the safe web activity by fetching the activity, a WebViewClient and a
 * WebChromeClient from providers and passing them to the module's static provideWebView. The
 * clients arrive through providers typed only by the Android base classes, so this factory does
 * not know which implementations it receives. Each get() fetches all three again, and a null
 * WebView becomes an exception.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_ProvideWebViewFactory implements Factory<WebView> {
  private final Provider<MiaojieSafeWebActivity> activityProvider;

  private final Provider<WebViewClient> webViewClientProvider;

  private final Provider<WebChromeClient> webChromeClientProvider;

  public MiaojieSafeActivityInjectorModule_ProvideWebViewFactory(
      Provider<MiaojieSafeWebActivity> activityProvider, 
      Provider<WebViewClient> webViewClientProvider, 
      Provider<WebChromeClient> webChromeClientProvider) {  assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert webViewClientProvider != null;
    this.webViewClientProvider = webViewClientProvider;
    assert webChromeClientProvider != null;
    this.webChromeClientProvider = webChromeClientProvider;
  }

  @Override
  public WebView get() {
    return provideWebView();
  }

  public static Factory<WebView> create(
      Provider<MiaojieSafeWebActivity> activityProvider, 
      Provider<WebViewClient> webViewClientProvider, 
      Provider<WebChromeClient> webChromeClientProvider) {
    return new MiaojieSafeActivityInjectorModule_ProvideWebViewFactory(
        activityProvider, webViewClientProvider, webChromeClientProvider);
  }

  public WebView provideWebView() {
    // The activity provider is called before either client provider because arguments are
    // evaluated left to right. A null WebView from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        MiaojieSafeActivityInjectorModule.provideWebView(
            activityProvider.get(), webViewClientProvider.get(), webChromeClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
