/*
 * Sets the application field of a DeviceInfoHelperImpl from a provider of the Android Application
 * object. The provider is supplied once at construction.
 */
package com.qihoo.qihooloannavigation.utils;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInfoHelperImpl_MembersInjector implements MembersInjector<DeviceInfoHelperImpl> {
  private static final boolean assertionsDisabled = !DeviceInfoHelperImpl_MembersInjector.class.desiredAssertionStatus();

  private final Provider<Application> applicationProvider;

  public DeviceInfoHelperImpl_MembersInjector(Provider<Application> provider) {
    // This null check runs only with assertions enabled; otherwise a null provider fails later
    // inside injectMembers.
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = provider;
  }

  @Override
  public void injectMembers(DeviceInfoHelperImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is filled by a fresh provider lookup on every injectMembers call.
    instance.application = applicationProvider.get();
  }

  public static MembersInjector<DeviceInfoHelperImpl> create(Provider<Application> provider) {
    return new DeviceInfoHelperImpl_MembersInjector(provider);
  }
}
