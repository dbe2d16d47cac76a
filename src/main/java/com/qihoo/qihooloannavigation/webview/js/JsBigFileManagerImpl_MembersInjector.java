/*
 * Fills the injectable fields of an already built JsBigFileManagerImpl from three Dagger
 * providers: the Android context, the big-file state database helper and the H5 resource manager.
 * The matching factory applies a members injector of this type to each new instance, so the
 * object's fields are unset until injectMembers has run on it.
 */
package com.qihoo.qihooloannavigation.webview.js;

import android.content.Context;

import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JsBigFileManagerImpl_MembersInjector implements MembersInjector<JsBigFileManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<BigFileStateDbHelper> bigFileStateDbHelperProvider;

  private final Provider<H5ResManager> h5ResManagerProvider;

  public JsBigFileManagerImpl_MembersInjector(Provider<Context> contextProvider, Provider<BigFileStateDbHelper> bigFileStateDbHelperProvider, Provider<H5ResManager> h5ResManagerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and throws only later, when injectMembers calls get on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bigFileStateDbHelperProvider != null;
    this.bigFileStateDbHelperProvider = bigFileStateDbHelperProvider;
    assert h5ResManagerProvider != null;
    this.h5ResManagerProvider = h5ResManagerProvider;
  }

  @Override
  public void injectMembers(JsBigFileManagerImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider again, in this order. If a later provider throws, the fields
    // already assigned keep their new values.
    instance.context = contextProvider.get();
    instance.dbHelper = bigFileStateDbHelperProvider.get();
    instance.h5ResManager = h5ResManagerProvider.get();
  }

  public static MembersInjector<JsBigFileManagerImpl> create(Provider<Context> contextProvider, Provider<BigFileStateDbHelper> bigFileStateDbHelperProvider, Provider<H5ResManager> h5ResManagerProvider) {
    return new JsBigFileManagerImpl_MembersInjector(contextProvider, bigFileStateDbHelperProvider, h5ResManagerProvider);
  }
}
