/*
 * Fills the permission helper and task bonus launcher fields of an existing TaskBonusJsHelperImpl
 * from two Dagger providers captured at construction. The matching factory applies an injector of
 * this type to each instance it builds, so both fields are unset until injectMembers has run.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ITaskBonusLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskBonusJsHelperImpl_MembersInjector
    implements MembersInjector<TaskBonusJsHelperImpl> {
  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<ITaskBonusLauncher> taskBonusLauncherProvider;

  public TaskBonusJsHelperImpl_MembersInjector(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ITaskBonusLauncher> taskBonusLauncherProvider) {
    // These checks run only with assertions enabled. Otherwise a null provider is stored and fails
    // on its first get call.
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert taskBonusLauncherProvider != null;
    this.taskBonusLauncherProvider = taskBonusLauncherProvider;
  }

  @Override
  public void injectMembers(TaskBonusJsHelperImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked again on every call, permission helper first. If the launcher
    // provider throws, the permission field is already assigned.
    instance.permissionHelper = permissionHelperProvider.get();
    instance.taskBonusLauncher = taskBonusLauncherProvider.get();
  }

  public static MembersInjector<TaskBonusJsHelperImpl> create(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ITaskBonusLauncher> taskBonusLauncherProvider) {
    return new TaskBonusJsHelperImpl_MembersInjector(
        permissionHelperProvider, taskBonusLauncherProvider);
  }
}
