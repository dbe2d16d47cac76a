/*
 * Supplies DebugHelperImpl objects to Dagger by constructing one and letting the stored members
 * injector fill its fields.
 */
package com.qihoo.qihooloannavigation.debug;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DebugHelperImpl_Factory implements Factory<DebugHelperImpl> {
  private final MembersInjector<DebugHelperImpl> membersInjector;

  public DebugHelperImpl_Factory(MembersInjector<DebugHelperImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DebugHelperImpl get() {
    // There is no caching, so two get() calls yield two distinct objects, each injected before it
    // is returned.
    return MembersInjectors.injectMembers(membersInjector, new DebugHelperImpl());
  }

  public static Factory<DebugHelperImpl> create(MembersInjector<DebugHelperImpl> membersInjector) {
    return new DebugHelperImpl_Factory(membersInjector);
  }
}
