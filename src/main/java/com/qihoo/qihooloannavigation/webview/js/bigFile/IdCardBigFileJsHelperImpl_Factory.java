/*
 * Dagger factory for IdCardBigFileJsHelperImpl: get() constructs a bare instance and runs it
 * through the stored members injector, which sets its permission, file-manager and launcher
 * fields.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class IdCardBigFileJsHelperImpl_Factory implements Factory<IdCardBigFileJsHelperImpl> {
  private final MembersInjector<IdCardBigFileJsHelperImpl> membersInjector;

  public IdCardBigFileJsHelperImpl_Factory(MembersInjector<IdCardBigFileJsHelperImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public IdCardBigFileJsHelperImpl get() {  
    // A new object is built on every call; this factory keeps no cached instance.
    return MembersInjectors.injectMembers(membersInjector, new IdCardBigFileJsHelperImpl());
  }

  public static Factory<IdCardBigFileJsHelperImpl> create(MembersInjector<IdCardBigFileJsHelperImpl> membersInjector) {  
    return new IdCardBigFileJsHelperImpl_Factory(membersInjector);
  }
}
