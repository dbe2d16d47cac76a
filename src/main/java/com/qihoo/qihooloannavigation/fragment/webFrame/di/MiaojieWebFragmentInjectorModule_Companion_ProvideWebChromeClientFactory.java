/*
 * Supplies a WebChromeClient to the object graph by handing five dependencies, each fetched from
 * its Provider at call time, to the module companion's provideWebChromeClient method. The
 * constructor only stores the companion and the providers. Nothing is resolved until get() or
 * provideWebChromeClient() runs, and every call repeats all five lookups and the companion call.
 * Any caching or scoping is therefore up to the providers and the companion, and a null result is
 * rejected rather than passed on.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.di;

import android.webkit.WebChromeClient;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.JsPromptDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiaojieWebFragmentInjectorModule_Companion_ProvideWebChromeClientFactory implements Factory {
  /**
   * Receiver for the provide call, kept so each request can call it again.
   */
  private MiaojieWebFragmentInjectorModule.Companion companion;

  private Provider<FileChooserDelegate> fileChooserDelegateProvider;

  private Provider<MiaojieRenderView> miaojieRenderViewProvider;

  private Provider<IPermissionHelper> permissionHelperProvider;

  private Provider<JsPromptDelegate> jsPromptDelegateProvider;

  private Provider<EnvManager> envManagerProvider;

  public MiaojieWebFragmentInjectorModule_Companion_ProvideWebChromeClientFactory(
      MiaojieWebFragmentInjectorModule.Companion companion,
      Provider<FileChooserDelegate> fileChooserDelegateProvider,
      Provider<MiaojieRenderView> miaojieRenderViewProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<JsPromptDelegate> jsPromptDelegateProvider,
      Provider<EnvManager> envManagerProvider) {
    this.companion = companion;
    this.fileChooserDelegateProvider = fileChooserDelegateProvider;
    this.miaojieRenderViewProvider = miaojieRenderViewProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.jsPromptDelegateProvider = jsPromptDelegateProvider;
    this.envManagerProvider = envManagerProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in parameter order: file
   * chooser, render view, permission helper, JS prompt, environment. An exception from any of them
   * stops the build before the companion is called. If the companion returns null, checkNotNull
   * throws a NullPointerException carrying the message below.
   */
  public WebChromeClient provideWebChromeClient() {
    return Preconditions.checkNotNull(
        companion.provideWebChromeClient(
            fileChooserDelegateProvider.get(), miaojieRenderViewProvider.get(), permissionHelperProvider.get(), jsPromptDelegateProvider.get(), envManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The raw Factory interface makes get() return Object, so callers receive the WebChromeClient
   * untyped and must cast it.
   */
  @Override
  public Object get() {
    return provideWebChromeClient();
  }
}
