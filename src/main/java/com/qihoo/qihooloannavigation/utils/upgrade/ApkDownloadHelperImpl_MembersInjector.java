/*
 * Fills the three injected fields of an existing ApkDownloadHelperImpl. The constructor keeps one
 * Dagger provider per dependency, and injectMembers reads a value from each provider and writes it
 * straight into the matching field.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApkDownloadHelperImpl_MembersInjector
    implements MembersInjector<ApkDownloadHelperImpl> {
  private final Provider<EnvManager> envManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  public ApkDownloadHelperImpl_MembersInjector(
      Provider<EnvManager> envManagerProvider,
      Provider<Context> contextProvider,
      Provider<IPermissionHelper> permissionHelperProvider) {
    // These asserts check only when assertions are enabled; without them a null provider is kept
    // and causes a NullPointerException later, inside injectMembers.
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public void injectMembers(ApkDownloadHelperImpl instance) {
    // Checking for null first gives a clear message instead of a bare exception on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked again on every call, so whether instances are shared depends on those
    // providers; fields are set in this fixed order.
    instance.envManager = envManagerProvider.get();
    instance.context = contextProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
  }

  public static MembersInjector<ApkDownloadHelperImpl> create(
      Provider<EnvManager> envManagerProvider,
      Provider<Context> contextProvider,
      Provider<IPermissionHelper> permissionHelperProvider) {
    return new ApkDownloadHelperImpl_MembersInjector(
        envManagerProvider, contextProvider, permissionHelperProvider);
  }
}
