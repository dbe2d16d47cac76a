/*
 * Sets the envManager field of an already built CommonJsInterfaceImpl from a Dagger Provider, so
 * objects created outside the graph still receive their dependency.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonJsInterfaceImpl_MembersInjector implements MembersInjector<CommonJsInterfaceImpl> {
  private Provider<EnvManager> envManagerProvider;

  public CommonJsInterfaceImpl_MembersInjector(Provider<EnvManager> envManagerProvider) {
    this.envManagerProvider = envManagerProvider;
  }

  @Override
  public void injectMembers(CommonJsInterfaceImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls a value from the provider, and the provider's binding decides whether that
    // value is shared.
    instance.envManager = envManagerProvider.get();
  }
}
