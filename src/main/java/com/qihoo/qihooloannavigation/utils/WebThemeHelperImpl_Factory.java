/*
 * Creates WebThemeHelperImpl through its no-argument constructor and then runs the supplied
 * MembersInjector, so injection is finished before get() returns the object.
 */
package com.qihoo.qihooloannavigation.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WebThemeHelperImpl_Factory implements Factory<WebThemeHelperImpl> {
  private static final boolean assertionsDisabled = !WebThemeHelperImpl_Factory.class.desiredAssertionStatus();

  private final MembersInjector<WebThemeHelperImpl> membersInjector;

  public WebThemeHelperImpl_Factory(MembersInjector<WebThemeHelperImpl> membersInjector) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public WebThemeHelperImpl get() {
    // Each call returns a newly built and injected helper; nothing besides the injector is
    // retained.
    return MembersInjectors.injectMembers(membersInjector, new WebThemeHelperImpl());
  }

  public static Factory<WebThemeHelperImpl> create(MembersInjector<WebThemeHelperImpl> membersInjector) {
    return new WebThemeHelperImpl_Factory(membersInjector);
  }
}
