/*
 * Builds FetchInfoLogsJsHelperImpl objects. A no-argument construction is followed at once by
 * member injection through the stored injector, so each returned helper already holds its
 * dependencies. create() is the static way to wrap an injector in this factory.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FetchInfoLogsJsHelperImpl_Factory implements Factory<FetchInfoLogsJsHelperImpl> {
  private final MembersInjector<FetchInfoLogsJsHelperImpl> membersInjector;

  public FetchInfoLogsJsHelperImpl_Factory(
      MembersInjector<FetchInfoLogsJsHelperImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FetchInfoLogsJsHelperImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new FetchInfoLogsJsHelperImpl());
  }

  public static Factory<FetchInfoLogsJsHelperImpl> create(
      MembersInjector<FetchInfoLogsJsHelperImpl> membersInjector) {
    return new FetchInfoLogsJsHelperImpl_Factory(membersInjector);
  }
}
