/*
 * Supplies ILivePageLauncher instances by handing the ILoanNaviHostMethodHolder from
 * holderProvider to the static HostMethodModule.provideLivePageLauncher on each get call.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher;
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideLivePageLauncherFactory implements Factory<ILivePageLauncher> {
  private final Provider<ILoanNaviHostMethodHolder> holderProvider;

  public HostMethodModule_ProvideLivePageLauncherFactory(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    // This check is skipped unless Java assertions are enabled; a null provider would then surface
    // as a NullPointerException on the first get.
    assert holderProvider != null;
    this.holderProvider = holderProvider;
  }

  public static Factory<ILivePageLauncher> create(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    return new HostMethodModule_ProvideLivePageLauncherFactory(holderProvider);
  }

  @Override
  public ILivePageLauncher get() {  
    return Preconditions.checkNotNull(
        HostMethodModule.provideLivePageLauncher(holderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
