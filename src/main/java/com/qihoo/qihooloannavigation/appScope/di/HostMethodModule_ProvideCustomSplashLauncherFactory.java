/*
 * Produces the ICustomSplashLauncher binding: each get call fetches an ILoanNaviHostMethodHolder
 * from holderProvider and passes it to the static HostMethodModule.provideCustomSplashLauncher.
 * Nothing is cached here, so whether callers share one instance depends on the provider and the
 * module method.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ICustomSplashLauncher;
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideCustomSplashLauncherFactory implements Factory<ICustomSplashLauncher> {
  private final Provider<ILoanNaviHostMethodHolder> holderProvider;

  public HostMethodModule_ProvideCustomSplashLauncherFactory(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    assert holderProvider != null;
    this.holderProvider = holderProvider;
  }

  public static Factory<ICustomSplashLauncher> create(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    return new HostMethodModule_ProvideCustomSplashLauncherFactory(holderProvider);
  }

  @Override
  public ICustomSplashLauncher get() {  
    // checkNotNull returns the launcher unchanged when present and throws NullPointerException
    // with the message below when absent.
    return Preconditions.checkNotNull(
        HostMethodModule.provideCustomSplashLauncher(holderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
