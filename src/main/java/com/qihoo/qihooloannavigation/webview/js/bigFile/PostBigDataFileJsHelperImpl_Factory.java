/*
 * Dagger factory for PostBigDataFileJsHelperImpl: get() constructs the object with no arguments
 * and runs it through the stored members injector, so callers receive it with its environment and
 * file-manager fields set.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PostBigDataFileJsHelperImpl_Factory implements Factory<PostBigDataFileJsHelperImpl> {
  private final MembersInjector<PostBigDataFileJsHelperImpl> membersInjector;

  public PostBigDataFileJsHelperImpl_Factory(MembersInjector<PostBigDataFileJsHelperImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PostBigDataFileJsHelperImpl get() {  
    // Construction precedes injection, and each call yields a separate object.
    return MembersInjectors.injectMembers(membersInjector, new PostBigDataFileJsHelperImpl());
  }

  public static Factory<PostBigDataFileJsHelperImpl> create(MembersInjector<PostBigDataFileJsHelperImpl> membersInjector) {  
    return new PostBigDataFileJsHelperImpl_Factory(membersInjector);
  }
}
