/*
 * Builds MiaojieWebNavigatorImpl with its no-argument constructor and passes it through the stored
 * MembersInjector, returning it only once its fields are filled. get delegates to createInstance,
 * so every call creates and injects a new navigator.
 */
package com.qihoo.qihooloannavigation.appScope;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * MiaojieWebNavigatorImpl的依赖管理类，生成MiaojieWebNavigatorImpl实例，并进行依赖注入处理字段。
 */
public final class MiaojieWebNavigatorImpl_Factory implements Factory<MiaojieWebNavigatorImpl> {
  private final MembersInjector<MiaojieWebNavigatorImpl> membersInjector;
  /**
   * Fixed at true, so a null injector is stored unchecked and fails only on the first get.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public MiaojieWebNavigatorImpl_Factory(
      MembersInjector<MiaojieWebNavigatorImpl> membersInjector) {
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  public static Factory<MiaojieWebNavigatorImpl> create(
      MembersInjector<MiaojieWebNavigatorImpl> membersInjector) {
    return new MiaojieWebNavigatorImpl_Factory(membersInjector);
  }

  public MiaojieWebNavigatorImpl createInstance() {
    // The injector receives the object before any caller holds a reference, so no caller sees the
    // navigator with its injected fields still unset.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MiaojieWebNavigatorImpl());
  }

	@Override
	public MiaojieWebNavigatorImpl get() {
		return createInstance();
	}
}
