/*
 * Provides IMoxieIntentCreator through the static HostMethodModule.provideMoxieIntentCreator,
 * which receives the ILoanNaviHostMethodHolder that holderProvider yields at the moment get is
 * called. The provider, fixed at construction, is the only state.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideMoxieIntentCreatorFactory implements Factory<IMoxieIntentCreator> {
  private final Provider<ILoanNaviHostMethodHolder> holderProvider;

  public HostMethodModule_ProvideMoxieIntentCreatorFactory(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    assert holderProvider != null;
    this.holderProvider = holderProvider;
  }

  public static Factory<IMoxieIntentCreator> create(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    return new HostMethodModule_ProvideMoxieIntentCreatorFactory(holderProvider);
  }

  @Override
  public IMoxieIntentCreator get() {  
    // The holder is fetched before the module method runs, so an exception from the holder
    // provider propagates from get unchanged, and a null from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        HostMethodModule.provideMoxieIntentCreator(holderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
