/*
 * Holds one provider for each dependency field of DevInfoJsHelperImpl. When injectMembers runs, it
 * asks each provider for a value and writes it straight into the matching field of the given
 * object. The factory for that class calls it right after construction, so until then those fields
 * are unset. create() is the static entry point that builds the injector from its six providers.
 */
package com.qihoo.qihooloannavigation.webview.js;

import android.app.Application;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevInfoJsHelperImpl_MembersInjector implements MembersInjector<DevInfoJsHelperImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<IPermissionHelper> permissionHelperProvider;

  private final Provider<EnvManager> envManagerProvider;

  private final Provider<IStatisticLogger> statisticLoggerProvider;

  private final Provider<DeviceInfoHelper> deviceInfoHelperProvider;

  private final Provider<IChannelMarker> channelMarkerProvider;

  public DevInfoJsHelperImpl_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IStatisticLogger> statisticLoggerProvider,
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<IChannelMarker> channelMarkerProvider) {
    // These checks run only when assertions are enabled, so in a normal run a null provider is
    // accepted here and surfaces as a NullPointerException at injection time.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
    assert statisticLoggerProvider != null;
    this.statisticLoggerProvider = statisticLoggerProvider;
    assert deviceInfoHelperProvider != null;
    this.deviceInfoHelperProvider = deviceInfoHelperProvider;
    assert channelMarkerProvider != null;
    this.channelMarkerProvider = channelMarkerProvider;
  }

  @Override
  public void injectMembers(DevInfoJsHelperImpl instance) {
    // A null target is rejected before any provider is queried, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in this order on every injection. If one throws, the fields assigned
    // before it keep their new values and the later ones are left as they were. Whether two
    // helpers share an object depends on how each provider is scoped.
    instance.application = applicationProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.envManager = envManagerProvider.get();
    instance.statisticLogger = statisticLoggerProvider.get();
    instance.deviceInfoHelper = deviceInfoHelperProvider.get();
    instance.channelMarker = channelMarkerProvider.get();
  }

  /**
   * Static wiring point. It forwards the six providers unchanged to the constructor, and their
   * order here must match the constructor's parameter order.
   */
  public static MembersInjector<DevInfoJsHelperImpl> create(
      Provider<Application> applicationProvider,
      Provider<IPermissionHelper> permissionHelperProvider,
      Provider<EnvManager> envManagerProvider,
      Provider<IStatisticLogger> statisticLoggerProvider,
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<IChannelMarker> channelMarkerProvider) {
    return new DevInfoJsHelperImpl_MembersInjector(applicationProvider, permissionHelperProvider, envManagerProvider, statisticLoggerProvider, deviceInfoHelperProvider, channelMarkerProvider);
  }
}
