/*
 * Dagger factory for FaceRecognitionBigFileJsHelperImpl: get() makes the object with its
 * no-argument constructor, then passes it through the held members injector before returning it.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FaceRecognitionBigFileJsHelperImpl_Factory implements Factory<FaceRecognitionBigFileJsHelperImpl> {
  private final MembersInjector<FaceRecognitionBigFileJsHelperImpl> membersInjector;

  public FaceRecognitionBigFileJsHelperImpl_Factory(MembersInjector<FaceRecognitionBigFileJsHelperImpl> membersInjector) {  
    // The check runs only when assertions are enabled, so without them a null injector is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FaceRecognitionBigFileJsHelperImpl get() {  
    return MembersInjectors.injectMembers(membersInjector, new FaceRecognitionBigFileJsHelperImpl());
  }

  public static Factory<FaceRecognitionBigFileJsHelperImpl> create(MembersInjector<FaceRecognitionBigFileJsHelperImpl> membersInjector) {  
    return new FaceRecognitionBigFileJsHelperImpl_Factory(membersInjector);
  }
}
