/*
 * Fills an H5RequestDelegateImpl with a WebViewService, an EnvManager and a DebugHelper from three
 * providers. injectMembers asks each provider for a value on every call and writes it into the
 * target's matching field. The delegate's factory runs this on each new instance, so those fields
 * are set only after construction.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.debug.DebugHelper;
import com.qihoo.qihooloannavigation.network.service.WebViewService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5RequestDelegateImpl_MembersInjector implements MembersInjector<H5RequestDelegateImpl> {
  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<DebugHelper> debugHelperProvider;

  public H5RequestDelegateImpl_MembersInjector(
      Provider<WebViewService> webViewServiceProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<DebugHelper> debugHelperProvider) {
    assert webViewServiceProvider != null;
    this.webViewServiceProvider = webViewServiceProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
    assert debugHelperProvider != null;
    this.debugHelperProvider = debugHelperProvider;
  }

  @Override
  public void injectMembers(H5RequestDelegateImpl instance) {
    // A null target is rejected before any of the three providers is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments happen in a fixed order. If the environment provider throws, webViewService is
    // already set while debugHelper keeps its earlier value.
    instance.webViewService = webViewServiceProvider.get();
    instance.envManager = envManagerProvider.get();
    instance.debugHelper = debugHelperProvider.get();
  }

  /**
   * Static wiring point. It forwards the service, environment and debug providers to the
   * constructor in that order.
   */
  public static MembersInjector<H5RequestDelegateImpl> create(
      Provider<WebViewService> webViewServiceProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<DebugHelper> debugHelperProvider) {
    return new H5RequestDelegateImpl_MembersInjector(webViewServiceProvider, envManagerProvider, debugHelperProvider);
  }
}
