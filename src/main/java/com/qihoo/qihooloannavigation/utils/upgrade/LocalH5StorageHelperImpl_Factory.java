/*
 * Supplies LocalH5StorageHelperImpl objects for Dagger: get() constructs a new instance and
 * returns it only after the stored MembersInjector has set its fields.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LocalH5StorageHelperImpl_Factory implements Factory<LocalH5StorageHelperImpl> {
  private final MembersInjector<LocalH5StorageHelperImpl> membersInjector;

  public LocalH5StorageHelperImpl_Factory(
      MembersInjector<LocalH5StorageHelperImpl> membersInjector) {
    // This check happens only when assertions are enabled; without them a null injector would fail
    // on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LocalH5StorageHelperImpl get() {
    // There is no caching here, so every call creates a separate helper object.
    return MembersInjectors.injectMembers(membersInjector, new LocalH5StorageHelperImpl());
  }

  public static Factory<LocalH5StorageHelperImpl> create(
      MembersInjector<LocalH5StorageHelperImpl> membersInjector) {
    return new LocalH5StorageHelperImpl_Factory(membersInjector);
  }
}
