/*
 * Backs the IStatisticLogger binding: get resolves an ILoanNaviHostMethodHolder via holderProvider
 * and returns what the static HostMethodModule.provideStatisticLogger builds from it. No logger is
 * kept between calls, so whether callers share one depends on the holder provider and the module
 * method.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideStatisticLoggerFactory implements Factory<IStatisticLogger> {
  private final Provider<ILoanNaviHostMethodHolder> holderProvider;

  public HostMethodModule_ProvideStatisticLoggerFactory(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    assert holderProvider != null;
    this.holderProvider = holderProvider;
  }

  public static Factory<IStatisticLogger> create(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    return new HostMethodModule_ProvideStatisticLoggerFactory(holderProvider);
  }

  @Override
  public IStatisticLogger get() {  
    // Rejects a null logger with NullPointerException.
    return Preconditions.checkNotNull(
        HostMethodModule.provideStatisticLogger(holderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
