/*
 * Builds ApkDownloadHelperImpl objects for Dagger: get() makes one with the no-argument
 * constructor, then passes it through the stored MembersInjector so its fields are set before it
 * is returned.
 */
package com.qihoo.qihooloannavigation.utils.upgrade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ApkDownloadHelperImpl_Factory implements Factory<ApkDownloadHelperImpl> {
  private final MembersInjector<ApkDownloadHelperImpl> membersInjector;

  public ApkDownloadHelperImpl_Factory(MembersInjector<ApkDownloadHelperImpl> membersInjector) {
    // The assert runs only when the JVM has assertions enabled; otherwise a null injector is
    // stored and fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ApkDownloadHelperImpl get() {
    // Nothing is cached, so each call returns a new, fully injected instance.
    return MembersInjectors.injectMembers(membersInjector, new ApkDownloadHelperImpl());
  }

  public static Factory<ApkDownloadHelperImpl> create(
      MembersInjector<ApkDownloadHelperImpl> membersInjector) {
    return new ApkDownloadHelperImpl_Factory(membersInjector);
  }
}
