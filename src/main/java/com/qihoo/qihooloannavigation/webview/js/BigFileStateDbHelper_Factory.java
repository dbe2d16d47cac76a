/*
 * Builds BigFileStateDbHelper objects for the Dagger graph. get() first asks the context provider
 * for a Context and passes it to the constructor, then runs the members injector on the new
 * object. Constructor arguments are therefore resolved before any field injection.
 * MembersInjectors.injectMembers returns the same instance it was given. create() is the static
 * way to obtain the factory from its two providers.
 */
package com.qihoo.qihooloannavigation.webview.js;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BigFileStateDbHelper_Factory implements Factory<BigFileStateDbHelper> {
  private final MembersInjector<BigFileStateDbHelper> membersInjector;

  private final Provider<Context> contextProvider;

  public BigFileStateDbHelper_Factory(
      MembersInjector<BigFileStateDbHelper> membersInjector, Provider<Context> contextProvider) {
    // Java assertions run only when the JVM enables them, so without them a null argument is
    // stored here and fails only later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BigFileStateDbHelper get() {
    // Each call builds a new helper and asks the provider for a Context again; whether that
    // Context is shared depends on how the provider is bound.
    return MembersInjectors.injectMembers(membersInjector, new BigFileStateDbHelper(contextProvider.get()));
  }

  public static Factory<BigFileStateDbHelper> create(
      MembersInjector<BigFileStateDbHelper> membersInjector, Provider<Context> contextProvider) {
    return new BigFileStateDbHelper_Factory(membersInjector, contextProvider);
  }
}
