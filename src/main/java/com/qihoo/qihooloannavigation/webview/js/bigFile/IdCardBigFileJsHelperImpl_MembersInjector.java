/*
 * Supplies IdCardBigFileJsHelperImpl with three dependencies by writing them straight into its
 * fields: the JS big-file manager, the permission helper and the live-page launcher. The matching
 * factory constructs the object and then calls injectMembers here. The providers are captured once
 * at construction and queried again on every injection.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdCardBigFileJsHelperImpl_MembersInjector implements MembersInjector<IdCardBigFileJsHelperImpl> {
  private final Provider<JsBigFileManager> jsBigFileManagerProvider;
  private final Provider<IPermissionHelper> permissionHelperProvider;
  private final Provider<ILivePageLauncher> livePageLauncherProvider;

  public IdCardBigFileJsHelperImpl_MembersInjector(Provider<JsBigFileManager> jsBigFileManagerProvider, Provider<IPermissionHelper> permissionHelperProvider, Provider<ILivePageLauncher> livePageLauncherProvider) {  
    // Each assert guards one provider, but only when assertions are enabled; otherwise nulls are
    // accepted silently.
    assert jsBigFileManagerProvider != null;
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert livePageLauncherProvider != null;
    this.livePageLauncherProvider = livePageLauncherProvider;
  }

  public static MembersInjector<IdCardBigFileJsHelperImpl> create(Provider<JsBigFileManager> jsBigFileManagerProvider, Provider<IPermissionHelper> permissionHelperProvider, Provider<ILivePageLauncher> livePageLauncherProvider) {  
    return new IdCardBigFileJsHelperImpl_MembersInjector(jsBigFileManagerProvider, permissionHelperProvider, livePageLauncherProvider);    
  }

  @Override
  public void injectMembers(IdCardBigFileJsHelperImpl instance) {  
    // An explicit check makes a null target fail with a clear message instead of at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. Each get() may return a shared or a new object,
    // depending on how the provider is bound.
    instance.bigFileManager = jsBigFileManagerProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.liveLauncher = livePageLauncherProvider.get();
  }

}
