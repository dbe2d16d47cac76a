/*
 * Supplies FileChooserDelegateImpl objects: get() runs the no-argument constructor and then lets
 * membersInjector set the injected fields, so the delegate gets its dependencies through fields
 * rather than constructor arguments.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FileChooserDelegateImpl_Factory implements Factory<FileChooserDelegateImpl> {
  private final MembersInjector<FileChooserDelegateImpl> membersInjector;

  public FileChooserDelegateImpl_Factory(
      MembersInjector<FileChooserDelegateImpl> membersInjector) {
    // The assert runs only when assertions are enabled; otherwise a null injector is stored anyway
    // and fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FileChooserDelegateImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new FileChooserDelegateImpl());
  }

  public static Factory<FileChooserDelegateImpl> create(
      MembersInjector<FileChooserDelegateImpl> membersInjector) {
    return new FileChooserDelegateImpl_Factory(membersInjector);
  }
}
