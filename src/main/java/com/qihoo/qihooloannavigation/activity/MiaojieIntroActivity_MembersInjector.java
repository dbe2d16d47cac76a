package com.qihoo.qihooloannavigation.activity;

import android.support.v4.app.Fragment;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MiaojieIntroActivity_MembersInjector
    implements MembersInjector<MiaojieIntroActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<IVestConfigs> vestConfigsProvider;

  private final Provider<H5ResManager> h5ResManagerProvider;

  public MiaojieIntroActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IVestConfigs> vestConfigsProvider,
      Provider<H5ResManager> h5ResManagerProvider) {
    assert fragmentInjectorProvider != null;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
    assert vestConfigsProvider != null;
    this.vestConfigsProvider = vestConfigsProvider;
    assert h5ResManagerProvider != null;
    this.h5ResManagerProvider = h5ResManagerProvider;
  }

  public static MembersInjector<MiaojieIntroActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IVestConfigs> vestConfigsProvider,
      Provider<H5ResManager> h5ResManagerProvider) {
    return new MiaojieIntroActivity_MembersInjector(
        fragmentInjectorProvider, envManagerProvider, vestConfigsProvider, h5ResManagerProvider);
  }

  @Override
  public void injectMembers(MiaojieIntroActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentInjector = fragmentInjectorProvider.get();
    instance.envManager = envManagerProvider.get();
    instance.vestConfigs = vestConfigsProvider.get();
    instance.h5ResManager = h5ResManagerProvider.get();
  }
}
