/*
 * Sets the permission helper and big-file manager of an existing WebTakePhotoJsHelperImpl from two
 * Dagger providers. The big-file manager is requested through the JsBigFileManager type, so
 * whichever binding Dagger holds for that type is what the helper receives.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebTakePhotoJsHelperImpl_MembersInjector implements MembersInjector<WebTakePhotoJsHelperImpl> {
  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<JsBigFileManager> jsBigFileManagerProvider;

  /**
   * The assert checks below take effect only when assertions are enabled.
   */
  public WebTakePhotoJsHelperImpl_MembersInjector(Provider<IPermissionHelper> permissionHelperProvider, Provider<JsBigFileManager> jsBigFileManagerProvider) {
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert jsBigFileManagerProvider != null;
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
  }

  @Override
  public void injectMembers(WebTakePhotoJsHelperImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are queried on every call, permission helper first. A throwing big-file
    // provider leaves the permission field already assigned.
    instance.permissionHelper = permissionHelperProvider.get();
    instance.bigFileManager = jsBigFileManagerProvider.get();
  }

  public static MembersInjector<WebTakePhotoJsHelperImpl> create(Provider<IPermissionHelper> permissionHelperProvider, Provider<JsBigFileManager> jsBigFileManagerProvider) {
    return new WebTakePhotoJsHelperImpl_MembersInjector(permissionHelperProvider, jsBigFileManagerProvider);
  }
}
