/*
 * Builds a MiaojieSafeWebChromeClient each time get() is called. It takes a file chooser delegate,
 * render view, permission helper and activity from their providers and passes them to the
 * constructor. It then runs the members injector on the new object before returning it. Because
 * every call asks each provider again, whether instances are shared depends on how those providers
 * are scoped.
 */
package com.qihoo.qihooloannavigation.activity.safeweb.clients;

import android.app.Activity;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * MiaojieSafeWebChromeClient的Factory类，用于生成MiaojieSafeWebChromeClient
 */
public final class MiaojieSafeWebChromeClient_Factory implements Factory<MiaojieSafeWebChromeClient> {
  /**
   * Applied after the constructor returns, so any injected fields or methods see the constructor
   * arguments already stored.
   */
  private MembersInjector<MiaojieSafeWebChromeClient> membersInjector;

  private Provider<FileChooserDelegate> fileChooserDelegateProvider;

  private Provider<MiaojieRenderView> renderViewProvider;

  private Provider<IPermissionHelper> permissionHelperProvider;

  private Provider<Activity> activityProvider;

  public MiaojieSafeWebChromeClient_Factory(
      MembersInjector<MiaojieSafeWebChromeClient> membersInjector,
      Provider<FileChooserDelegate> fileChooserDelegateProvider,
      Provider<MiaojieRenderView> renderViewProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<Activity> activityProvider) {
    this.membersInjector = membersInjector;
    this.fileChooserDelegateProvider = fileChooserDelegateProvider;
    this.renderViewProvider = renderViewProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.activityProvider = activityProvider;
  }

  public MiaojieSafeWebChromeClient createInstance() {
    // Java evaluates the four provider lookups left to right, in constructor-argument order. If
    // one throws, the client is never constructed and member injection never runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MiaojieSafeWebChromeClient(
            fileChooserDelegateProvider.get(),
            renderViewProvider.get(),
            permissionHelperProvider.get(),
            activityProvider.get()));
  }

	@Override
	public MiaojieSafeWebChromeClient get() {
		// Nothing is cached here, so two calls give two separate clients, each built from fresh
		// provider lookups.
		return createInstance();
	}
}
