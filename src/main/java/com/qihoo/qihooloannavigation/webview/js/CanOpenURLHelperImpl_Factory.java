/*
 * Supplies CanOpenURLHelperImpl objects that need no dependencies. One shared factory instance
 * serves every caller, but get() still builds a new helper on each call.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.internal.Factory;

public final class CanOpenURLHelperImpl_Factory implements Factory<CanOpenURLHelperImpl> {
  private static final CanOpenURLHelperImpl_Factory INSTANCE =
      new CanOpenURLHelperImpl_Factory();

  @Override
  public CanOpenURLHelperImpl get() {
    return new CanOpenURLHelperImpl();
  }

  public static Factory<CanOpenURLHelperImpl> create() {
    return INSTANCE;
  }
}
