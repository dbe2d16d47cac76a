/*
 * Creates MiaojieVestHelperImpl through its no-argument constructor, then runs the supplied
 * MembersInjector on it, so all its injected fields are set before get() returns.
 */
package com.qihoo.qihooloannavigation.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MiaojieVestHelperImpl_Factory implements Factory<MiaojieVestHelperImpl> {
  private static final boolean assertionsDisabled = !MiaojieVestHelperImpl_Factory.class.desiredAssertionStatus();

  private final MembersInjector<MiaojieVestHelperImpl> membersInjector;

  public MiaojieVestHelperImpl_Factory(MembersInjector<MiaojieVestHelperImpl> membersInjector) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public MiaojieVestHelperImpl get() {
    // Each call constructs and injects a new helper; the factory stores only the injector.
    return MembersInjectors.injectMembers(membersInjector, new MiaojieVestHelperImpl());
  }

  public static Factory<MiaojieVestHelperImpl> create(MembersInjector<MiaojieVestHelperImpl> membersInjector) {
    return new MiaojieVestHelperImpl_Factory(membersInjector);
  }
}
