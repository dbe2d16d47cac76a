/*
 * Builds a MiaojieWebChromeClient in two steps: it takes one object from each of five providers to
 * call the constructor, then passes the new client through a members injector and returns it. The
 * factory holds the providers rather than their values, so every get call asks each provider
 * again. Whether the client receives shared or fresh collaborators therefore depends on how each
 * provider is scoped.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MiaojieWebChromeClient_Factory implements Factory<MiaojieWebChromeClient> {
  /**
   * Runs only after the constructor has received all five dependencies, so field injection always
   * sees a fully constructed client.
   */
  private MembersInjector<MiaojieWebChromeClient> membersInjector;

  private Provider<FileChooserDelegate> fileChooserDelegateProvider;

  private Provider<MiaojieRenderView> renderViewProvider;

  private Provider<IPermissionHelper> permissionHelperProvider;

  private Provider<JsPromptDelegate> jsPromptDelegateProvider;

  private Provider<EnvManager> envManagerProvider;

  public MiaojieWebChromeClient_Factory(
      MembersInjector<MiaojieWebChromeClient> membersInjector,
      Provider<FileChooserDelegate> fileChooserDelegateProvider,
      Provider<MiaojieRenderView> renderViewProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<JsPromptDelegate> jsPromptDelegateProvider,
      Provider<EnvManager> envManagerProvider) {
    this.membersInjector = membersInjector;
    this.fileChooserDelegateProvider = fileChooserDelegateProvider;
    this.renderViewProvider = renderViewProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.jsPromptDelegateProvider = jsPromptDelegateProvider;
    this.envManagerProvider = envManagerProvider;
  }

  @Override
  public MiaojieWebChromeClient get() {
    // The arguments are evaluated left to right, in the constructor's parameter order. The value
    // returned is the same instance the injector has just populated.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MiaojieWebChromeClient(
            fileChooserDelegateProvider.get(),
            renderViewProvider.get(),
            permissionHelperProvider.get(),
            jsPromptDelegateProvider.get(),
            envManagerProvider.get()));
  }
}
