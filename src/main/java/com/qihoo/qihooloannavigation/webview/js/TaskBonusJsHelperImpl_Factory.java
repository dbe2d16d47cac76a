/*
 * Supplies TaskBonusJsHelperImpl objects to Dagger. Each get call constructs a new helper with the
 * no-argument constructor and passes it through the stored members injector, so its permission and
 * launcher fields are filled before the caller receives it.
 */
package com.qihoo.qihooloannavigation.webview.js;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskBonusJsHelperImpl_Factory implements Factory<TaskBonusJsHelperImpl> {
  private final MembersInjector<TaskBonusJsHelperImpl> membersInjector;

  public TaskBonusJsHelperImpl_Factory(
      MembersInjector<TaskBonusJsHelperImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TaskBonusJsHelperImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new TaskBonusJsHelperImpl());
  }

  public static Factory<TaskBonusJsHelperImpl> create(
      MembersInjector<TaskBonusJsHelperImpl> membersInjector) {
    return new TaskBonusJsHelperImpl_Factory(membersInjector);
  }
}
