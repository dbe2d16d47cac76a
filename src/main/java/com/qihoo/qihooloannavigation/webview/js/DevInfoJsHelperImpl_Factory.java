/*
 * Creates DevInfoJsHelperImpl through its no-argument constructor, then fills its fields through
 * the supplied members injector before returning it. create() wraps that injector in a new
 * factory, and each get() call yields a separate, fully injected helper.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DevInfoJsHelperImpl_Factory implements Factory<DevInfoJsHelperImpl> {
  private final MembersInjector<DevInfoJsHelperImpl> membersInjector;

  public DevInfoJsHelperImpl_Factory(MembersInjector<DevInfoJsHelperImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DevInfoJsHelperImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new DevInfoJsHelperImpl());
  }

  public static Factory<DevInfoJsHelperImpl> create(
      MembersInjector<DevInfoJsHelperImpl> membersInjector) {
    return new DevInfoJsHelperImpl_Factory(membersInjector);
  }
}
