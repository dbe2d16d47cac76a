/*
 * Fills the dependency fields of a MiaojieWebFragment from eight providers captured when the
 * injector is built. A caller builds one injector through create or the constructor, then calls
 * injectMembers on each fragment. Every call asks each provider for a value again, so whether two
 * fragments share an object depends on how the providers themselves are scoped. The provider
 * fields are final and only read after construction, so one injector can be reused across
 * fragments.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer;
import com.qihoo.qihooloannavigation.fragment.web.WebViewInitializor;
import com.qihoo.qihooloannavigation.utils.WebThemeHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MiaojieWebFragment_MembersInjector implements MembersInjector<MiaojieWebFragment> {
  /**
   * One provider per injected fragment field; each is read only inside injectMembers, in the order
   * the fields are assigned there.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<WebTabContainer> webTabContainerProvider;

  private final Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<H5ResManager> h5ResManagerProvider;

  private final Provider<WebThemeHelper> webThemeHelperProvider;

  private final Provider<WebViewInitializor> webViewInitializorProvider;

  public MiaojieWebFragment_MembersInjector(
      Provider<Activity> activityProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<WebTabContainer> webTabContainerProvider,
      Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<WebThemeHelper> webThemeHelperProvider,
      Provider<WebViewInitializor> webViewInitializorProvider) {
    // The assert statements only run when Java assertions are enabled; with them off, a null
    // provider is stored silently and fails later with a NullPointerException at its get() call in
    // injectMembers.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert androidInjectorProvider != null;
    this.androidInjectorProvider = androidInjectorProvider;
    assert webTabContainerProvider != null;
    this.webTabContainerProvider = webTabContainerProvider;
    assert miaojieWebNavigatorProvider != null;
    this.miaojieWebNavigatorProvider = miaojieWebNavigatorProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
    assert h5ResManagerProvider != null;
    this.h5ResManagerProvider = h5ResManagerProvider;
    assert webThemeHelperProvider != null;
    this.webThemeHelperProvider = webThemeHelperProvider;
    assert webViewInitializorProvider != null;
    this.webViewInitializorProvider = webViewInitializorProvider;
  }

  /**
   * Same as calling the constructor, but returns the MembersInjector interface so callers do not
   * depend on this concrete class.
   */
  public static MembersInjector<MiaojieWebFragment> create(
      Provider<Activity> activityProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<WebTabContainer> webTabContainerProvider,
      Provider<MiaojieWebNavigator> miaojieWebNavigatorProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<WebThemeHelper> webThemeHelperProvider,
      Provider<WebViewInitializor> webViewInitializorProvider) {
    return new MiaojieWebFragment_MembersInjector(
        activityProvider,
        androidInjectorProvider,
        webTabContainerProvider,
        miaojieWebNavigatorProvider,
        envManagerProvider,
        h5ResManagerProvider,
        webThemeHelperProvider,
        webViewInitializorProvider);
  }

  @Override
  public void injectMembers(MiaojieWebFragment instance) {
    // Rejecting null up front gives a clear message instead of a NullPointerException on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must be visible from this package; the provider
    // calls happen in this order, which matters only if a provider's get() has side effects.
    instance.activityContext = activityProvider.get();
    instance.childFragmentInjector = androidInjectorProvider.get();
    instance.webTabContainer = webTabContainerProvider.get();
    instance.miaojieWebNavigator = miaojieWebNavigatorProvider.get();
    instance.envManager = envManagerProvider.get();
    instance.h5ResManager = h5ResManagerProvider.get();
    instance.webThemeHelper = webThemeHelperProvider.get();
    instance.webViewInitializor = webViewInitializorProvider.get();
  }
}
