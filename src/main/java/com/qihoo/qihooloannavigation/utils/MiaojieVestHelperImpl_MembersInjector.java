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
  private static final boolean assertionsDisabled = !MiaojieVestHelperImpl_MembersInjector.class.desiredAssertionStatus();

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MiaojieH5UpdateHelper> h5UpdateHelperProvider;

  private final Provider<MiaojieWebNavigator> webNavigatorProvider;

  private final Provider<H5ResManager> h5ResManagerProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  public MiaojieVestHelperImpl_MembersInjector(
      Provider<EnvManager> provider, 
      Provider<Context> provider2, 
      Provider<MiaojieH5UpdateHelper> provider3, 
      Provider<MiaojieWebNavigator> provider4, 
      Provider<H5ResManager> provider5, 
      Provider<IPermissionHelper> provider6) {
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.envManagerProvider = provider;
    if (!assertionsDisabled && provider2 == null) {
      throw new AssertionError();
    }
    this.contextProvider = provider2;
    if (!assertionsDisabled && provider3 == null) {
      throw new AssertionError();
    }
    this.h5UpdateHelperProvider = provider3;
    if (!assertionsDisabled && provider4 == null) {
      throw new AssertionError();
    }
    this.webNavigatorProvider = provider4;
    if (!assertionsDisabled && provider5 == null) {
      throw new AssertionError();
    }
    this.h5ResManagerProvider = provider5;
    if (!assertionsDisabled && provider6 == null) {
      throw new AssertionError();
    }
    this.permissionHelperProvider = provider6;
  }

  @Override
  public void injectMembers(MiaojieVestHelperImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.envManager = envManagerProvider.get();
    instance.context = contextProvider.get();
    instance.h5UpdateHelper = h5UpdateHelperProvider.get();
    instance.webNavigator = webNavigatorProvider.get();
    instance.h5ResManager = h5ResManagerProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
  }

  public static MembersInjector<MiaojieVestHelperImpl> create(
      Provider<EnvManager> provider, 
      Provider<Context> provider2, 
      Provider<MiaojieH5UpdateHelper> provider3, 
      Provider<MiaojieWebNavigator> provider4, 
      Provider<H5ResManager> provider5, 
      Provider<IPermissionHelper> provider6) {
    return new MiaojieVestHelperImpl_MembersInjector(
        provider, provider2, provider3, provider4, provider5, provider6);
  }
}
