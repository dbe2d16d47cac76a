/*
 * Fills a BaseFragment's activityContext and childFragmentInjector fields by calling each
 * provider's get() once for every injectMembers call.
 */
package com.qihoo.qihooloannavigation.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {

    private Provider<Activity> activity;

    private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    public BaseFragment_MembersInjector(
            Provider<Activity> activity,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
        this.activity = activity;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        // A null fragment fails fast with a NullPointerException before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The fields are assigned directly, so they must be visible from this package, and
        // whatever the providers return is stored unchecked.
        instance.activityContext = activity.get();
        instance.childFragmentInjector = fragmentInjectorProvider.get();
    }
}
