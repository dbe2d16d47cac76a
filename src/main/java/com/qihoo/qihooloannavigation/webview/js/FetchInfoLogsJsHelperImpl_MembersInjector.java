/*
 * Populates a FetchInfoLogsJsHelperImpl with a permission helper, an environment manager and a
 * PhonePersonalInfoHelper taken from three providers. injectMembers queries each provider on every
 * call and assigns the result directly to the target's field. The class's factory runs this on
 * each new helper, so the fields are unset only between construction and injection.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchInfoLogsJsHelperImpl_MembersInjector implements MembersInjector<FetchInfoLogsJsHelperImpl> {
  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<PhonePersonalInfoHelper> phonePersonalInfoHelperProvider;

  public FetchInfoLogsJsHelperImpl_MembersInjector(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<PhonePersonalInfoHelper> phonePersonalInfoHelperProvider) {
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
    assert phonePersonalInfoHelperProvider != null;
    this.phonePersonalInfoHelperProvider = phonePersonalInfoHelperProvider;
  }

  @Override
  public void injectMembers(FetchInfoLogsJsHelperImpl instance) {
    // Null targets are rejected up front with an explicit NullPointerException, before any
    // provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.permissionHelper = permissionHelperProvider.get();
    instance.envManager = envManagerProvider.get();
    // The field name differs from the provider name: phonePersonalInfoHelperProvider fills
    // personalInfoHelper. A rename on the helper side must be mirrored here.
    instance.personalInfoHelper = phonePersonalInfoHelperProvider.get();
  }

  /**
   * Static entry point. The parameter order (permissions, environment, personal info helper) must
   * match the constructor's order, because all three are passed straight through.
   */
  public static MembersInjector<FetchInfoLogsJsHelperImpl> create(
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<PhonePersonalInfoHelper> phonePersonalInfoHelperProvider) {
    return new FetchInfoLogsJsHelperImpl_MembersInjector(permissionHelperProvider, envManagerProvider, phonePersonalInfoHelperProvider);
  }
}
