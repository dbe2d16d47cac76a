/*
 * Produces H5ResManagerImpl objects for Dagger: each get() creates a new instance with the
 * no-argument constructor and runs the stored MembersInjector on it before returning it.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class H5ResManagerImpl_Factory implements Factory<H5ResManagerImpl> {
  private final MembersInjector<H5ResManagerImpl> membersInjector;

  public H5ResManagerImpl_Factory(MembersInjector<H5ResManagerImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public H5ResManagerImpl get() {
    // Injection happens before the object is returned, so callers never see it with unset fields.
    return MembersInjectors.injectMembers(membersInjector, new H5ResManagerImpl());
  }

  public static Factory<H5ResManagerImpl> create(MembersInjector<H5ResManagerImpl> membersInjector) {
    return new H5ResManagerImpl_Factory(membersInjector);
  }
}
