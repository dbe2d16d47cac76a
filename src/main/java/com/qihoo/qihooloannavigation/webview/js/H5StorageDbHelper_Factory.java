/*
 * Builds H5StorageDbHelper objects for Dagger: each get() constructs one with a Context from the
 * provider, then runs the members injector on it before returning it.
 */
package com.qihoo.qihooloannavigation.webview.js;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class H5StorageDbHelper_Factory implements Factory<H5StorageDbHelper> {
  private MembersInjector<H5StorageDbHelper> membersInjector;

  private Provider<Context> contextProvider;

  public H5StorageDbHelper_Factory(
      MembersInjector<H5StorageDbHelper> membersInjector,
      Provider<Context> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public H5StorageDbHelper get() {
    // Constructor arguments come first, then field injection on the new object, which
    // MembersInjectors.injectMembers returns.
    return MembersInjectors.injectMembers(membersInjector, new H5StorageDbHelper(contextProvider.get()));
  }
}
