/*
 * Creates a MiaojieWebViewClient from a URL-loading delegate and a render view, each taken fresh
 * from its provider on every get call. It then runs the members injector on the new client before
 * returning it.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MiaojieWebViewClient_Factory implements Factory<MiaojieWebViewClient> {
  private MembersInjector<MiaojieWebViewClient> membersInjector;

  private Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

  private Provider<MiaojieRenderView> renderViewProvider;

  public MiaojieWebViewClient_Factory(
      MembersInjector<MiaojieWebViewClient> membersInjector,
      Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider,
      Provider<MiaojieRenderView> renderViewProvider) {
    this.membersInjector = membersInjector;
    this.shouldOverrideUrlLoadingDelegateProvider = shouldOverrideUrlLoadingDelegateProvider;
    this.renderViewProvider = renderViewProvider;
  }

  @Override
  public MiaojieWebViewClient get() {
    // Constructor injection comes first and member injection second. Callers therefore only ever
    // receive a client whose injected fields are already set.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MiaojieWebViewClient(
            shouldOverrideUrlLoadingDelegateProvider.get(), renderViewProvider.get()));
  }
}
