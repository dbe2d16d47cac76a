/*
 * Assigns the four dependencies of MiaojieWebNavigatorImpl onto fields of an already constructed
 * object, taking each value from its own stored provider. The providers are fixed at construction,
 * via the constructor or the static create, and each injectMembers call asks every provider once.
 * The activity manager and environment manager are typed by interface, so the concrete objects
 * depend on the bindings behind these providers.
 */
package com.qihoo.qihooloannavigation.appScope;

import android.content.Context;

import com.qihoo.qihooloannavigation.utils.AbTestHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * MiaojieWebNavigatorImpl的依赖注入类，依赖于在dagger中定义、初始化的类，注入到MiaojieWebNavigatorImpl中的字段。
 */
public final class MiaojieWebNavigatorImpl_MembersInjector implements MembersInjector<MiaojieWebNavigatorImpl> {
  private final Provider<MiaojieActivityManager> activityManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AbTestHelper> abTestHelperProvider;

  private final Provider<EnvManager> envManagerProvider;
  /**
   * Set to true in the static block, so the constructor's null checks are skipped and a null
   * provider only fails inside injectMembers.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  /**
   * The four provider types are all different, so a swapped argument order is a compile error
   * rather than a wrong injection.
   */
  public MiaojieWebNavigatorImpl_MembersInjector(
      Provider<MiaojieActivityManager> activityManagerProvider,
      Provider<Context> contextProvider,
      Provider<AbTestHelper> abTestHelperProvider,
      Provider<EnvManager> envManagerProvider) {
    if (!assertionsOff && activityManagerProvider == null) {
      throw new AssertionError();
    }
    this.activityManagerProvider = activityManagerProvider;
    if (!assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!assertionsOff && abTestHelperProvider == null) {
      throw new AssertionError();
    }
    this.abTestHelperProvider = abTestHelperProvider;
    if (!assertionsOff && envManagerProvider == null) {
      throw new AssertionError();
    }
    this.envManagerProvider = envManagerProvider;
  }

  public static MembersInjector<MiaojieWebNavigatorImpl> create(
      Provider<MiaojieActivityManager> activityManagerProvider,
      Provider<Context> contextProvider,
      Provider<AbTestHelper> abTestHelperProvider,
      Provider<EnvManager> envManagerProvider) {

    return new MiaojieWebNavigatorImpl_MembersInjector(
        activityManagerProvider, contextProvider, abTestHelperProvider, envManagerProvider);
  }

  @Override
  public void injectMembers(MiaojieWebNavigatorImpl instance) {
    // A null target throws NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this order. If a provider throws, the fields already written keep
    // their new values and the rest are left untouched.
    instance.activityManager = activityManagerProvider.get();
    instance.context = contextProvider.get();
    instance.abTestHelper = abTestHelperProvider.get();
    instance.envManager = envManagerProvider.get();
  }
}
