/*
 * Supplies H5StorageDbHelper for Dagger through the module's companion object. get() delegates to
 * createH5StorageDbHelper, which gets a Context from the provider, passes it to the companion's
 * provide method, and rejects a null result.
 */
package com.qihoo.qihooloannavigation.webview.di;

import android.content.Context;

import com.qihoo.qihooloannavigation.webview.js.H5StorageDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JsObjHelperModule_Companion_ProvideH5StorageDbHelperFactory implements Factory<H5StorageDbHelper> {
  private JsObjHelperModule.Companion companion;

  private Provider<Context> contextProvider;

  public H5StorageDbHelper createH5StorageDbHelper() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the provide
    // method returns null.
    return Preconditions.checkNotNull(
        companion.provideH5StorageDbHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public H5StorageDbHelper get() {
    return createH5StorageDbHelper();
  }
}
