/*
 * Fills seven dependency fields of a MiaojieSplashFragment from Dagger providers, among them its
 * Activity, a dispatcher for child support fragments and splash helpers. The providers are
 * captured once, through the constructor or the static create() helper, which passes them on
 * unchanged and in the same order. Each injectMembers call then asks every provider for one value
 * and writes it directly into the fragment's fields, so those fields must stay non-private and
 * reachable from this package.
 */
package com.qihoo.qihooloannavigation.fragment.splash;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.utils.HomeSplashIntroOperator;
import com.qihoo.qihooloannavigation.utils.SplashHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MiaojieSplashFragment_MembersInjector
    implements MembersInjector<MiaojieSplashFragment> {
  private final Provider<Activity> activityProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<SplashHelper> splashHelperProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<IVestConfigs> vestConfigsProvider;

  private final Provider<IStatisticLogger> statisticLoggerProvider;

  private final Provider<HomeSplashIntroOperator> homeSplashIntroOperatorProvider;

  public MiaojieSplashFragment_MembersInjector(
      Provider<Activity> activityProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<SplashHelper> splashHelperProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IVestConfigs> vestConfigsProvider,
      Provider<IStatisticLogger> statisticLoggerProvider,
      Provider<HomeSplashIntroOperator> homeSplashIntroOperatorProvider) {
    // These asserts take effect only when assertions are enabled. Otherwise a null provider is
    // kept and fails with a NullPointerException on the first injectMembers call.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert fragmentInjectorProvider != null;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    assert splashHelperProvider != null;
    this.splashHelperProvider = splashHelperProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
    assert vestConfigsProvider != null;
    this.vestConfigsProvider = vestConfigsProvider;
    assert statisticLoggerProvider != null;
    this.statisticLoggerProvider = statisticLoggerProvider;
    assert homeSplashIntroOperatorProvider != null;
    this.homeSplashIntroOperatorProvider = homeSplashIntroOperatorProvider;
  }

  /**
   * Every parameter has a distinct Provider type, so passing them out of order fails to compile
   * rather than miswiring fields.
   */
  public static MembersInjector<MiaojieSplashFragment> create(
      Provider<Activity> activityProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<SplashHelper> splashHelperProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IVestConfigs> vestConfigsProvider,
      Provider<IStatisticLogger> statisticLoggerProvider,
      Provider<HomeSplashIntroOperator> homeSplashIntroOperatorProvider) {
    return new MiaojieSplashFragment_MembersInjector(
        activityProvider,
        fragmentInjectorProvider,
        splashHelperProvider,
        envManagerProvider,
        vestConfigsProvider,
        statisticLoggerProvider,
        homeSplashIntroOperatorProvider);
  }

  @Override
  public void injectMembers(MiaojieSplashFragment instance) {
    // A null fragment is rejected before any provider is called, so no get() side effects happen
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow declaration order, with one get() per provider per call.
    instance.activityContext = activityProvider.get();
    instance.childFragmentInjector = fragmentInjectorProvider.get();
    instance.splashHelper = splashHelperProvider.get();
    instance.envManager = envManagerProvider.get();
    instance.vestConfigs = vestConfigsProvider.get();
    instance.statisticLogger = statisticLoggerProvider.get();
    // The HomeSplashIntroOperator lands in the field named operator, because field names do not
    // all mirror the provider names.
    instance.operator = homeSplashIntroOperatorProvider.get();
  }
}
