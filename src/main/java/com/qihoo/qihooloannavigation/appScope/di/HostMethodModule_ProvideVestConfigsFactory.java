/*
 * Provides IVestConfigs by calling the static HostMethodModule.provideVestConfigs with the
 * ILoanNaviHostMethodHolder that holderProvider returns on each get. It stores only the provider,
 * and a null result from the module is turned into a NullPointerException instead of being
 * returned.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideVestConfigsFactory implements Factory<IVestConfigs> {
  private final Provider<ILoanNaviHostMethodHolder> holderProvider;

  public HostMethodModule_ProvideVestConfigsFactory(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    assert holderProvider != null;
    this.holderProvider = holderProvider;
  }

  public static Factory<IVestConfigs> create(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    return new HostMethodModule_ProvideVestConfigsFactory(holderProvider);
  }

  @Override
  public IVestConfigs get() {  
    return Preconditions.checkNotNull(
        HostMethodModule.provideVestConfigs(holderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
