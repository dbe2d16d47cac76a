/*
 * Builds ShadowVestStateHelperImpl by passing a Context from the stored provider to its
 * constructor, with no field injection afterwards. get delegates to createInstance, so each call
 * constructs a new helper and asks the provider for a Context again.
 */
package com.qihoo.qihooloannavigation.appScope;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/** 
 * ShadowVestStateHelperImpl的依赖管理类，负责注入依赖和工厂方法。
 */
public final class ShadowVestStateHelperImpl_Factory
    implements Factory<ShadowVestStateHelperImpl> {
  private final Provider<Context> contextProvider;
  /**
   * Always true, so a null provider passes the constructor and only fails when createInstance
   * calls get on it.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public ShadowVestStateHelperImpl_Factory(Provider<Context> contextProvider) {
    if (!assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
  }

  public static Factory<ShadowVestStateHelperImpl> create(Provider<Context> contextProvider) {
    return new ShadowVestStateHelperImpl_Factory(contextProvider);
  }

  public ShadowVestStateHelperImpl createInstance() {
    return new ShadowVestStateHelperImpl(contextProvider.get());
  }

	@Override
	public ShadowVestStateHelperImpl get() {
		return createInstance();
	}
}
