/*
 * Supplies JsBigFileManagerImpl objects to Dagger. Each get call builds a new instance with the
 * no-argument constructor, passes it through the stored members injector to fill its injected
 * fields, and only then returns it.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class JsBigFileManagerImpl_Factory implements Factory<JsBigFileManagerImpl> {
  private final MembersInjector<JsBigFileManagerImpl> membersInjector;

  public JsBigFileManagerImpl_Factory(MembersInjector<JsBigFileManagerImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public JsBigFileManagerImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new JsBigFileManagerImpl());
  }

  public static Factory<JsBigFileManagerImpl> create(MembersInjector<JsBigFileManagerImpl> membersInjector) {
    return new JsBigFileManagerImpl_Factory(membersInjector);
  }
}
