/*
 * Builds the WebViewClient for the web fragment from a ShouldOverrideUrlLoadingDelegate and a
 * MiaojieRenderView by calling MiaojieWebFragmentInjectorModule.provideWebViewClient. Every get()
 * resolves both providers and builds a fresh client; a null from the module method throws a
 * NullPointerException instead of being returned.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.di;

import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieWebFragmentInjectorModule_ProvideWebViewClientFactory implements Factory {
  private final Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

  private final Provider<MiaojieRenderView> miaojieRenderViewProvider;

  public MiaojieWebFragmentInjectorModule_ProvideWebViewClientFactory(
      Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider,
      Provider<MiaojieRenderView> miaojieRenderViewProvider) {
    assert shouldOverrideUrlLoadingDelegateProvider != null;
    this.shouldOverrideUrlLoadingDelegateProvider = shouldOverrideUrlLoadingDelegateProvider;
    assert miaojieRenderViewProvider != null;
    this.miaojieRenderViewProvider = miaojieRenderViewProvider;
  }

  public WebViewClient provideWebViewClient() {
    // The delegate is resolved before the render view, matching the module method's parameter
    // order; if either get() throws, no client is built.
    return Preconditions.checkNotNull(
        MiaojieWebFragmentInjectorModule.provideWebViewClient(
            shouldOverrideUrlLoadingDelegateProvider.get(), miaojieRenderViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewClient> create(
      Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider,
      Provider<MiaojieRenderView> miaojieRenderViewProvider) {
    return new MiaojieWebFragmentInjectorModule_ProvideWebViewClientFactory(
        shouldOverrideUrlLoadingDelegateProvider, miaojieRenderViewProvider);
  }

  @Override
  public Object get() {
    // Declared as Object because Factory is implemented without a type argument; the value is
    // always the checked WebViewClient.
    return provideWebViewClient();
  }
}
