/*
 * Builds a MiaojieSafeWebViewClient on each get() call. It passes the URL-override delegate,
 * render view and statistic object from their providers into the constructor. It then hands the
 * result to the members injector before returning it, so injected members are set only after
 * construction.
 */
package com.qihoo.qihooloannavigation.activity.safeweb.clients;

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * MiaojieSafeWebViewClient的Factory类，用于生成MiaojieSafeWebViewClient
 */
public final class MiaojieSafeWebViewClient_Factory implements Factory<MiaojieSafeWebViewClient> {
  /**
   * Runs on the fully constructed client, after all three constructor dependencies have been
   * supplied.
   */
  private MembersInjector<MiaojieSafeWebViewClient> membersInjector;

  private Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

  private Provider<MiaojieRenderView> renderViewProvider;

  private Provider<SafeWebStatistic> statisticProvider;

  public MiaojieSafeWebViewClient_Factory(
      MembersInjector<MiaojieSafeWebViewClient> membersInjector,
      Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider,
      Provider<MiaojieRenderView> renderViewProvider,
      Provider<SafeWebStatistic> statisticProvider) {
    this.membersInjector = membersInjector;
    this.shouldOverrideUrlLoadingDelegateProvider = shouldOverrideUrlLoadingDelegateProvider;
    this.renderViewProvider = renderViewProvider;
    this.statisticProvider = statisticProvider;
  }

  public MiaojieSafeWebViewClient createInstance() {
    // The three provider lookups happen in argument order before the constructor runs. An
    // exception from any of them stops creation before member injection.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MiaojieSafeWebViewClient(
            shouldOverrideUrlLoadingDelegateProvider.get(),
            renderViewProvider.get(),
            statisticProvider.get()));
  }

	@Override
	public MiaojieSafeWebViewClient get() {
		// Each call builds a new client rather than reusing an earlier one.
		return createInstance();
	}
}
