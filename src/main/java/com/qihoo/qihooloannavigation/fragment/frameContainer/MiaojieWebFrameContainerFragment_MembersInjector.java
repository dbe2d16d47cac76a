/*
 * Injects a MiaojieWebFrameContainerFragment with an Activity, a Dagger dispatcher for child
 * support fragments and a WebThemeHelper. The three providers are set once when the injector is
 * built. injectMembers then assigns one value from each provider to the fragment's fields, which
 * must stay accessible from this package.
 */
package com.qihoo.qihooloannavigation.fragment.frameContainer;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.qihoo.qihooloannavigation.utils.WebThemeHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MiaojieWebFrameContainerFragment_MembersInjector
    implements MembersInjector<MiaojieWebFrameContainerFragment> {
  /**
   * Supplies whichever Activity the surrounding Dagger component binds, and the fragment keeps it
   * as activityContext.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<WebThemeHelper> webThemeHelperProvider;

  public MiaojieWebFrameContainerFragment_MembersInjector(
      Provider<Activity> activityProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<WebThemeHelper> webThemeHelperProvider) {
    // Null checks here run only with assertions enabled.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert fragmentInjectorProvider != null;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    assert webThemeHelperProvider != null;
    this.webThemeHelperProvider = webThemeHelperProvider;
  }

  public static MembersInjector<MiaojieWebFrameContainerFragment> create(
      Provider<Activity> activityProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<WebThemeHelper> webThemeHelperProvider) {
    return new MiaojieWebFrameContainerFragment_MembersInjector(
        activityProvider, fragmentInjectorProvider, webThemeHelperProvider);
  }

  @Override
  public void injectMembers(MiaojieWebFrameContainerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityContext = activityProvider.get();
    // Provider names differ from field names here, since fragmentInjectorProvider feeds
    // childFragmentInjector. Matching is by the assignment in this method, not by name.
    instance.childFragmentInjector = fragmentInjectorProvider.get();
    instance.webThemeHelper = webThemeHelperProvider.get();
  }
}
