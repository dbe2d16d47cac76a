/*
 * Fills the injectable fields of an existing MiaojieJsInterfaceImpl from nineteen Dagger
 * providers. The constructor stores one Provider per dependency, and injectMembers later asks each
 * of them for a value and writes it into the matching field of the given instance, so the instance
 * must be constructed before it is injected. One injector can serve any number of instances, and
 * every call asks every provider again, so whether two instances share a helper depends on how
 * each provider is scoped.
 */
package com.qihoo.qihooloannavigation.webview.js;

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface;
import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator;
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiaojieJsInterfaceImpl_MembersInjector implements MembersInjector<MiaojieJsInterfaceImpl> {
  /**
   * Read twice in injectMembers, once for the field as seen through CommonJsInterfaceImpl and once
   * through MiaojieJsInterfaceImpl.
   */
  private Provider<EnvManager> envManagerProvider;

  private Provider<MiaojieWebInterface> webInterfaceProvider;

  private Provider<DevInfoJsHelper> devInfoJsHelperProvider;

  private Provider<FaceIdRecognitionJsHelper> faceIdRecognitionJsHelperProvider;

  private Provider<WebTakePhotoJsHelper> webTakePhotoJsHelperProvider;

  private Provider<PickContactJsHelper> pickContactJsHelperProvider;

  private Provider<FetchContactsInfoJsHelper> fetchContactsInfoJsHelperProvider;

  private Provider<FetchInfoLogsJsHelper> fetchInfoLogsJsHelperProvider;

  private Provider<H52NativeStorageHelper> h52NativeStorageHelperProvider;

  private Provider<FetchAddressInfoHelper> fetchAddressInfoHelperProvider;

  private Provider<ISnsShareAgent> shareAgentProvider;

  private Provider<IStatisticLogger> statisticLoggerProvider;

  private Provider<IMoxieIntentCreator> moxieIntentCreatorProvider;

  private Provider<IVestConfigs> vestConfigsProvider;

  private Provider<PostBigDataFileJsHelper> postBigDataFileJsHelperProvider;

  private Provider<BigFileJsEntryHelper> bigFileJsEntryHelperProvider;

  private Provider<TaskBonusJsHelper> taskBonusJsHelperProvider;

  private Provider<SafeWebStatistic> safeWebStatisticProvider;

  private Provider<CanOpenURLHelper> canOpenURLHelperProvider;

  /**
   * References are stored without a null check, so a null provider only fails with a
   * NullPointerException when injectMembers calls its get().
   */
  public MiaojieJsInterfaceImpl_MembersInjector(
      Provider<EnvManager> envManagerProvider,
      Provider<MiaojieWebInterface> webInterfaceProvider,
      Provider<DevInfoJsHelper> devInfoJsHelperProvider,
      Provider<FaceIdRecognitionJsHelper> faceIdRecognitionJsHelperProvider,
      Provider<WebTakePhotoJsHelper> webTakePhotoJsHelperProvider,
      Provider<PickContactJsHelper> pickContactJsHelperProvider,
      Provider<FetchContactsInfoJsHelper> fetchContactsInfoJsHelperProvider,
      Provider<FetchInfoLogsJsHelper> fetchInfoLogsJsHelperProvider,
      Provider<H52NativeStorageHelper> h52NativeStorageHelperProvider,
      Provider<FetchAddressInfoHelper> fetchAddressInfoHelperProvider,
      Provider<ISnsShareAgent> shareAgentProvider,
      Provider<IStatisticLogger> statisticLoggerProvider,
      Provider<IMoxieIntentCreator> moxieIntentCreatorProvider,
      Provider<IVestConfigs> vestConfigsProvider,
      Provider<PostBigDataFileJsHelper> postBigDataFileJsHelperProvider,
      Provider<BigFileJsEntryHelper> bigFileJsEntryHelperProvider,
      Provider<TaskBonusJsHelper> taskBonusJsHelperProvider,
      Provider<SafeWebStatistic> safeWebStatisticProvider,
      Provider<CanOpenURLHelper> canOpenURLHelperProvider) {
    this.envManagerProvider = envManagerProvider;
    this.webInterfaceProvider = webInterfaceProvider;
    this.devInfoJsHelperProvider = devInfoJsHelperProvider;
    this.faceIdRecognitionJsHelperProvider = faceIdRecognitionJsHelperProvider;
    this.webTakePhotoJsHelperProvider = webTakePhotoJsHelperProvider;
    this.pickContactJsHelperProvider = pickContactJsHelperProvider;
    this.fetchContactsInfoJsHelperProvider = fetchContactsInfoJsHelperProvider;
    this.fetchInfoLogsJsHelperProvider = fetchInfoLogsJsHelperProvider;
    this.h52NativeStorageHelperProvider = h52NativeStorageHelperProvider;
    this.fetchAddressInfoHelperProvider = fetchAddressInfoHelperProvider;
    this.shareAgentProvider = shareAgentProvider;
    this.statisticLoggerProvider = statisticLoggerProvider;
    this.moxieIntentCreatorProvider = moxieIntentCreatorProvider;
    this.vestConfigsProvider = vestConfigsProvider;
    this.postBigDataFileJsHelperProvider = postBigDataFileJsHelperProvider;
    this.bigFileJsEntryHelperProvider = bigFileJsEntryHelperProvider;
    this.taskBonusJsHelperProvider = taskBonusJsHelperProvider;
    this.safeWebStatisticProvider = safeWebStatisticProvider;
    this.canOpenURLHelperProvider = canOpenURLHelperProvider;
  }

  @Override
  public void injectMembers(MiaojieJsInterfaceImpl instance) {
    // The check comes before any provider is asked, so a null target fails without creating any
    // dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((com.qihoo.qihooloannavigation.webview.js.CommonJsInterfaceImpl) instance).envManager = envManagerProvider.get();
    instance.webInterface = webInterfaceProvider.get();
    instance.devInfoJsHelper = devInfoJsHelperProvider.get();
    instance.faceIdRecognitionJsHelper = faceIdRecognitionJsHelperProvider.get();
    instance.webTakePhotoJsHelper = webTakePhotoJsHelperProvider.get();
    instance.pickContactJsHelper = pickContactJsHelperProvider.get();
    instance.fetchContactsInfoJsHelper = fetchContactsInfoJsHelperProvider.get();
    instance.fetchInfoLogsJsHelper = fetchInfoLogsJsHelperProvider.get();
    instance.h52NativeStorageHelper = h52NativeStorageHelperProvider.get();
    instance.fetchAddressInfoHelper = fetchAddressInfoHelperProvider.get();
    instance.shareAgent = shareAgentProvider.get();
    instance.statisticLogger = statisticLoggerProvider.get();
    instance.moxieIntentCreator = moxieIntentCreatorProvider.get();
    // This is a second get() on the same provider; with an unscoped provider it can return a
    // different object from the one written through the superclass cast.
    instance.envManager = envManagerProvider.get();
    instance.vestConfigs = vestConfigsProvider.get();
    instance.postBigDataFileJsHelper = postBigDataFileJsHelperProvider.get();
    instance.bigFileJsEntryHelper = bigFileJsEntryHelperProvider.get();
    instance.taskBonusJsHelper = taskBonusJsHelperProvider.get();
    instance.safeWebStatistic = safeWebStatisticProvider.get();
    // Fields are written in this order, so if a provider's get() throws, the fields before it
    // already hold new values and the ones after it keep their old values.
    instance.canOpenURLHelper = canOpenURLHelperProvider.get();
  }
}
