/*
 * Builds a WebViewClient for injection by passing the URL-loading delegate and the render view to
 * the module companion's provideWebViewClient. Both are taken from their Providers at call time,
 * not at construction. Each get() call repeats both lookups and the companion call, and a null
 * result ends in a NullPointerException instead of reaching the injector.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.di;

import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewClientFactory implements Factory {
  private MiaojieWebFragmentInjectorModule.Companion companion;

  private Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

  private Provider<MiaojieRenderView> miaojieRenderViewProvider;

  public MiaojieWebFragmentInjectorModule_Companion_ProvideWebViewClientFactory(
      MiaojieWebFragmentInjectorModule.Companion companion,
      Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider,
      Provider<MiaojieRenderView> miaojieRenderViewProvider) {
    this.companion = companion;
    this.shouldOverrideUrlLoadingDelegateProvider = shouldOverrideUrlLoadingDelegateProvider;
    this.miaojieRenderViewProvider = miaojieRenderViewProvider;
  }

  /**
   * The delegate provider is queried before the render view provider, following argument order,
   * and a null from the companion makes checkNotNull throw with the message below.
   */
  public WebViewClient provideWebViewClient() {
    return Preconditions.checkNotNull(
        companion.provideWebViewClient(
            shouldOverrideUrlLoadingDelegateProvider.get(), miaojieRenderViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Untyped entry point used by the injector. It forwards to the typed method.
   */
  @Override
  public Object get() {
    return provideWebViewClient();
  }
}
