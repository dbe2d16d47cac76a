/*
 * Dagger factory for PhotoBigFileJsHelperImpl: get() calls the no-argument constructor and then
 * lets the stored members injector fill its fields before handing the object out.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PhotoBigFileJsHelperImpl_Factory implements Factory<PhotoBigFileJsHelperImpl> {
  private final MembersInjector<PhotoBigFileJsHelperImpl> membersInjector;

  public PhotoBigFileJsHelperImpl_Factory(MembersInjector<PhotoBigFileJsHelperImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PhotoBigFileJsHelperImpl get() {  
    // Every call builds and injects a separate instance; no caching happens here.
    return MembersInjectors.injectMembers(membersInjector, new PhotoBigFileJsHelperImpl());
  }

  public static Factory<PhotoBigFileJsHelperImpl> create(MembersInjector<PhotoBigFileJsHelperImpl> membersInjector) {  
    return new PhotoBigFileJsHelperImpl_Factory(membersInjector);
  }
}
