/*
 * Fills the four dependency fields of an existing DebugHelperImpl from Dagger providers. The
 * providers are captured once, through the constructor or create(). Each injectMembers call then
 * asks every provider for a value and writes it straight into the instance's fields, so those
 * fields must stay non-private and reachable from this package.
 */
package com.qihoo.qihooloannavigation.debug;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.utils.PrefHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugHelperImpl_MembersInjector implements MembersInjector<DebugHelperImpl> {
  private final Provider<PrefHelper> prefHelperProvider;

  private final Provider<MiaojieWebNavigator> webNavigatorProvider;

  private final Provider<H5ResManager> h5ResManagerProvider;

  private final Provider<EnvManager> envManagerProvider;

  public DebugHelperImpl_MembersInjector(
      Provider<PrefHelper> prefHelperProvider,
      Provider<MiaojieWebNavigator> webNavigatorProvider,
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<EnvManager> envManagerProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // surfaces as a NullPointerException at the first injectMembers call.
    assert prefHelperProvider != null;
    this.prefHelperProvider = prefHelperProvider;
    assert webNavigatorProvider != null;
    this.webNavigatorProvider = webNavigatorProvider;
    assert h5ResManagerProvider != null;
    this.h5ResManagerProvider = h5ResManagerProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
  }

  public static MembersInjector<DebugHelperImpl> create(
      Provider<PrefHelper> prefHelperProvider,
      Provider<MiaojieWebNavigator> webNavigatorProvider,
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<EnvManager> envManagerProvider) {
    return new DebugHelperImpl_MembersInjector(
        prefHelperProvider, webNavigatorProvider, h5ResManagerProvider, envManagerProvider);
  }

  @Override
  public void injectMembers(DebugHelperImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() runs once per injection. Whether objects are shared across instances
    // is decided by the provider, not here.
    instance.prefHelper = prefHelperProvider.get();
    instance.navigator = webNavigatorProvider.get();
    instance.h5ResManager = h5ResManagerProvider.get();
    instance.envManager = envManagerProvider.get();
  }
}
