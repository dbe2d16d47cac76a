/*
 * Creates H52NativeStorageHelperImpl objects through the no-argument constructor and runs the
 * stored members injector on each before returning it. Every helper handed out therefore already
 * has its storage dependency set. create() wraps an injector in a new factory.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class H52NativeStorageHelperImpl_Factory implements Factory<H52NativeStorageHelperImpl> {
  private final MembersInjector<H52NativeStorageHelperImpl> membersInjector;

  public H52NativeStorageHelperImpl_Factory(
      MembersInjector<H52NativeStorageHelperImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public H52NativeStorageHelperImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new H52NativeStorageHelperImpl());
  }

  public static Factory<H52NativeStorageHelperImpl> create(
      MembersInjector<H52NativeStorageHelperImpl> membersInjector) {
    return new H52NativeStorageHelperImpl_Factory(membersInjector);
  }
}
