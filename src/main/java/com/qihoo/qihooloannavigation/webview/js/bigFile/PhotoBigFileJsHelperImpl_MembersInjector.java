/*
 * Injects the JS big-file manager and the permission helper into a PhotoBigFileJsHelperImpl;
 * unlike the ID-card helper, it takes no live-page launcher. The providers are stored by the
 * constructor or create(), and each injectMembers call fetches from both again.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoBigFileJsHelperImpl_MembersInjector implements MembersInjector<PhotoBigFileJsHelperImpl> {
  private final Provider<JsBigFileManager> jsBigFileManagerProvider;
  private final Provider<IPermissionHelper> permissionHelperProvider;

  public PhotoBigFileJsHelperImpl_MembersInjector(Provider<JsBigFileManager> jsBigFileManagerProvider, Provider<IPermissionHelper> permissionHelperProvider) {  
    assert jsBigFileManagerProvider != null;
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  public static MembersInjector<PhotoBigFileJsHelperImpl> create(Provider<JsBigFileManager> jsBigFileManagerProvider, Provider<IPermissionHelper> permissionHelperProvider) {  
    return new PhotoBigFileJsHelperImpl_MembersInjector(jsBigFileManagerProvider, permissionHelperProvider);    
  }

  @Override
  public void injectMembers(PhotoBigFileJsHelperImpl instance) {  
    // A null target is rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned directly, so they must stay non-private and visible within this
    // package.
    instance.bigFileManager = jsBigFileManagerProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
  }

}
