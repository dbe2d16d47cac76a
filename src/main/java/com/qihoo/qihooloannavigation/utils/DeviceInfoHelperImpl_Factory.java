/*
 * Creates DeviceInfoHelperImpl through its no-argument constructor, then applies the supplied
 * MembersInjector, so its injected fields are set before get() returns it.
 */
package com.qihoo.qihooloannavigation.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DeviceInfoHelperImpl_Factory implements Factory<DeviceInfoHelperImpl> {
  private static final boolean assertionsDisabled = !DeviceInfoHelperImpl_Factory.class.desiredAssertionStatus();

  private final MembersInjector<DeviceInfoHelperImpl> membersInjector;

  public DeviceInfoHelperImpl_Factory(MembersInjector<DeviceInfoHelperImpl> membersInjector) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public DeviceInfoHelperImpl get() {
    // Each call returns a separately constructed and injected helper; no instance is reused.
    return MembersInjectors.injectMembers(membersInjector, new DeviceInfoHelperImpl());
  }

  public static Factory<DeviceInfoHelperImpl> create(MembersInjector<DeviceInfoHelperImpl> membersInjector) {
    return new DeviceInfoHelperImpl_Factory(membersInjector);
  }
}
