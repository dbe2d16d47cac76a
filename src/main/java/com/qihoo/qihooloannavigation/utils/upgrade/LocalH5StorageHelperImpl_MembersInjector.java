/*
 * Injects the context and preference helper into an existing LocalH5StorageHelperImpl. The
 * constructor stores both providers, and injectMembers reads from them each time it runs and
 * assigns the results to the instance's fields.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import android.content.Context;

import com.qihoo.qihooloannavigation.utils.PrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalH5StorageHelperImpl_MembersInjector
    implements MembersInjector<LocalH5StorageHelperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PrefHelper> prefHelperProvider;

  public LocalH5StorageHelperImpl_MembersInjector(
      Provider<Context> contextProvider, Provider<PrefHelper> prefHelperProvider) {
    // The asserts apply only when assertions are enabled; otherwise a null provider is stored.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefHelperProvider != null;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(LocalH5StorageHelperImpl instance) {
    // Throws with a clear message for a null target rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Context is assigned before the preference helper; both are taken fresh from their providers
    // on each call.
    instance.context = contextProvider.get();
    instance.prefHelper = prefHelperProvider.get();
  }

  public static MembersInjector<LocalH5StorageHelperImpl> create(
      Provider<Context> contextProvider, Provider<PrefHelper> prefHelperProvider) {
    return new LocalH5StorageHelperImpl_MembersInjector(contextProvider, prefHelperProvider);
  }
}
