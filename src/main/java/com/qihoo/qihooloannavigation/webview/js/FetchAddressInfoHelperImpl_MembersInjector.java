/*
 * Supplies a FetchAddressInfoHelperImpl with its permission helper, location fetcher and
 * environment manager. Each injectMembers call asks every provider again and writes the results
 * into the target's fields. The helper's factory calls this right after construction, which is the
 * only shown place these fields are set.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchAddressInfoHelperImpl_MembersInjector implements MembersInjector<FetchAddressInfoHelperImpl> {
  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<ILocationFetcher> locationFetcherProvider;

  private final Provider<EnvManager> envManagerProvider;

  public FetchAddressInfoHelperImpl_MembersInjector(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ILocationFetcher> locationFetcherProvider,
      Provider<EnvManager> envManagerProvider) {
    // Assertions are off unless the JVM enables them, so these checks do not stop a null provider
    // in an ordinary run. The null would show up only when injectMembers calls get() on it.
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert locationFetcherProvider != null;
    this.locationFetcherProvider = locationFetcherProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
  }

  @Override
  public void injectMembers(FetchAddressInfoHelperImpl instance) {
    // A null target is refused before any provider is asked for a value, so the providers are left
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow a fixed order. If the location fetcher provider throws, permissionHelper
    // is already set while envManager keeps its previous value.
    instance.permissionHelper = permissionHelperProvider.get();
    instance.locationFetcher = locationFetcherProvider.get();
    instance.envManager = envManagerProvider.get();
  }

  /**
   * Static wiring point. It passes the three providers unchanged to the constructor in the same
   * order.
   */
  public static MembersInjector<FetchAddressInfoHelperImpl> create(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<ILocationFetcher> locationFetcherProvider,
      Provider<EnvManager> envManagerProvider) {
    return new FetchAddressInfoHelperImpl_MembersInjector(permissionHelperProvider, locationFetcherProvider, envManagerProvider);
  }
}
