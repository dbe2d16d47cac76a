/*
 * Builds MiaojieH5UpdateHelperImpl objects for Dagger: each get() creates a new object with the
 * no-argument constructor, then applies the stored MembersInjector so it is returned with its
 * dependencies set.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MiaojieH5UpdateHelperImpl_Factory
    implements Factory<MiaojieH5UpdateHelperImpl> {
  private final MembersInjector<MiaojieH5UpdateHelperImpl> membersInjector;

  public MiaojieH5UpdateHelperImpl_Factory(
      MembersInjector<MiaojieH5UpdateHelperImpl> membersInjector) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MiaojieH5UpdateHelperImpl get() {
    // Every call returns a distinct instance; any sharing has to come from whatever holds this
    // factory.
    return MembersInjectors.injectMembers(membersInjector, new MiaojieH5UpdateHelperImpl());
  }

  public static Factory<MiaojieH5UpdateHelperImpl> create(
      MembersInjector<MiaojieH5UpdateHelperImpl> membersInjector) {
    return new MiaojieH5UpdateHelperImpl_Factory(membersInjector);
  }
}
