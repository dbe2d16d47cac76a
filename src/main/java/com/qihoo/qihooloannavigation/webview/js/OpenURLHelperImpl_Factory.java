/*
 * Creates OpenURLHelperImpl objects for Dagger: each get() builds a new instance with the
 * no-argument constructor and passes it to the stored members injector.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OpenURLHelperImpl_Factory implements Factory<OpenURLHelperImpl> {
  private MembersInjector<OpenURLHelperImpl> membersInjector;

  public OpenURLHelperImpl_Factory(MembersInjector<OpenURLHelperImpl> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public OpenURLHelperImpl get() {
    // Each call returns a separate new object whose fields the injector fills before it is
    // returned.
    return MembersInjectors.injectMembers(membersInjector, new OpenURLHelperImpl());
  }
}
