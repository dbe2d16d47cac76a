/*
 * Injects three dependencies into a MiaojieH5UpdateHelperImpl: the H5 resource manager, the web
 * navigator and the environment manager. Providers are kept from construction, and injectMembers
 * reads each one and writes the result into the instance's fields.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieH5UpdateHelperImpl_MembersInjector
    implements MembersInjector<MiaojieH5UpdateHelperImpl> {
  /**
   * Typed by the H5ResManager interface, so the object set on the helper is whatever Dagger binds
   * to that type.
   */
  private final Provider<H5ResManager> h5ResManagerProvider;

  private final Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider;

  private final Provider<EnvManager> envManagerProvider;

  public MiaojieH5UpdateHelperImpl_MembersInjector(
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider,
      Provider<EnvManager> envManagerProvider) {
    // These asserts run only when assertions are enabled; a null provider otherwise shows up later
    // as a NullPointerException inside injectMembers.
    assert h5ResManagerProvider != null;
    this.h5ResManagerProvider = h5ResManagerProvider;
    assert miaojieWebNavigatorProvider != null;
    this.miaojieWebNavigatorProvider = miaojieWebNavigatorProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
  }

  @Override
  public void injectMembers(MiaojieH5UpdateHelperImpl instance) {
    // Stops before any provider is called if the target is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The navigator provider fills the field named navigator; the field names do not always match
    // the provider names. All three providers are called again on each injection.
    instance.h5ResManager = h5ResManagerProvider.get();
    instance.navigator = miaojieWebNavigatorProvider.get();
    instance.envManager = envManagerProvider.get();
  }

  public static MembersInjector<MiaojieH5UpdateHelperImpl> create(
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider,
      Provider<EnvManager> envManagerProvider) {
    return new MiaojieH5UpdateHelperImpl_MembersInjector(
        h5ResManagerProvider, miaojieWebNavigatorProvider, envManagerProvider);
  }
}
