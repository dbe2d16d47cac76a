/*
 * Produces H5RequestDelegateImpl objects. get() builds the delegate with no arguments, then passes
 * it through the members injector so its fields are filled before it is returned. create() builds
 * a new factory around the given injector.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class H5RequestDelegateImpl_Factory implements Factory<H5RequestDelegateImpl> {
  private final MembersInjector<H5RequestDelegateImpl> membersInjector;

  public H5RequestDelegateImpl_Factory(
      MembersInjector<H5RequestDelegateImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public H5RequestDelegateImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new H5RequestDelegateImpl());
  }

  public static Factory<H5RequestDelegateImpl> create(
      MembersInjector<H5RequestDelegateImpl> membersInjector) {
    return new H5RequestDelegateImpl_Factory(membersInjector);
  }
}
