/*
 * Sets the jsInterface field of a MiaojieJsPromptDelegateImpl from a single provider. The value is
 * looked up when injection happens, not when this injector is built, so the provider's binding
 * decides which MiaojieJsInterface each delegate receives.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieJsPromptDelegateImpl_MembersInjector
    implements MembersInjector<MiaojieJsPromptDelegateImpl> {
  private final Provider<MiaojieJsInterface> jsInterfaceProvider;

  public MiaojieJsPromptDelegateImpl_MembersInjector(
      Provider<MiaojieJsInterface> jsInterfaceProvider) {
    assert jsInterfaceProvider != null;
    this.jsInterfaceProvider = jsInterfaceProvider;
  }

  public static MembersInjector<MiaojieJsPromptDelegateImpl> create(
      Provider<MiaojieJsInterface> jsInterfaceProvider) {
    return new MiaojieJsPromptDelegateImpl_MembersInjector(jsInterfaceProvider);
  }

  @Override
  public void injectMembers(MiaojieJsPromptDelegateImpl instance) {
    // A null target is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jsInterface = jsInterfaceProvider.get();
  }
}
