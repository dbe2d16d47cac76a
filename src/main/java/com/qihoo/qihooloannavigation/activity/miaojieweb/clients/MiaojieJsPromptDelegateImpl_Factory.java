/*
 * Creates MiaojieJsPromptDelegateImpl objects through their no-argument constructor and passes
 * each one through membersInjector, so a delegate is returned only after the injector has run on
 * it.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MiaojieJsPromptDelegateImpl_Factory
    implements Factory<MiaojieJsPromptDelegateImpl> {
  private final MembersInjector<MiaojieJsPromptDelegateImpl> membersInjector;

  public MiaojieJsPromptDelegateImpl_Factory(
      MembersInjector<MiaojieJsPromptDelegateImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MiaojieJsPromptDelegateImpl get() {
    // Each get() produces a new delegate, because nothing is cached here.
    return MembersInjectors.injectMembers(membersInjector, new MiaojieJsPromptDelegateImpl());
  }

  public static Factory<MiaojieJsPromptDelegateImpl> create(
      MembersInjector<MiaojieJsPromptDelegateImpl> membersInjector) {
    return new MiaojieJsPromptDelegateImpl_Factory(membersInjector);
  }
}
