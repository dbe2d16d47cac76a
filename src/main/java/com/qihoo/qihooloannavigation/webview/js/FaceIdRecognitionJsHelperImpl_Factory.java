/*
 * Produces FaceIdRecognitionJsHelperImpl objects. get() constructs the helper with no arguments
 * and passes it through the members injector, so the helper's dependency fields are filled before
 * the caller sees it. create() returns a new factory around the given injector.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FaceIdRecognitionJsHelperImpl_Factory implements Factory<FaceIdRecognitionJsHelperImpl> {
  private final MembersInjector<FaceIdRecognitionJsHelperImpl> membersInjector;

  public FaceIdRecognitionJsHelperImpl_Factory(
      MembersInjector<FaceIdRecognitionJsHelperImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FaceIdRecognitionJsHelperImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new FaceIdRecognitionJsHelperImpl());
  }

  public static Factory<FaceIdRecognitionJsHelperImpl> create(
      MembersInjector<FaceIdRecognitionJsHelperImpl> membersInjector) {
    return new FaceIdRecognitionJsHelperImpl_Factory(membersInjector);
  }
}
