/*
 * Builds a WebPagePushManagerImpl on demand: get() takes a Context from contextProvider, passes it
 * to the constructor, and then hands the new object to membersInjector so its injected fields are
 * set before it is returned.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebPagePushManagerImpl_Factory implements Factory<WebPagePushManagerImpl> {
  private final MembersInjector<WebPagePushManagerImpl> membersInjector;

  private final Provider<Context> contextProvider;

  public WebPagePushManagerImpl_Factory(
      MembersInjector<WebPagePushManagerImpl> membersInjector, Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebPagePushManagerImpl get() {
    // Each call makes a new instance, and injectMembers returns the object it was given, so the
    // caller receives the instance after both construction and field injection.
    return MembersInjectors.injectMembers(
        membersInjector, new WebPagePushManagerImpl(contextProvider.get()));
  }

  public static Factory<WebPagePushManagerImpl> create(
      MembersInjector<WebPagePushManagerImpl> membersInjector, Provider<Context> contextProvider) {
    return new WebPagePushManagerImpl_Factory(membersInjector, contextProvider);
  }
}
