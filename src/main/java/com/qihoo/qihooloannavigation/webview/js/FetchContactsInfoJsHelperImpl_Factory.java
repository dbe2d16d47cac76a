/*
 * Produces FetchContactsInfoJsHelperImpl objects. get() calls the no-argument constructor, then
 * lets the given members injector populate the new helper's fields before returning it. create()
 * builds a new factory around that injector, and each get() returns a distinct helper.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FetchContactsInfoJsHelperImpl_Factory implements Factory<FetchContactsInfoJsHelperImpl> {
  private final MembersInjector<FetchContactsInfoJsHelperImpl> membersInjector;

  public FetchContactsInfoJsHelperImpl_Factory(
      MembersInjector<FetchContactsInfoJsHelperImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FetchContactsInfoJsHelperImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new FetchContactsInfoJsHelperImpl());
  }

  public static Factory<FetchContactsInfoJsHelperImpl> create(
      MembersInjector<FetchContactsInfoJsHelperImpl> membersInjector) {
    return new FetchContactsInfoJsHelperImpl_Factory(membersInjector);
  }
}
