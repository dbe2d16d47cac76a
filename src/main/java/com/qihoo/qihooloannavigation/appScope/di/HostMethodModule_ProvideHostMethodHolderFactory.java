/*
 * Builds an ILoanNaviHostMethodHolder, the type that the other HostMethodModule factories here
 * consume, from an Android Context. Each get call pulls a Context from contextProvider and hands
 * it to the static HostMethodModule.provideHostMethodHolder.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import android.content.Context;

import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostMethodModule_ProvideHostMethodHolderFactory implements Factory<ILoanNaviHostMethodHolder> {
  private final Provider<Context> contextProvider;

  public HostMethodModule_ProvideHostMethodHolderFactory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<ILoanNaviHostMethodHolder> create(Provider<Context> contextProvider) {  
    return new HostMethodModule_ProvideHostMethodHolderFactory(contextProvider);
  }

  @Override
  public ILoanNaviHostMethodHolder get() {  
    // A null holder fails fast here with NullPointerException.
    return Preconditions.checkNotNull(
        HostMethodModule.provideHostMethodHolder(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
