/*
 * Assigns seven dependencies, each from its own provider, into fields of an already constructed
 * MiaojieConfigsImpl. The providers are fixed once, through the constructor or the static create.
 * Each injectMembers call reads every provider once and writes the fields in a fixed sequence.
 * MiaojieConfigsImpl_Factory calls its injector only after the constructor has returned, so these
 * fields are unset during construction.
 */
package com.qihoo.qihooloannavigation.appScope;

import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper;
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * MiaojieConfigsImpl的依赖注入类,把dagger注入的类通过MiaojieConfigsImpl中字段定义，自动填充。
 */
public final class MiaojieConfigsImpl_MembersInjector implements MembersInjector<MiaojieConfigsImpl> {
  private final Provider<DeviceInfoHelper> deviceInfoHelperProvider;

  private final Provider<IStatisticLogger> statisticLoggerProvider;

  private final Provider<EnvConfig> envConfigProvider;

  private final Provider<IChannelMarker> channelMarkerProvider;

  private final Provider<IVestConfigs> vestConfigsProvider;

  private final Provider<H5ResManager> h5ResManagerProvider;

  private final Provider<MiaojieVestHelper> vestHelperProvider;
  /**
   * Set to true below, so none of the seven null checks in the constructor ever throws. A missing
   * provider only shows up as a NullPointerException when injectMembers calls it.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  /**
   * Every parameter has a distinct provider type, so passing them in the wrong order fails to
   * compile rather than silently wiring the wrong dependency to a field.
   */
  public MiaojieConfigsImpl_MembersInjector(
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<IStatisticLogger> statisticLoggerProvider,
      Provider<EnvConfig> envConfigProvider,
      Provider<IChannelMarker> channelMarkerProvider,
      Provider<IVestConfigs> vestConfigsProvider,
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<MiaojieVestHelper> vestHelperProvider) {
    if (!assertionsOff && deviceInfoHelperProvider == null) {
      throw new AssertionError();
    }
    this.deviceInfoHelperProvider = deviceInfoHelperProvider;
    if (!assertionsOff && statisticLoggerProvider == null) {
      throw new AssertionError();
    }
    this.statisticLoggerProvider = statisticLoggerProvider;
    if (!assertionsOff && envConfigProvider == null) {
      throw new AssertionError();
    }
    this.envConfigProvider = envConfigProvider;
    if (!assertionsOff && channelMarkerProvider == null) {
      throw new AssertionError();
    }
    this.channelMarkerProvider = channelMarkerProvider;
    if (!assertionsOff && vestConfigsProvider == null) {
      throw new AssertionError();
    }
    this.vestConfigsProvider = vestConfigsProvider;
    if (!assertionsOff && h5ResManagerProvider == null) {
      throw new AssertionError();
    }
    this.h5ResManagerProvider = h5ResManagerProvider;
    if (!assertionsOff && vestHelperProvider == null) {
      throw new AssertionError();
    }
    this.vestHelperProvider = vestHelperProvider;
  }

  public static MembersInjector<MiaojieConfigsImpl> create(
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<IStatisticLogger> statisticLoggerProvider,
      Provider<EnvConfig> envConfigProvider,
      Provider<IChannelMarker> channelMarkerProvider,
      Provider<IVestConfigs> vestConfigsProvider,
      Provider<H5ResManager> h5ResManagerProvider,
      Provider<MiaojieVestHelper> vestHelperProvider) {

    // Arguments are forwarded unchanged and in the same order, so create and the constructor
    // behave identically.
    return new MiaojieConfigsImpl_MembersInjector(
        deviceInfoHelperProvider,
        statisticLoggerProvider,
        envConfigProvider,
        channelMarkerProvider,
        vestConfigsProvider,
        h5ResManagerProvider,
        vestHelperProvider);
  }

  @Override
  public void injectMembers(MiaojieConfigsImpl instance) {
    // Null is rejected up front, before any of the seven providers is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The seven assignments run in this order. If one provider throws, fields before it hold new
    // values while those after it stay unset, leaving the object partly injected.
    instance.deviceInfoHelper = deviceInfoHelperProvider.get();
    instance.statisticLogger = statisticLoggerProvider.get();
    instance.envConfig = envConfigProvider.get();
    instance.channelMarker = channelMarkerProvider.get();
    instance.vestConfigs = vestConfigsProvider.get();
    instance.h5ResManager = h5ResManagerProvider.get();
    instance.vestHelper = vestHelperProvider.get();
  }
}
