/*
 * Injects eleven dependencies, from the fragment injector to the vest helper, into a
 * MiaojieWebNaviHomeActivity that already exists. The constructor captures all eleven providers
 * once. Then injectMembers asks each provider for a value in a fixed order and writes it straight
 * into the matching activity field. Because these are direct field assignments, those activity
 * fields cannot be private. They hold their injected values only after injectMembers has run.
 */
package com.qihoo.qihooloannavigation.activity.naviHome;

import android.support.v4.app.Fragment;

import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManager;
import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.utils.AbTestHelper;
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper;
import com.qihoo.qihooloannavigation.utils.SplashHelper;
import com.qihoo.qihooloannavigation.utils.WebThemeHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.ApkDownloadHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MiaojieWebNaviHomeActivity_MembersInjector
    implements MembersInjector<MiaojieWebNaviHomeActivity> {
  /**
   * Despite its name, this is a provider. The DispatchingAndroidInjector it returns goes into the
   * activity's fragmentInjector field, so fragments can be injected through that dispatching
   * injector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private final Provider<WebPagePushManager> webPagePushManagerProvider;

  private final Provider<WebThemeHelper> webThemeHelperProvider;

  private final Provider<MiaojieH5UpdateHelper> h5UpdateHelperProvider;

  private final Provider<ApkDownloadHelper> apkDownloadHelperProvider;

  private final Provider<H5ResManager> h5ResManagerProvider;

  private final Provider<SplashHelper> splashHelperProvider;

  private final Provider<AbTestHelper> abTestHelperProvider;

  private final Provider<EnvManager> envManagerProvider;

  /**
   * Supplies the IVestConfigs value, which is stored in the activity field named vestConfig,
   * without the trailing s.
   */
  private final Provider<IVestConfigs> vestConfigsProvider;

  private final Provider<MiaojieVestHelper> vestHelperProvider;

  public MiaojieWebNaviHomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<WebPagePushManager> webPagePushManagerProvider,
      Provider<WebThemeHelper> webThemeHelperProvider,
      Provider<MiaojieH5UpdateHelper> h5UpdateHelperProvider,
      Provider<ApkDownloadHelper> apkDownloadHelperProvider,
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<SplashHelper> splashHelperProvider,
      Provider<AbTestHelper> abTestHelperProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IVestConfigs> vestConfigsProvider,
      Provider<MiaojieVestHelper> vestHelperProvider) {
    // Each assert runs only when assertions are enabled. When they are off, a null provider is
    // stored anyway and fails with a NullPointerException inside injectMembers instead of here.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert webPagePushManagerProvider != null;
    this.webPagePushManagerProvider = webPagePushManagerProvider;
    assert webThemeHelperProvider != null;
    this.webThemeHelperProvider = webThemeHelperProvider;
    assert h5UpdateHelperProvider != null;
    this.h5UpdateHelperProvider = h5UpdateHelperProvider;
    assert apkDownloadHelperProvider != null;
    this.apkDownloadHelperProvider = apkDownloadHelperProvider;
    assert h5ResManagerProvider != null;
    this.h5ResManagerProvider = h5ResManagerProvider;
    assert splashHelperProvider != null;
    this.splashHelperProvider = splashHelperProvider;
    assert abTestHelperProvider != null;
    this.abTestHelperProvider = abTestHelperProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
    assert vestConfigsProvider != null;
    this.vestConfigsProvider = vestConfigsProvider;
    assert vestHelperProvider != null;
    this.vestHelperProvider = vestHelperProvider;
  }

  /**
   * Takes the eleven providers in constructor order and forwards them unchanged. Nothing is
   * cached, so each call builds a new injector.
   */
  public static MembersInjector<MiaojieWebNaviHomeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<WebPagePushManager> webPagePushManagerProvider,
      Provider<WebThemeHelper> webThemeHelperProvider,
      Provider<MiaojieH5UpdateHelper> h5UpdateHelperProvider,
      Provider<ApkDownloadHelper> apkDownloadHelperProvider,
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<SplashHelper> splashHelperProvider,
      Provider<AbTestHelper> abTestHelperProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IVestConfigs> vestConfigsProvider,
      Provider<MiaojieVestHelper> vestHelperProvider) {
    return new MiaojieWebNaviHomeActivity_MembersInjector(
        fragmentInjector,
        webPagePushManagerProvider,
        webThemeHelperProvider,
        h5UpdateHelperProvider,
        apkDownloadHelperProvider,
        h5ResManagerProvider,
        splashHelperProvider,
        abTestHelperProvider,
        envManagerProvider,
        vestConfigsProvider,
        vestHelperProvider);
  }

  @Override
  public void injectMembers(MiaojieWebNaviHomeActivity instance) {
    // A null activity is rejected before any provider is called, so a failed injection triggers no
    // provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are queried in this order on every call, so each provider gets exactly one
    // get() per injection. Injecting the same activity twice overwrites every field with whatever
    // the providers return the second time.
    instance.fragmentInjector = fragmentInjector.get();
    instance.webPagePushManager = webPagePushManagerProvider.get();
    instance.webThemeHelper = webThemeHelperProvider.get();
    instance.h5UpdateHelper = h5UpdateHelperProvider.get();
    instance.apkDownloadHelper = apkDownloadHelperProvider.get();
    instance.h5ResManager = h5ResManagerProvider.get();
    instance.splashHelper = splashHelperProvider.get();
    instance.abTestHelper = abTestHelperProvider.get();
    instance.envManager = envManagerProvider.get();
    instance.vestConfig = vestConfigsProvider.get();
    instance.vestHelper = vestHelperProvider.get();
  }
}
