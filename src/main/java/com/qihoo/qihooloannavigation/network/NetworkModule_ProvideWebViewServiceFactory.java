/*
 * Supplies a WebViewService to the Dagger graph: each get() pulls a Retrofit instance from the
 * held provider and passes it to NetworkModule.provideWebViewService, then checks the result for
 * null. create() is a static shorthand for the constructor.
 */
package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.network.service.WebViewService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideWebViewServiceFactory implements Factory<WebViewService> {
  /**
   * True when assertions are off for this class, so the constructor's null check on the provider
   * runs only when assertions are enabled.
   */
  private static final boolean assertionsDisabled = !NetworkModule_ProvideWebViewServiceFactory.class.desiredAssertionStatus();

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideWebViewServiceFactory(Provider<Retrofit> provider) {
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.retrofitProvider = provider;
  }

  @Override
  public WebViewService get() {
    // A null from the module method becomes a NullPointerException carrying this message here,
    // instead of reaching an injection site.
    return Preconditions.checkNotNull(
        NetworkModule.provideWebViewService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewService> create(Provider<Retrofit> provider) {
    return new NetworkModule_ProvideWebViewServiceFactory(provider);
  }
}
