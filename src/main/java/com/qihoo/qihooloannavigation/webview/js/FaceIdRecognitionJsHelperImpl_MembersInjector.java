/*
 * Fills the dependency fields of a FaceIdRecognitionJsHelperImpl from three providers: permission
 * handling, a live page launcher and a JsBigFileManager. injectMembers asks each provider for a
 * value and assigns it directly to the target's field. The matching factory invokes it on every
 * newly constructed helper, so the helper relies on these fields only after that step.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceIdRecognitionJsHelperImpl_MembersInjector implements MembersInjector<FaceIdRecognitionJsHelperImpl> {
  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<ILivePageLauncher> livePageLauncherProvider;

  private final Provider<JsBigFileManager> jsBigFileManagerProvider;

  public FaceIdRecognitionJsHelperImpl_MembersInjector(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ILivePageLauncher> livePageLauncherProvider,
      Provider<JsBigFileManager> jsBigFileManagerProvider) {
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert livePageLauncherProvider != null;
    this.livePageLauncherProvider = livePageLauncherProvider;
    assert jsBigFileManagerProvider != null;
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
  }

  @Override
  public void injectMembers(FaceIdRecognitionJsHelperImpl instance) {
    // A null target fails fast with an explicit message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.permissionHelper = permissionHelperProvider.get();
    // The provider and field names differ here (livePageLauncherProvider feeds liveLauncher,
    // jsBigFileManagerProvider feeds bigFileManager), so renaming a field in the helper requires
    // changing this assignment too.
    instance.liveLauncher = livePageLauncherProvider.get();
    instance.bigFileManager = jsBigFileManagerProvider.get();
  }

  /**
   * Static entry point that builds the injector. The argument order matches the constructor:
   * permissions, launcher, then big-file manager.
   */
  public static MembersInjector<FaceIdRecognitionJsHelperImpl> create(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ILivePageLauncher> livePageLauncherProvider,
      Provider<JsBigFileManager> jsBigFileManagerProvider) {
    return new FaceIdRecognitionJsHelperImpl_MembersInjector(permissionHelperProvider, livePageLauncherProvider, jsBigFileManagerProvider);
  }
}
