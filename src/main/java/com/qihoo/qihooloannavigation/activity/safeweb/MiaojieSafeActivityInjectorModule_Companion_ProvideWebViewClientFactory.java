/*
 * Produces the WebViewClient for the safe web screen. The companion module combines a URL-loading
 * delegate, the render view and a SafeWebStatistic into one client. Dependencies arrive as
 * providers and are resolved only when get() or provideWebViewClient() is called. As a result, the
 * client is assembled on demand rather than when the factory is built.
 */
package com.qihoo.qihooloannavigation.activity.safeweb;

import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewClientFactory implements Factory<WebViewClient> {
  private MiaojieSafeActivityInjectorModule.Companion companion;

  private Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

  private Provider<MiaojieRenderView> renderViewProvider;

  /**
   * Statistic object handed to the client, fetched on each provide call like the other two
   * dependencies.
   */
  private Provider<SafeWebStatistic> statisticProvider;

  public MiaojieSafeActivityInjectorModule_Companion_ProvideWebViewClientFactory(
      MiaojieSafeActivityInjectorModule.Companion companion,
      Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider,
      Provider<MiaojieRenderView> renderViewProvider,
      Provider<SafeWebStatistic> statisticProvider) {
    this.companion = companion;
    this.shouldOverrideUrlLoadingDelegateProvider = shouldOverrideUrlLoadingDelegateProvider;
    this.renderViewProvider = renderViewProvider;
    this.statisticProvider = statisticProvider;
  }

  @Override
  public WebViewClient get() {
    return provideWebViewClient();
  }

  public WebViewClient provideWebViewClient() {
    // Arguments are resolved in the listed order, and a null client causes NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        companion.provideWebViewClient(
            shouldOverrideUrlLoadingDelegateProvider.get(),
            renderViewProvider.get(),
            statisticProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
