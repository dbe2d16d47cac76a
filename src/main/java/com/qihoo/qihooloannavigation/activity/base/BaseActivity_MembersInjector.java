/*
 * Fills a BaseActivity's fragment injector field by taking one DispatchingAndroidInjector for
 * support fragments from the provider and assigning it straight to the activity.
 */
package com.qihoo.qihooloannavigation.activity.base;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector) {
    this.fragmentInjector = fragmentInjector;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null target is rejected before the provider is touched, so no injector is fetched for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentInjector = fragmentInjector.get();
  }
}
