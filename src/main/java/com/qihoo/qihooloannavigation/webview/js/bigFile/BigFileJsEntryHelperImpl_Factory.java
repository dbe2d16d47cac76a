/*
 * Dagger factory that builds a BigFileJsEntryHelperImpl with its no-argument constructor and then
 * fills its fields through the supplied members injector, so every object returned by get()
 * arrives already injected.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BigFileJsEntryHelperImpl_Factory implements Factory<BigFileJsEntryHelperImpl> {
  private final MembersInjector<BigFileJsEntryHelperImpl> membersInjector;

  public BigFileJsEntryHelperImpl_Factory(MembersInjector<BigFileJsEntryHelperImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BigFileJsEntryHelperImpl get() {  
    // Construction comes first and injection second; the Dagger helper returns the same instance
    // it was given, now with its fields set.
    return MembersInjectors.injectMembers(membersInjector, new BigFileJsEntryHelperImpl());
  }

  public static Factory<BigFileJsEntryHelperImpl> create(MembersInjector<BigFileJsEntryHelperImpl> membersInjector) {  
    return new BigFileJsEntryHelperImpl_Factory(membersInjector);
  }
}
