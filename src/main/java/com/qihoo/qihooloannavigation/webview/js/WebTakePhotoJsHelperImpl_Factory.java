/*
 * Supplies WebTakePhotoJsHelperImpl objects to Dagger. Each get call builds a new helper with the
 * no-argument constructor and runs the stored members injector over it, so its permission helper
 * and big-file manager are set before it is returned.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WebTakePhotoJsHelperImpl_Factory implements Factory<WebTakePhotoJsHelperImpl> {
  private final MembersInjector<WebTakePhotoJsHelperImpl> membersInjector;

  public WebTakePhotoJsHelperImpl_Factory(MembersInjector<WebTakePhotoJsHelperImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public WebTakePhotoJsHelperImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new WebTakePhotoJsHelperImpl());
  }

  public static Factory<WebTakePhotoJsHelperImpl> create(MembersInjector<WebTakePhotoJsHelperImpl> membersInjector) {
    return new WebTakePhotoJsHelperImpl_Factory(membersInjector);
  }
}
