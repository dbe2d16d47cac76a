/*
 * Writes the three dependencies of an H5ResManagerImpl into its fields. Providers are captured
 * once in the constructor, and each injectMembers call draws fresh values from them.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5ResManagerImpl_MembersInjector implements MembersInjector<H5ResManagerImpl> {
  private final Provider<EnvManager> envManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocalH5StorageHelper> localH5StorageHelperProvider;

  /**
   * The parameter order (context, environment, storage helper) differs from the field declaration
   * order; create uses the same order, so callers must match it.
   */
  public H5ResManagerImpl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<LocalH5StorageHelper> localH5StorageHelperProvider) {
    // These asserts take effect only with assertions enabled; otherwise a null provider fails
    // later when get() is called on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
    assert localH5StorageHelperProvider != null;
    this.localH5StorageHelperProvider = localH5StorageHelperProvider;
  }

  @Override
  public void injectMembers(H5ResManagerImpl instance) {
    // A null instance is rejected before any provider is used, so no provider runs for a call that
    // would fail.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values come from each provider on every call; the storage helper is resolved through its own
    // provider, not built here.
    instance.context = contextProvider.get();
    instance.envManager = envManagerProvider.get();
    instance.localH5StorageHelper = localH5StorageHelperProvider.get();
  }

  public static MembersInjector<H5ResManagerImpl> create(
      Provider<Context> contextProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<LocalH5StorageHelper> localH5StorageHelperProvider) {
    return new H5ResManagerImpl_MembersInjector(
        contextProvider, envManagerProvider, localH5StorageHelperProvider);
  }
}
