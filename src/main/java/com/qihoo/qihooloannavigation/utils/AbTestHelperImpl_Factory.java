/*
 * Creates AbTestHelperImpl with its no-argument constructor and hands it to the supplied
 * MembersInjector, which sets its dependencies before get() returns.
 */
package com.qihoo.qihooloannavigation.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AbTestHelperImpl_Factory implements Factory<AbTestHelperImpl> {
  private static final boolean assertionsDisabled = !AbTestHelperImpl_Factory.class.desiredAssertionStatus();

  private final MembersInjector<AbTestHelperImpl> membersInjector;

  public AbTestHelperImpl_Factory(MembersInjector<AbTestHelperImpl> membersInjector) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public AbTestHelperImpl get() {
    // Each call builds a new instance; this factory keeps nothing between calls except the
    // injector.
    return MembersInjectors.injectMembers(membersInjector, new AbTestHelperImpl());
  }

  public static Factory<AbTestHelperImpl> create(MembersInjector<AbTestHelperImpl> membersInjector) {
    return new AbTestHelperImpl_Factory(membersInjector);
  }
}
