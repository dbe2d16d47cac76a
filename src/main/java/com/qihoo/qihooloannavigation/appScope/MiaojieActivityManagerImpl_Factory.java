/*
 * Produces MiaojieActivityManagerImpl by calling its no-argument constructor and then handing the
 * new object to the stored MembersInjector, which fills its injected fields. createInstance
 * returns only after injection, so callers never receive a half-built object. Each get call yields
 * a new instance.
 */
package com.qihoo.qihooloannavigation.appScope;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/** 
 * MiaojieActivityManagerImpl的依赖管理类，负责生成MiaojieActivityManagerImpl实例，并且处理字段注入。
 */
public final class MiaojieActivityManagerImpl_Factory
    implements Factory<MiaojieActivityManagerImpl> {
  private final MembersInjector<MiaojieActivityManagerImpl> membersInjector;
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public MiaojieActivityManagerImpl_Factory(
      MembersInjector<MiaojieActivityManagerImpl> membersInjector) {
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  public static Factory<MiaojieActivityManagerImpl> create(
      MembersInjector<MiaojieActivityManagerImpl> membersInjector) {
    return new MiaojieActivityManagerImpl_Factory(membersInjector);
  }

  public MiaojieActivityManagerImpl createInstance() {
    // MembersInjectors.injectMembers runs the injector on the object and returns that same object,
    // which lets construction and injection fit in one expression.
    return MembersInjectors.injectMembers(membersInjector, new MiaojieActivityManagerImpl());
  }

	@Override
	public MiaojieActivityManagerImpl get() {
		return createInstance();
	}
}
