/*
 * Dagger members injector that, for any FileEntry type, fills a BigFileBaseJsHelper's
 * bigFileManager field from the provider given at construction; injectMembers must run on a
 * non-null instance before that field is usable.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BigFileBaseJsHelper_MembersInjector<FileEntry> implements MembersInjector<BigFileBaseJsHelper<FileEntry>> {
  private Provider<JsBigFileManager> jsBigFileManagerProvider;

  public BigFileBaseJsHelper_MembersInjector(Provider<JsBigFileManager> jsBigFileManagerProvider) {
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
  }

  @Override
  public void injectMembers(BigFileBaseJsHelper<FileEntry> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
   // The provider is asked again on every injection call.
   instance.bigFileManager = jsBigFileManagerProvider.get();
  }
}
