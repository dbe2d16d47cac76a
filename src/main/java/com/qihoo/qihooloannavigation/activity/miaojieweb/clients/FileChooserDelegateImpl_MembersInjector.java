/*
 * Fills three fields of an already constructed FileChooserDelegateImpl: the Activity, the
 * permission helper and the activity-result handler. Each provider is kept from construction and
 * asked for a value once per injectMembers call, so whether delegates share an instance depends on
 * how those providers are bound. The delegate must be constructed first and injected before use,
 * because none of these values exist while its constructor runs.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import android.app.Activity;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileChooserDelegateImpl_MembersInjector
    implements MembersInjector<FileChooserDelegateImpl> {
  private final Provider<Activity> activityProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<ActivityResultHandler> activityResultHandlerProvider;

  public FileChooserDelegateImpl_MembersInjector(
      Provider<Activity> activityProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ActivityResultHandler> activityResultHandlerProvider) {
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert activityResultHandlerProvider != null;
    this.activityResultHandlerProvider = activityResultHandlerProvider;
  }

  public static MembersInjector<FileChooserDelegateImpl> create(
      Provider<Activity> activityProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ActivityResultHandler> activityResultHandlerProvider) {
    return new FileChooserDelegateImpl_MembersInjector(
        activityProvider, permissionHelperProvider, activityResultHandlerProvider);
  }

  @Override
  public void injectMembers(FileChooserDelegateImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These are direct field assignments, so the fields cannot be private in
    // FileChooserDelegateImpl; package-private access is enough because this class is in the same
    // package.
    instance.activity = activityProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.activityResultHandler = activityResultHandlerProvider.get();
  }
}
