/*
 * Supplies an IChannelMarker to Dagger by asking the static HostMethodModule.provideChannelMarker
 * to derive it from an ILoanNaviHostMethodHolder. The holder is requested from the provider given
 * at construction on every get call, and this class keeps no result of its own.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker;
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideChannelMarkerFactory implements Factory<IChannelMarker> {
  private final Provider<ILoanNaviHostMethodHolder> holderProvider;

  public HostMethodModule_ProvideChannelMarkerFactory(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    assert holderProvider != null;
    this.holderProvider = holderProvider;
  }

  public static Factory<IChannelMarker> create(
      Provider<ILoanNaviHostMethodHolder> holderProvider) {  
    return new HostMethodModule_ProvideChannelMarkerFactory(holderProvider);
  }

  @Override
  public IChannelMarker get() {  
    // A null marker from the module method is turned into a NullPointerException here rather than
    // handed to the caller.
    return Preconditions.checkNotNull(
        HostMethodModule.provideChannelMarker(holderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
