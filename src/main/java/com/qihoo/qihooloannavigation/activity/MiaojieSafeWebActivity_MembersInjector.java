package com.qihoo.qihooloannavigation.activity;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;
import com.qihoo.qihooloannavigation.utils.WebThemeHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MiaojieSafeWebActivity_MembersInjector
    implements MembersInjector<MiaojieSafeWebActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<WebView> webViewProvider;

  private final Provider<WebPagePushManager> pushManagerProvider;

  private final Provider<SafeWebStatistic> safeWebStatisticProvider;

  private final Provider<MiaojieWebNavigator> navigatorProvider;

  private final Provider<WebThemeHelper> webThemeHelperProvider;

  private final Provider<H5ResManager> h5ResManagerProvider;

  public MiaojieSafeWebActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<WebView> webViewProvider,
      Provider<WebPagePushManager> pushManagerProvider,
      Provider<SafeWebStatistic> safeWebStatisticProvider,
      Provider<MiaojieWebNavigator> navigatorProvider,
      Provider<WebThemeHelper> webThemeHelperProvider,
      Provider<H5ResManager> h5ResManagerProvider) {
    assert fragmentInjectorProvider != null;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    assert webViewProvider != null;
    this.webViewProvider = webViewProvider;
    assert pushManagerProvider != null;
    this.pushManagerProvider = pushManagerProvider;
    assert safeWebStatisticProvider != null;
    this.safeWebStatisticProvider = safeWebStatisticProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert webThemeHelperProvider != null;
    this.webThemeHelperProvider = webThemeHelperProvider;
    assert h5ResManagerProvider != null;
    this.h5ResManagerProvider = h5ResManagerProvider;
  }

  public static MembersInjector<MiaojieSafeWebActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<WebView> webViewProvider,
      Provider<WebPagePushManager> pushManagerProvider,
      Provider<SafeWebStatistic> safeWebStatisticProvider,
      Provider<MiaojieWebNavigator> navigatorProvider,
      Provider<WebThemeHelper> webThemeHelperProvider,
      Provider<H5ResManager> h5ResManagerProvider) {
    return new MiaojieSafeWebActivity_MembersInjector(
        fragmentInjectorProvider,
        webViewProvider,
        pushManagerProvider,
        safeWebStatisticProvider,
        navigatorProvider,
        webThemeHelperProvider,
        h5ResManagerProvider);
  }

  @Override
  public void injectMembers(MiaojieSafeWebActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentInjector = fragmentInjectorProvider.get();
    instance.webView = DoubleCheck.lazy(webViewProvider);
    instance.pushManager = pushManagerProvider.get();
    instance.safeWebStatistic = safeWebStatisticProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.webThemeHelper = webThemeHelperProvider.get();
    instance.h5ResManager = h5ResManagerProvider.get();
  }
}
