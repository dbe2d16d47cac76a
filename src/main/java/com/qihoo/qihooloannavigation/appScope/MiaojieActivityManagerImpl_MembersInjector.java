/*
 * Sets the single moxieIntentCreator field of an existing MiaojieActivityManagerImpl from a
 * provider held since construction. It has the MembersInjector type that
 * MiaojieActivityManagerImpl_Factory takes, and that factory runs its injector right after the
 * constructor.
 */
package com.qihoo.qihooloannavigation.appScope;

import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * MiaojieActivityManagerImpl的依赖注入类
 */
public final class MiaojieActivityManagerImpl_MembersInjector
    implements MembersInjector<MiaojieActivityManagerImpl> {
  private final Provider<IMoxieIntentCreator> moxieIntentCreatorProvider;
  /**
   * Fixed at true, so the constructor stores even a null provider. The failure then surfaces in
   * injectMembers instead of at construction.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public MiaojieActivityManagerImpl_MembersInjector(
      Provider<IMoxieIntentCreator> moxieIntentCreatorProvider) {
    if (!assertionsOff && moxieIntentCreatorProvider == null) {
      throw new AssertionError();
    }
    this.moxieIntentCreatorProvider = moxieIntentCreatorProvider;
  }

  public static MembersInjector<MiaojieActivityManagerImpl> create(
      Provider<IMoxieIntentCreator> moxieIntentCreatorProvider) {
    return new MiaojieActivityManagerImpl_MembersInjector(moxieIntentCreatorProvider);
  }

  @Override
  public void injectMembers(MiaojieActivityManagerImpl instance) {
    // A null instance throws NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.moxieIntentCreator = moxieIntentCreatorProvider.get();
  }
}
