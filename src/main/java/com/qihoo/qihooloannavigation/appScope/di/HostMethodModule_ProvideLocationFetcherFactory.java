/*
 * Turns an ILoanNaviHostMethodHolder into an ILocationFetcher for Dagger: get asks holderProvider
 * for the holder, passes it to the static HostMethodModule.provideLocationFetcher and returns the
 * result only if it is non-null. Because no value is stored, two get calls make two module calls.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideLocationFetcherFactory implements Factory<ILocationFetcher> {
  private final Provider<ILoanNaviHostMethodHolder> holderProvider;

  public HostMethodModule_ProvideLocationFetcherFactory(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    assert holderProvider != null;
    this.holderProvider = holderProvider;
  }

  /**
   * Static entry point used in place of the constructor; it adds no checks of its own.
   */
  public static Factory<ILocationFetcher> create(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    return new HostMethodModule_ProvideLocationFetcherFactory(holderProvider);
  }

  @Override
  public ILocationFetcher get() {  
    return Preconditions.checkNotNull(
        HostMethodModule.provideLocationFetcher(holderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
