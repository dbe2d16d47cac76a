/*
 * Fills six fields of a MiaojieVestHelperImpl: environment manager, Context, H5 update helper, web
 * navigator, H5 resource manager and permission helper. The constructor stores one provider per
 * field. injectMembers assigns the fields in that same order, querying each provider on every
 * call. Because this injector pulls from six providers, building a MiaojieVestHelperImpl also
 * resolves all six of those dependencies through whatever providers were passed to create().
 */
package com.qihoo.qihooloannavigation.utils;

import android.content.Context;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieVestHelperImpl_MembersInjector implements MembersInjector<MiaojieVestHelperImpl> {
  /**
   * True when assertions are off for this class; all six constructor null checks depend on it.
   */
  private static final boolean assertionsDisabled = !MiaojieVestHelperImpl_MembersInjector.class.desiredAssertionStatus();

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MiaojieH5UpdateHelper> h5UpdateHelperProvider;

  private final Provider<MiaojieWebNavigator> webNavigatorProvider;

  private final Provider<H5ResManager> h5ResManagerProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  public MiaojieVestHelperImpl_MembersInjector(
      Provider<EnvManager> envManagerProvider, 
      Provider<Context> contextProvider, 
      Provider<MiaojieH5UpdateHelper> h5UpdateHelperProvider, 
      Provider<MiaojieWebNavigator> webNavigatorProvider, 
      Provider<H5ResManager> h5ResManagerProvider, 
      Provider<IPermissionHelper> permissionHelperProvider) {
    // Each provider is rejected when null only if assertions are enabled. With assertions off, a
    // null provider is stored and the failure appears later, during injectMembers, when that
    // provider is called.
    if (!assertionsDisabled && envManagerProvider == null) {
      throw new AssertionError();
    }
    this.envManagerProvider = envManagerProvider;
    if (!assertionsDisabled && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!assertionsDisabled && h5UpdateHelperProvider == null) {
      throw new AssertionError();
    }
    this.h5UpdateHelperProvider = h5UpdateHelperProvider;
    if (!assertionsDisabled && webNavigatorProvider == null) {
      throw new AssertionError();
    }
    this.webNavigatorProvider = webNavigatorProvider;
    if (!assertionsDisabled && h5ResManagerProvider == null) {
      throw new AssertionError();
    }
    this.h5ResManagerProvider = h5ResManagerProvider;
    if (!assertionsDisabled && permissionHelperProvider == null) {
      throw new AssertionError();
    }
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public void injectMembers(MiaojieVestHelperImpl instance) {
    // A null instance throws a NullPointerException at once, before any of the six providers is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run top to bottom. If any provider throws, the fields before it are already
    // set and those after it stay unassigned, leaving a partially injected helper.
    instance.envManager = envManagerProvider.get();
    instance.context = contextProvider.get();
    instance.h5UpdateHelper = h5UpdateHelperProvider.get();
    instance.webNavigator = webNavigatorProvider.get();
    instance.h5ResManager = h5ResManagerProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
  }

  /**
   * This static shorthand takes the providers in the same positional order as the constructor and
   * forwards them unchanged.
   */
  public static MembersInjector<MiaojieVestHelperImpl> create(
      Provider<EnvManager> envManagerProvider, 
      Provider<Context> contextProvider, 
      Provider<MiaojieH5UpdateHelper> h5UpdateHelperProvider, 
      Provider<MiaojieWebNavigator> webNavigatorProvider, 
      Provider<H5ResManager> h5ResManagerProvider, 
      Provider<IPermissionHelper> permissionHelperProvider) {
    return new MiaojieVestHelperImpl_MembersInjector(
        envManagerProvider, contextProvider, h5UpdateHelperProvider, webNavigatorProvider, h5ResManagerProvider, permissionHelperProvider);
  }
}
