/*
 * Sets the one injectable field of an OpenURLHelperImpl, canOpenURLHelper, from a single stored
 * provider; the provider is asked anew on every injectMembers call.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenURLHelperImpl_MembersInjector implements MembersInjector<OpenURLHelperImpl> {
  private Provider<CanOpenURLHelper> canOpenURLHelperProvider;

  public OpenURLHelperImpl_MembersInjector(Provider<CanOpenURLHelper> canOpenURLHelperProvider) {
    this.canOpenURLHelperProvider = canOpenURLHelperProvider;
  }

  @Override
  public void injectMembers(OpenURLHelperImpl instance) {
    // The guard runs before the provider is asked, so a null target fails without creating a
    // helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.canOpenURLHelper = canOpenURLHelperProvider.get();
  }
}
