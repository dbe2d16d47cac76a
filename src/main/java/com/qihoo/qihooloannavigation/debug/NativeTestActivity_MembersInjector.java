/*
 * Injects three dependencies into a NativeTestActivity: a Dagger dispatcher for support fragments,
 * an EnvManager and an IVestConfigs. The providers are fixed at construction. Each injectMembers
 * call pulls one value from each provider and assigns it to the activity's field directly.
 */
package com.qihoo.qihooloannavigation.debug;

import android.support.v4.app.Fragment;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NativeTestActivity_MembersInjector
    implements MembersInjector<NativeTestActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<IVestConfigs> vestConfigsProvider;

  public NativeTestActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IVestConfigs> vestConfigsProvider) {
    // With assertions disabled these checks do nothing, and a null provider would only surface as
    // a NullPointerException inside injectMembers.
    assert fragmentInjectorProvider != null;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
    assert vestConfigsProvider != null;
    this.vestConfigsProvider = vestConfigsProvider;
  }

  public static MembersInjector<NativeTestActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IVestConfigs> vestConfigsProvider) {
    return new NativeTestActivity_MembersInjector(
        fragmentInjectorProvider, envManagerProvider, vestConfigsProvider);
  }

  @Override
  public void injectMembers(NativeTestActivity instance) {
    // A null target throws immediately, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentInjector = fragmentInjectorProvider.get();
    instance.envManager = envManagerProvider.get();
    // The provider is named vestConfigsProvider but fills the field vestConfig, so renaming either
    // side means keeping this assignment in step.
    instance.vestConfig = vestConfigsProvider.get();
  }
}
