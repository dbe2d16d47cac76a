/*
 * Sets the two injected fields of an existing PickContactJsHelperImpl, the permission helper and
 * the phone personal-info helper, from Dagger providers captured at construction. The matching
 * factory runs an injector of this type on every helper it creates, so those fields stay unset
 * until injectMembers runs.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickContactJsHelperImpl_MembersInjector
    implements MembersInjector<PickContactJsHelperImpl> {
  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<PhonePersonalInfoHelper> phonePersonalInfoHelperProvider;

  public PickContactJsHelperImpl_MembersInjector(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<PhonePersonalInfoHelper> phonePersonalInfoHelperProvider) {
    // These checks run only when assertions are enabled. Without them, a null provider is kept and
    // fails on its first get call.
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert phonePersonalInfoHelperProvider != null;
    this.phonePersonalInfoHelperProvider = phonePersonalInfoHelperProvider;
  }

  @Override
  public void injectMembers(PickContactJsHelperImpl instance) {
    // Rejecting null up front gives a clear message instead of a failure part way through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried on every call, permission helper first. If the second provider
    // throws, the first field is already set.
    instance.permissionHelper = permissionHelperProvider.get();
    instance.personalInfoHelper = phonePersonalInfoHelperProvider.get();
  }

  public static MembersInjector<PickContactJsHelperImpl> create(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<PhonePersonalInfoHelper> phonePersonalInfoHelperProvider) {
    return new PickContactJsHelperImpl_MembersInjector(
        permissionHelperProvider, phonePersonalInfoHelperProvider);
  }
}
