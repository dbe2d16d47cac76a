/*
 * Creates FetchAddressInfoHelperImpl objects with the no-argument constructor and runs the
 * supplied members injector on each one before returning it. Callers therefore always receive a
 * helper whose injected fields are populated. create() wraps the injector in a new factory.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FetchAddressInfoHelperImpl_Factory implements Factory<FetchAddressInfoHelperImpl> {
  private final MembersInjector<FetchAddressInfoHelperImpl> membersInjector;

  public FetchAddressInfoHelperImpl_Factory(
      MembersInjector<FetchAddressInfoHelperImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FetchAddressInfoHelperImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new FetchAddressInfoHelperImpl());
  }

  public static Factory<FetchAddressInfoHelperImpl> create(
      MembersInjector<FetchAddressInfoHelperImpl> membersInjector) {
    return new FetchAddressInfoHelperImpl_Factory(membersInjector);
  }
}
