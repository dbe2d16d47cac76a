/*
 * Creates PhonePersonalInfoHelperImpl through its no-argument constructor, then runs the supplied
 * MembersInjector on it, so field injection happens before the object leaves get().
 */
package com.qihoo.qihooloannavigation.statistic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PhonePersonalInfoHelperImpl_Factory implements Factory<PhonePersonalInfoHelperImpl> {
  private static final boolean assertionsDisabled = !PhonePersonalInfoHelperImpl_Factory.class.desiredAssertionStatus();

  private final MembersInjector<PhonePersonalInfoHelperImpl> membersInjector;

  public PhonePersonalInfoHelperImpl_Factory(MembersInjector<PhonePersonalInfoHelperImpl> membersInjector) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public PhonePersonalInfoHelperImpl get() {
    // MembersInjectors.injectMembers injects the new object and returns that same instance, so
    // each call yields a separate helper whose injected fields are already assigned.
    return MembersInjectors.injectMembers(membersInjector, new PhonePersonalInfoHelperImpl());
  }

  public static Factory<PhonePersonalInfoHelperImpl> create(MembersInjector<PhonePersonalInfoHelperImpl> membersInjector) {
    return new PhonePersonalInfoHelperImpl_Factory(membersInjector);
  }
}
