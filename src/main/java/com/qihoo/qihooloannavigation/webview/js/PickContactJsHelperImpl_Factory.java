/*
 * Supplies PickContactJsHelperImpl objects to Dagger. Each get call builds a new helper with the
 * no-argument constructor, then runs the stored members injector over it so its injected fields
 * are set before it is returned.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PickContactJsHelperImpl_Factory implements Factory<PickContactJsHelperImpl> {
  private final MembersInjector<PickContactJsHelperImpl> membersInjector;

  public PickContactJsHelperImpl_Factory(MembersInjector<PickContactJsHelperImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PickContactJsHelperImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new PickContactJsHelperImpl());
  }

  public static Factory<PickContactJsHelperImpl> create(MembersInjector<PickContactJsHelperImpl> membersInjector) {
    return new PickContactJsHelperImpl_Factory(membersInjector);
  }
}
