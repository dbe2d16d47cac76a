/*
 * Injects the two fields of a BaseWebActivity. The fragment injector is fetched at once, while the
 * WebView provider is only wrapped, so no view is requested until the activity first asks for it.
 */
package com.qihoo.qihooloannavigation.activity.base;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseWebActivity_MembersInjector implements MembersInjector<BaseWebActivity> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<WebView> webView;

  public BaseWebActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<WebView> webView) {
    this.fragmentInjector = fragmentInjector;
    this.webView = webView;
  }

  @Override
  public void injectMembers(BaseWebActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentInjector = fragmentInjector.get();
    // DoubleCheck.lazy keeps the first WebView it gets, so later get calls on this field return
    // that same view instead of asking the provider again.
    instance.webView = DoubleCheck.lazy(webView);
  }
}
