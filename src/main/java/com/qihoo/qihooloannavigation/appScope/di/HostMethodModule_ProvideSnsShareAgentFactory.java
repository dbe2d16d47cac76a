/*
 * Yields ISnsShareAgent objects for injection by calling the static
 * HostMethodModule.provideSnsShareAgent with a holder taken from holderProvider each time get
 * runs. The class holds only that provider, set once through create or the constructor.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideSnsShareAgentFactory implements Factory<ISnsShareAgent> {
  private final Provider<ILoanNaviHostMethodHolder> holderProvider;

  public HostMethodModule_ProvideSnsShareAgentFactory(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    assert holderProvider != null;
    this.holderProvider = holderProvider;
  }

  public static Factory<ISnsShareAgent> create(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    return new HostMethodModule_ProvideSnsShareAgentFactory(holderProvider);
  }

  @Override
  public ISnsShareAgent get() {  
    // A null from the module method is never passed on; checkNotNull throws instead.
    return Preconditions.checkNotNull(
        HostMethodModule.provideSnsShareAgent(holderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
