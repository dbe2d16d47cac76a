/*
 * Sets the context field of a WebThemeHelperImpl from a Context provider that is fixed when this
 * injector is created.
 */
package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebThemeHelperImpl_MembersInjector implements MembersInjector<WebThemeHelperImpl> {
  private static final boolean assertionsDisabled = !WebThemeHelperImpl_MembersInjector.class.desiredAssertionStatus();

  private final Provider<Context> contextProvider;

  public WebThemeHelperImpl_MembersInjector(Provider<Context> provider) {
    // The provider is checked for null only when assertions are enabled; otherwise a null fails
    // later inside injectMembers.
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.contextProvider = provider;
  }

  @Override
  public void injectMembers(WebThemeHelperImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried anew on each injection, and the instance keeps the Context returned
    // by that call.
    instance.context = contextProvider.get();
  }

  public static MembersInjector<WebThemeHelperImpl> create(Provider<Context> provider) {
    return new WebThemeHelperImpl_MembersInjector(provider);
  }
}
