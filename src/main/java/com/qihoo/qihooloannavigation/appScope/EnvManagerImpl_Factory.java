/*
 * Builds EnvManagerImpl through its constructor, passing a Context and an EnvSubComponent.Builder
 * taken from the two stored providers. get simply delegates to createInstance, so each call
 * constructs a fresh EnvManagerImpl and asks both providers again. Any reuse of one instance has
 * to come from scoping applied around this factory.
 */
package com.qihoo.qihooloannavigation.appScope;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * EnvManagerImpl的依赖注入类
 */
public final class EnvManagerImpl_Factory implements Factory<EnvManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<EnvSubComponent.Builder> envSubComponentBuilderProvider;
  /**
   * Fixed at true, so null providers pass the constructor unchecked and only fail later inside
   * createInstance.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public EnvManagerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<EnvSubComponent.Builder> envSubComponentBuilderProvider) {
    if (!assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!assertionsOff && envSubComponentBuilderProvider == null) {
      throw new AssertionError();
    }
    this.envSubComponentBuilderProvider = envSubComponentBuilderProvider;
  }

  public static Factory<EnvManagerImpl> create(
      Provider<Context> contextProvider,
      Provider<EnvSubComponent.Builder> envSubComponentBuilderProvider) {
    return new EnvManagerImpl_Factory(contextProvider, envSubComponentBuilderProvider);
  }

  public EnvManagerImpl createInstance() {
    // Java evaluates arguments left to right, so the Context provider is called before the builder
    // provider, matching the constructor's parameter order.
    return new EnvManagerImpl(contextProvider.get(), envSubComponentBuilderProvider.get());
  }

	@Override
	public EnvManagerImpl get() {
		return createInstance();
	}
}
