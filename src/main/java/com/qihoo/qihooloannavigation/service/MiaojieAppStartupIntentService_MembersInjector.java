/*
 * Fills the five injectable fields of an existing MiaojieAppStartupIntentService, reading each
 * value from its own Provider. The constructor stores the providers: big-file manager, statistic,
 * splash helper, A/B test helper and environment manager. injectMembers later assigns the
 * service's fields in that same order. create() is a static shorthand for the constructor.
 */
package com.qihoo.qihooloannavigation.service;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;
import com.qihoo.qihooloannavigation.utils.AbTestHelper;
import com.qihoo.qihooloannavigation.utils.SplashHelper;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieAppStartupIntentService_MembersInjector implements MembersInjector<MiaojieAppStartupIntentService> {
  /**
   * True when assertions are off for this class; the null checks in the constructor are skipped in
   * that case.
   */
  private static final boolean assertionsDisabled = !MiaojieAppStartupIntentService_MembersInjector.class.desiredAssertionStatus();

  private final Provider<JsBigFileManager> jsBigFileManagerProvider;

  private final Provider<SafeWebStatistic> safeWebStatisticProvider;

  private final Provider<SplashHelper> splashHelperProvider;

  private final Provider<AbTestHelper> abTestHelperProvider;

  private final Provider<EnvManager> envManagerProvider;

  public MiaojieAppStartupIntentService_MembersInjector(
      Provider<JsBigFileManager> provider, 
      Provider<SafeWebStatistic> provider2, 
      Provider<SplashHelper> provider3, 
      Provider<AbTestHelper> provider4, 
      Provider<EnvManager> provider5) {
    // Null providers are rejected only when assertions are enabled. With assertions off, a null is
    // stored and fails later with a NullPointerException inside injectMembers.
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.jsBigFileManagerProvider = provider;
    if (!assertionsDisabled && provider2 == null) {
      throw new AssertionError();
    }
    this.safeWebStatisticProvider = provider2;
    if (!assertionsDisabled && provider3 == null) {
      throw new AssertionError();
    }
    this.splashHelperProvider = provider3;
    if (!assertionsDisabled && provider4 == null) {
      throw new AssertionError();
    }
    this.abTestHelperProvider = provider4;
    if (!assertionsDisabled && provider5 == null) {
      throw new AssertionError();
    }
    this.envManagerProvider = provider5;
  }

  @Override
  public void injectMembers(MiaojieAppStartupIntentService instance) {
    // The null instance is rejected with a clear message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written one after another, so if a later provider throws, the earlier fields are
    // already set and the remaining ones stay unassigned.
    instance.jsBigFileManager = jsBigFileManagerProvider.get();
    instance.safeWebStatistic = safeWebStatisticProvider.get();
    instance.splashHelper = splashHelperProvider.get();
    instance.abTestHelper = abTestHelperProvider.get();
    instance.envManager = envManagerProvider.get();
  }

  public static MembersInjector<MiaojieAppStartupIntentService> create(
      Provider<JsBigFileManager> provider, 
      Provider<SafeWebStatistic> provider2, 
      Provider<SplashHelper> provider3, 
      Provider<AbTestHelper> provider4, 
      Provider<EnvManager> provider5) {
    return new MiaojieAppStartupIntentService_MembersInjector(provider, provider2, provider3, provider4, provider5);
  }
}
