/*
 * Produces the WebViewClient for the safe web activity. get() pulls the URL-loading delegate, the
 * render view and the SafeWebStatistic from their providers and passes them to the module's static
 * provideWebViewClient. Only providers are held, so each get() fetches values from them and builds
 * through the module again. A null result from the module raises NullPointerException with a fixed
 * message.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_ProvideWebViewClientFactory implements Factory<WebViewClient> {
  private final Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

  private final Provider<MiaojieRenderView> renderViewProvider;

  private final Provider<SafeWebStatistic> statisticProvider;

  public MiaojieSafeActivityInjectorModule_ProvideWebViewClientFactory(
      Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider, 
      Provider<MiaojieRenderView> renderViewProvider, 
      Provider<SafeWebStatistic> statisticProvider) {  assert shouldOverrideUrlLoadingDelegateProvider != null;
    this.shouldOverrideUrlLoadingDelegateProvider = shouldOverrideUrlLoadingDelegateProvider;
    assert renderViewProvider != null;
    this.renderViewProvider = renderViewProvider;
    assert statisticProvider != null;
    this.statisticProvider = statisticProvider;
  }

  @Override
  public WebViewClient get() {
    return provideWebViewClient();
  }

  /**
   * Equivalent to the constructor; it returns the instance as Factory<WebViewClient>, so callers
   * depend only on the interface.
   */
  public static Factory<WebViewClient> create(
      Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider, 
      Provider<MiaojieRenderView> renderViewProvider, 
      Provider<SafeWebStatistic> statisticProvider) {
    return new MiaojieSafeActivityInjectorModule_ProvideWebViewClientFactory(
        shouldOverrideUrlLoadingDelegateProvider, renderViewProvider, statisticProvider);
  }

  public WebViewClient provideWebViewClient() {
    // Arguments are evaluated left to right, so the delegate provider is asked first and the
    // statistic provider last. If one throws, the later providers are not called and no client is
    // built.
    return Preconditions.checkNotNull(
        MiaojieSafeActivityInjectorModule.provideWebViewClient(
            shouldOverrideUrlLoadingDelegateProvider.get(), 
            renderViewProvider.get(), 
            statisticProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
