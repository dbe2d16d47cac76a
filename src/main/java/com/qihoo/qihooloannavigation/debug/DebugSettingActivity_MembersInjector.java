/*
 * Injects five collaborators into a DebugSettingActivity, among them a Dagger dispatcher used to
 * inject support fragments. The five providers are held from construction, whether through the
 * constructor or create(). injectMembers assigns each provider's current value directly to the
 * matching activity field, so those fields must remain accessible from this package.
 */
package com.qihoo.qihooloannavigation.debug;

import android.support.v4.app.Fragment;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DebugSettingActivity_MembersInjector
    implements MembersInjector<DebugSettingActivity> {
  /**
   * This is the dispatcher that Dagger's Android support uses to route injection of
   * support-library fragments by their class.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<H5ResManager> h5ResManagerProvider;

  private final Provider<DebugHelper> debugHelperProvider;

  public DebugSettingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<DebugHelper> debugHelperProvider) {
    // Assert checks are skipped unless assertions are enabled, so a null provider would only fail
    // later when its get() is called.
    assert fragmentInjectorProvider != null;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert h5ResManagerProvider != null;
    this.h5ResManagerProvider = h5ResManagerProvider;
    assert debugHelperProvider != null;
    this.debugHelperProvider = debugHelperProvider;
  }

  public static MembersInjector<DebugSettingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<DebugHelper> debugHelperProvider) {
    return new DebugSettingActivity_MembersInjector(
        fragmentInjectorProvider,
        envManagerProvider,
        permissionHelperProvider,
        h5ResManagerProvider,
        debugHelperProvider);
  }

  @Override
  public void injectMembers(DebugSettingActivity instance) {
    // Rejecting null up front gives a clear message instead of a failure on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentInjector = fragmentInjectorProvider.get();
    instance.envManager = envManagerProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.h5ResManager = h5ResManagerProvider.get();
    // The field is typed by the DebugHelper interface, so the activity receives whatever
    // implementation the provider binds.
    instance.debugHelper = debugHelperProvider.get();
  }
}
