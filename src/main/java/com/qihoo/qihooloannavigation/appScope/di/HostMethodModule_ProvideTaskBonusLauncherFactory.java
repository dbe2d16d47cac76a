/*
 * Creates ITaskBonusLauncher values on demand: each get call reads the holder from holderProvider
 * and passes it to the static HostMethodModule.provideTaskBonusLauncher. The single provider field
 * is the only state, captured by the constructor, which create wraps.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.ITaskBonusLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideTaskBonusLauncherFactory implements Factory<ITaskBonusLauncher> {
  private final Provider<ILoanNaviHostMethodHolder> holderProvider;

  public HostMethodModule_ProvideTaskBonusLauncherFactory(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    assert holderProvider != null;
    this.holderProvider = holderProvider;
  }

  public static Factory<ITaskBonusLauncher> create(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    return new HostMethodModule_ProvideTaskBonusLauncherFactory(holderProvider);
  }

  @Override
  public ITaskBonusLauncher get() {  
    // A null return from the module ends in NullPointerException rather than a null launcher.
    return Preconditions.checkNotNull(
        HostMethodModule.provideTaskBonusLauncher(holderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
