/*
 * Hands out new MiaojieShouldOverrideUrlLoadingDelegateImpl objects from their no-argument
 * constructor. The factory holds no state, so create() returns one shared INSTANCE, yet each get()
 * still builds a new delegate.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import dagger.internal.Factory;

public final class MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory
    implements Factory<MiaojieShouldOverrideUrlLoadingDelegateImpl> {
  private static final MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory INSTANCE =
      new MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory();

  @Override
  public MiaojieShouldOverrideUrlLoadingDelegateImpl get() {
    return new MiaojieShouldOverrideUrlLoadingDelegateImpl();
  }

  public static Factory<MiaojieShouldOverrideUrlLoadingDelegateImpl> create() {
    return INSTANCE;
  }
}
