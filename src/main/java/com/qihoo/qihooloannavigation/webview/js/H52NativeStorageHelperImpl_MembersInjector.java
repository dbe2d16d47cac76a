/*
 * Gives an H52NativeStorageHelperImpl its single dependency: an H5StorageDbHelper taken from the
 * provider and written to the dbHelper field. The helper's factory calls injectMembers right after
 * constructing each instance.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H52NativeStorageHelperImpl_MembersInjector implements MembersInjector<H52NativeStorageHelperImpl> {
  private final Provider<H5StorageDbHelper> h5StorageDbHelperProvider;

  public H52NativeStorageHelperImpl_MembersInjector(
      Provider<H5StorageDbHelper> h5StorageDbHelperProvider) {
    assert h5StorageDbHelperProvider != null;
    this.h5StorageDbHelperProvider = h5StorageDbHelperProvider;
  }

  @Override
  public void injectMembers(H52NativeStorageHelperImpl instance) {
    // A null target fails here before the database helper provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked for a value on every injection, so whether helpers share one database
    // helper depends on how that provider is scoped.
    instance.dbHelper = h5StorageDbHelperProvider.get();
  }

  public static MembersInjector<H52NativeStorageHelperImpl> create(
      Provider<H5StorageDbHelper> h5StorageDbHelperProvider) {
    return new H52NativeStorageHelperImpl_MembersInjector(h5StorageDbHelperProvider);
  }
}
