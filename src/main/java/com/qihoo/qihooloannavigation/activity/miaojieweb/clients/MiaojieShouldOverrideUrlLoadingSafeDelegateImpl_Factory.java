/*
 * Produces MiaojieShouldOverrideUrlLoadingSafeDelegateImpl objects, which have no dependencies.
 * The factory keeps no fields, so one static INSTANCE serves every create() call, and each get()
 * constructs a new, separate delegate.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import dagger.internal.Factory;

public final class MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_Factory
    implements Factory<MiaojieShouldOverrideUrlLoadingSafeDelegateImpl> {
  private static final MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_Factory INSTANCE =
      new MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_Factory();

  @Override
  public MiaojieShouldOverrideUrlLoadingSafeDelegateImpl get() {
    return new MiaojieShouldOverrideUrlLoadingSafeDelegateImpl();
  }

  public static Factory<MiaojieShouldOverrideUrlLoadingSafeDelegateImpl> create() {
    return INSTANCE;
  }
}
