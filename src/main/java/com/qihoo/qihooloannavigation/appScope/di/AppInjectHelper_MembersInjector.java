/*
 * Fills the two dispatching-injector fields of an AppInjectHelper, one for activities and one for
 * services, from Dagger providers captured at construction. create is the static entry point that
 * wraps the constructor. injectMembers then asks each provider for a value once per call and
 * writes the results straight into the target's fields, activity injector first.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import android.app.Activity;
import android.app.Service;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AppInjectHelper_MembersInjector implements MembersInjector<AppInjectHelper> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  public AppInjectHelper_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
    // These null checks are assert statements, so they run only when Java assertions are enabled.
    assert activityInjectorProvider != null;
    this.activityInjectorProvider = activityInjectorProvider;
    assert serviceInjectorProvider != null;
    this.serviceInjectorProvider = serviceInjectorProvider;
  }

  public static MembersInjector<AppInjectHelper> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
    return new AppInjectHelper_MembersInjector(activityInjectorProvider, serviceInjectorProvider);
  }

  @Override
  public void injectMembers(AppInjectHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writing the fields directly from this class needs them to be visible within this package, so
    // they cannot be made private in AppInjectHelper.
    instance.dispatchingActivityInjector = activityInjectorProvider.get();
    instance.dispatchingServiceInjector = serviceInjectorProvider.get();
  }
}
