/*
 * Creates MiaojieConfigsImpl in two steps. First, the constructor receives a Context from the
 * provider. Then the stored MembersInjector fills the remaining injected fields. Both steps happen
 * inside createInstance, so callers of get only see a fully injected object, and every call builds
 * a new one.
 */
package com.qihoo.qihooloannavigation.appScope;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * MiaojieConfigsImpl的Factory类，用于产生MiaojieConfigsImpl
 */
public final class MiaojieConfigsImpl_Factory implements Factory<MiaojieConfigsImpl> {
  private final MembersInjector<MiaojieConfigsImpl> membersInjector;

  private final Provider<Context> contextProvider;
  /**
   * Always true, so neither null check below runs and a null argument is only noticed when
   * createInstance uses it.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public MiaojieConfigsImpl_Factory(
      MembersInjector<MiaojieConfigsImpl> membersInjector, Provider<Context> contextProvider) {
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
  }

  public static Factory<MiaojieConfigsImpl> create(
      MembersInjector<MiaojieConfigsImpl> membersInjector, Provider<Context> contextProvider) {
    return new MiaojieConfigsImpl_Factory(membersInjector, contextProvider);
  }

  public MiaojieConfigsImpl createInstance() {
    // The constructor runs before injection, so any field-injected dependency is still unset while
    // the constructor executes. Only the Context passed in is available to it.
    return MembersInjectors.injectMembers(membersInjector, new MiaojieConfigsImpl(contextProvider.get()));
  }

	@Override
	public MiaojieConfigsImpl get() {
		return createInstance();
	}
}
