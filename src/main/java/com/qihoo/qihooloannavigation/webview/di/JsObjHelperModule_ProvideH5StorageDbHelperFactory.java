/*
 * Supplies H5StorageDbHelper for Dagger by calling the static module method with a Context taken
 * from the provider; get() and createH5StorageDbHelper return the same result.
 */
package com.qihoo.qihooloannavigation.webview.di;

import android.content.Context;

import com.qihoo.qihooloannavigation.webview.js.H5StorageDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JsObjHelperModule_ProvideH5StorageDbHelperFactory implements Factory<H5StorageDbHelper> {
  private final Provider<Context> contextProvider;

  public JsObjHelperModule_ProvideH5StorageDbHelperFactory(Provider<Context> contextProvider) {
    // Checked only when assertions are enabled; a null provider otherwise fails when the helper is
    // created.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public H5StorageDbHelper createH5StorageDbHelper() {
    // The Context is read from the provider on every call, and a null return from the module
    // method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        JsObjHelperModule.provideH5StorageDbHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public H5StorageDbHelper get() {
    return createH5StorageDbHelper();
  }

  /**
   * Static shortcut that wraps the given provider in a new factory.
   */
  public static Factory<H5StorageDbHelper> create(Provider<Context> contextProvider) {
    return new JsObjHelperModule_ProvideH5StorageDbHelperFactory(contextProvider);
  }
}
