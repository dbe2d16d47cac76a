/*
 * Fills three fields of an already built MiaojieWebContainerActivity from providers held since
 * construction: the fragment injector, the web page push manager and the web theme helper. create
 * is a static shortcut to the constructor. Each injectMembers call asks every provider once.
 * Nothing is cached here, so whether repeated injections share objects depends on how each
 * provider is bound.
 */
package com.qihoo.qihooloannavigation.activity.webContainer;

import android.support.v4.app.Fragment;

import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManager;
import com.qihoo.qihooloannavigation.utils.WebThemeHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * MiaojieWebContainerActivity依赖注入类，该类把dagger注入的实例通过MiaojieWebContainerActivity自动对应字段。
 */
public final class MiaojieWebContainerActivity_MembersInjector
    implements MembersInjector<MiaojieWebContainerActivity> {

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<WebPagePushManager> webPagePushManagerProvider;

  private final Provider<WebThemeHelper> webThemeHelperProvider;
  /**
   * Set to true in the static block, so the constructor's null checks never fire. A null provider
   * is stored without complaint and only fails when injectMembers calls get on it.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public MiaojieWebContainerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<WebPagePushManager> webPagePushManagerProvider,
      Provider<WebThemeHelper> webThemeHelperProvider) {
    if (!assertionsOff && androidInjectorProvider == null) {
      throw new AssertionError();
    }
    this.androidInjectorProvider = androidInjectorProvider;
    if (!assertionsOff && webPagePushManagerProvider == null) {
      throw new AssertionError();
    }
    this.webPagePushManagerProvider = webPagePushManagerProvider;
    if (!assertionsOff && webThemeHelperProvider == null) {
      throw new AssertionError();
    }
    this.webThemeHelperProvider = webThemeHelperProvider;
  }

  public static MembersInjector<MiaojieWebContainerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<WebPagePushManager> webPagePushManagerProvider,
      Provider<WebThemeHelper> webThemeHelperProvider) {

    return new MiaojieWebContainerActivity_MembersInjector(
        androidInjectorProvider, webPagePushManagerProvider, webThemeHelperProvider);
  }

  @Override
  public void injectMembers(MiaojieWebContainerActivity instance) {
    // A null activity is rejected before any provider is asked, so no dependency is fetched for a
    // bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If a later provider throws, the earlier fields stay assigned
    // and the remaining ones keep their previous values.
    instance.fragmentInjector = androidInjectorProvider.get();
    instance.webPagePushManager = webPagePushManagerProvider.get();
    instance.webThemeHelper = webThemeHelperProvider.get();
  }
}
