/*
 * Fills the dependency fields of a WebFrameJsInterfaceImpl that already exists, taking one value
 * from each of twenty-two providers. The providers are handed in once through create() or the
 * constructor and then kept. Every later injectMembers() call asks each of them again, so the
 * providers decide whether objects are shared between injected instances. The factory in this
 * package calls injectMembers() right after constructing the object, and the fields stay unset
 * until then. envManagerProvider feeds two fields: the one declared on CommonJsInterfaceImpl and
 * the subclass field of the same name.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.js;

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface;
import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer;
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator;
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;
import com.qihoo.qihooloannavigation.utils.android.ViewFetcher;
import com.qihoo.qihooloannavigation.webview.js.CanOpenURLHelper;
import com.qihoo.qihooloannavigation.webview.js.CommonJsInterfaceImpl;
import com.qihoo.qihooloannavigation.webview.js.DevInfoJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FaceIdRecognitionJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchAddressInfoHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchContactsInfoJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchInfoLogsJsHelper;
import com.qihoo.qihooloannavigation.webview.js.H52NativeStorageHelper;
import com.qihoo.qihooloannavigation.webview.js.PickContactJsHelper;
import com.qihoo.qihooloannavigation.webview.js.TaskBonusJsHelper;
import com.qihoo.qihooloannavigation.webview.js.WebTakePhotoJsHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements the Dagger MembersInjector interface, so it can be passed where the library expects
 * one, as the factory in this package does with MembersInjectors.injectMembers.
 */
public final class WebFrameJsInterfaceImpl_MembersInjector implements MembersInjector<WebFrameJsInterfaceImpl> {
    /**
     * Set to true in the static block, so every null check in the constructor is skipped. A null
     * provider is then stored as it is and fails with a NullPointerException only when
     * injectMembers() calls get() on it.
     */
    private static final boolean $assertionsOff;

    /**
     * Read twice per injection: once for the superclass field and once for the subclass field.
     */
    private final Provider<EnvManager> envManagerProvider;
    /**
     * Each provider from here on maps to one instance field whose name is the provider name
     * without "Provider". They are assigned in injectMembers() in the order declared here.
     */
    private final Provider<MiaojieWebInterface> webInterfaceProvider;
    private final Provider<DevInfoJsHelper> devInfoJsHelperProvider;
    private final Provider<FaceIdRecognitionJsHelper> faceIdRecognitionJsHelperProvider;
    private final Provider<WebTakePhotoJsHelper> webTakePhotoJsHelperProvider;
    private final Provider<PickContactJsHelper> pickContactJsHelperProvider;
    private final Provider<FetchContactsInfoJsHelper> fetchContactsInfoJsHelperProvider;
    private final Provider<FetchInfoLogsJsHelper> fetchInfoLogsJsHelperProvider;
    private final Provider<H52NativeStorageHelper> h52NativeStorageHelperProvider;
    private final Provider<FetchAddressInfoHelper> fetchAddressInfoHelperProvider;
    private final Provider<ISnsShareAgent> shareAgentProvider;
    private final Provider<IStatisticLogger> statisticLoggerProvider;
    private final Provider<IMoxieIntentCreator> moxieIntentCreatorProvider;
    private final Provider<IVestConfigs> vestConfigsProvider;
    private final Provider<PostBigDataFileJsHelper> postBigDataFileJsHelperProvider;
    private final Provider<BigFileJsEntryHelper> bigFileJsEntryHelperProvider;
    private final Provider<TaskBonusJsHelper> taskBonusJsHelperProvider;
    private final Provider<SafeWebStatistic> safeWebStatisticProvider;
    private final Provider<CanOpenURLHelper> canOpenURLHelperProvider;
    private final Provider<WebTabContainer> webFrameContainerProvider;
    private final Provider<MiaojieWebNavigator> navigatorProvider;
    private final Provider<ViewFetcher> viewFetcherProvider;

    static {
        $assertionsOff = true;
    }

    /**
     * Takes the providers in the same order create() passes them. All twenty-two have distinct
     * type arguments, so two swapped arguments fail to compile rather than filling the wrong
     * field.
     */
    public WebFrameJsInterfaceImpl_MembersInjector(Provider<EnvManager> envManagerProvider, Provider<MiaojieWebInterface> webInterfaceProvider, Provider<DevInfoJsHelper> devInfoJsHelperProvider, Provider<FaceIdRecognitionJsHelper> faceIdRecognitionJsHelperProvider, Provider<WebTakePhotoJsHelper> webTakePhotoJsHelperProvider, Provider<PickContactJsHelper> pickContactJsHelperProvider, Provider<FetchContactsInfoJsHelper> fetchContactsInfoJsHelperProvider, Provider<FetchInfoLogsJsHelper> fetchInfoLogsJsHelperProvider, Provider<H52NativeStorageHelper> h52NativeStorageHelperProvider, Provider<FetchAddressInfoHelper> fetchAddressInfoHelperProvider, Provider<ISnsShareAgent> shareAgentProvider, Provider<IStatisticLogger> statisticLoggerProvider, Provider<IMoxieIntentCreator> moxieIntentCreatorProvider, Provider<IVestConfigs> vestConfigsProvider, Provider<PostBigDataFileJsHelper> postBigDataFileJsHelperProvider, Provider<BigFileJsEntryHelper> bigFileJsEntryHelperProvider, Provider<TaskBonusJsHelper> taskBonusJsHelperProvider, Provider<SafeWebStatistic> safeWebStatisticProvider, Provider<CanOpenURLHelper> canOpenURLHelperProvider, Provider<WebTabContainer> webFrameContainerProvider, Provider<MiaojieWebNavigator> navigatorProvider, Provider<ViewFetcher> viewFetcherProvider) {
        if (!$assertionsOff && envManagerProvider == null) {
            throw new AssertionError();
        }
        // Stored as the provider, not its value, so nothing is built here. Each injection gets
        // whatever the provider returns at that time.
        this.envManagerProvider = envManagerProvider;
        if (!$assertionsOff && webInterfaceProvider == null) {
            throw new AssertionError();
        }
        this.webInterfaceProvider = webInterfaceProvider;
        if (!$assertionsOff && devInfoJsHelperProvider == null) {
            throw new AssertionError();
        }
        this.devInfoJsHelperProvider = devInfoJsHelperProvider;
        if (!$assertionsOff && faceIdRecognitionJsHelperProvider == null) {
            throw new AssertionError();
        }
        this.faceIdRecognitionJsHelperProvider = faceIdRecognitionJsHelperProvider;
        if (!$assertionsOff && webTakePhotoJsHelperProvider == null) {
            throw new AssertionError();
        }
        this.webTakePhotoJsHelperProvider = webTakePhotoJsHelperProvider;
        if (!$assertionsOff && pickContactJsHelperProvider == null) {
            throw new AssertionError();
        }
        this.pickContactJsHelperProvider = pickContactJsHelperProvider;
        if (!$assertionsOff && fetchContactsInfoJsHelperProvider == null) {
            throw new AssertionError();
        }
        this.fetchContactsInfoJsHelperProvider = fetchContactsInfoJsHelperProvider;
        if (!$assertionsOff && fetchInfoLogsJsHelperProvider == null) {
            throw new AssertionError();
        }
        this.fetchInfoLogsJsHelperProvider = fetchInfoLogsJsHelperProvider;
        if (!$assertionsOff && h52NativeStorageHelperProvider == null) {
            throw new AssertionError();
        }
        this.h52NativeStorageHelperProvider = h52NativeStorageHelperProvider;
        if (!$assertionsOff && fetchAddressInfoHelperProvider == null) {
            throw new AssertionError();
        }
        this.fetchAddressInfoHelperProvider = fetchAddressInfoHelperProvider;
        if (!$assertionsOff && shareAgentProvider == null) {
            throw new AssertionError();
        }
        this.shareAgentProvider = shareAgentProvider;
        if (!$assertionsOff && statisticLoggerProvider == null) {
            throw new AssertionError();
        }
        this.statisticLoggerProvider = statisticLoggerProvider;
        if (!$assertionsOff && moxieIntentCreatorProvider == null) {
            throw new AssertionError();
        }
        this.moxieIntentCreatorProvider = moxieIntentCreatorProvider;
        if (!$assertionsOff && vestConfigsProvider == null) {
            throw new AssertionError();
        }
        this.vestConfigsProvider = vestConfigsProvider;
        if (!$assertionsOff && postBigDataFileJsHelperProvider == null) {
            throw new AssertionError();
        }
        this.postBigDataFileJsHelperProvider = postBigDataFileJsHelperProvider;
        if (!$assertionsOff && bigFileJsEntryHelperProvider == null) {
            throw new AssertionError();
        }
        this.bigFileJsEntryHelperProvider = bigFileJsEntryHelperProvider;
        if (!$assertionsOff && taskBonusJsHelperProvider == null) {
            throw new AssertionError();
        }
        this.taskBonusJsHelperProvider = taskBonusJsHelperProvider;
        if (!$assertionsOff && safeWebStatisticProvider == null) {
            throw new AssertionError();
        }
        this.safeWebStatisticProvider = safeWebStatisticProvider;
        if (!$assertionsOff && canOpenURLHelperProvider == null) {
            throw new AssertionError();
        }
        this.canOpenURLHelperProvider = canOpenURLHelperProvider;
        if (!$assertionsOff && webFrameContainerProvider == null) {
            throw new AssertionError();
        }
        this.webFrameContainerProvider = webFrameContainerProvider;
        if (!$assertionsOff && navigatorProvider == null) {
            throw new AssertionError();
        }
        this.navigatorProvider = navigatorProvider;
        if (!$assertionsOff && viewFetcherProvider == null) {
            throw new AssertionError();
        }
        this.viewFetcherProvider = viewFetcherProvider;
    }

    /**
     * Static entry point with the same parameter order as the constructor. It only forwards to it,
     * so callers may use either.
     */
    public static MembersInjector<WebFrameJsInterfaceImpl> create(Provider<EnvManager> envManagerProvider, Provider<MiaojieWebInterface> webInterfaceProvider, Provider<DevInfoJsHelper> devInfoJsHelperProvider, Provider<FaceIdRecognitionJsHelper> faceIdRecognitionJsHelperProvider, Provider<WebTakePhotoJsHelper> webTakePhotoJsHelperProvider, Provider<PickContactJsHelper> pickContactJsHelperProvider, Provider<FetchContactsInfoJsHelper> fetchContactsInfoJsHelperProvider, Provider<FetchInfoLogsJsHelper> fetchInfoLogsJsHelperProvider, Provider<H52NativeStorageHelper> h52NativeStorageHelperProvider, Provider<FetchAddressInfoHelper> fetchAddressInfoHelperProvider, Provider<ISnsShareAgent> shareAgentProvider, Provider<IStatisticLogger> statisticLoggerProvider, Provider<IMoxieIntentCreator> moxieIntentCreatorProvider, Provider<IVestConfigs> vestConfigsProvider, Provider<PostBigDataFileJsHelper> postBigDataFileJsHelperProvider, Provider<BigFileJsEntryHelper> bigFileJsEntryHelperProvider, Provider<TaskBonusJsHelper> taskBonusJsHelperProvider, Provider<SafeWebStatistic> safeWebStatisticProvider, Provider<CanOpenURLHelper> canOpenURLHelperProvider, Provider<WebTabContainer> webFrameContainerProvider, Provider<MiaojieWebNavigator> navigatorProvider, Provider<ViewFetcher> viewFetcherProvider) {
        return new WebFrameJsInterfaceImpl_MembersInjector(envManagerProvider, webInterfaceProvider, devInfoJsHelperProvider, faceIdRecognitionJsHelperProvider, webTakePhotoJsHelperProvider, pickContactJsHelperProvider, fetchContactsInfoJsHelperProvider, fetchInfoLogsJsHelperProvider, h52NativeStorageHelperProvider, fetchAddressInfoHelperProvider, shareAgentProvider, statisticLoggerProvider, moxieIntentCreatorProvider, vestConfigsProvider, postBigDataFileJsHelperProvider, bigFileJsEntryHelperProvider, taskBonusJsHelperProvider, safeWebStatisticProvider, canOpenURLHelperProvider, webFrameContainerProvider, navigatorProvider, viewFetcherProvider);
    }

    /**
     * Calling this twice on the same instance overwrites every field with fresh provider values.
     * No field is skipped because it already holds a value.
     */
    @Override
    public void injectMembers(WebFrameJsInterfaceImpl instance) {
        // This is the one null check that is always active. It throws before any provider is
        // asked, so a null argument leaves every provider uncalled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The superclass declares its own envManager field, hidden by the subclass one
            ((CommonJsInterfaceImpl) instance).envManager = this.envManagerProvider.get();
            // Assignments run top to bottom, and each get() is evaluated just before its field is
            // written. If a provider throws, the fields above keep their new values and the ones
            // below keep what they held, leaving the instance partly filled.
            instance.webInterface = this.webInterfaceProvider.get();
            instance.devInfoJsHelper = this.devInfoJsHelperProvider.get();
            instance.faceIdRecognitionJsHelper = this.faceIdRecognitionJsHelperProvider.get();
            instance.webTakePhotoJsHelper = this.webTakePhotoJsHelperProvider.get();
            instance.pickContactJsHelper = this.pickContactJsHelperProvider.get();
            instance.fetchContactsInfoJsHelper = this.fetchContactsInfoJsHelperProvider.get();
            instance.fetchInfoLogsJsHelper = this.fetchInfoLogsJsHelperProvider.get();
            instance.h52NativeStorageHelper = this.h52NativeStorageHelperProvider.get();
            instance.fetchAddressInfoHelper = this.fetchAddressInfoHelperProvider.get();
            // shareAgent, statisticLogger and moxieIntentCreator come from providers typed by
            // interface, so the concrete objects depend on whatever binds those interfaces.
            instance.shareAgent = this.shareAgentProvider.get();
            instance.statisticLogger = this.statisticLoggerProvider.get();
            instance.moxieIntentCreator = this.moxieIntentCreatorProvider.get();
            // Second get() on the same provider, this time for the subclass field. If the provider
            // returns a new object on each call, this field and the superclass field refer to two
            // different EnvManager objects. If it returns one shared object, they are the same.
            instance.envManager = this.envManagerProvider.get();
            instance.vestConfigs = this.vestConfigsProvider.get();
            instance.postBigDataFileJsHelper = this.postBigDataFileJsHelperProvider.get();
            instance.bigFileJsEntryHelper = this.bigFileJsEntryHelperProvider.get();
            instance.taskBonusJsHelper = this.taskBonusJsHelperProvider.get();
            instance.safeWebStatistic = this.safeWebStatisticProvider.get();
            instance.canOpenURLHelper = this.canOpenURLHelperProvider.get();
            // The WebTabContainer is fetched at injection time, so it is the one the provider
            // returns at that moment, not one fixed when this injector was built.
            instance.webFrameContainer = this.webFrameContainerProvider.get();
            instance.navigator = this.navigatorProvider.get();
            // Last of twenty-three assignments. Code that runs after injection can rely on all of
            // them only if no provider threw.
            instance.viewFetcher = this.viewFetcherProvider.get();
        }
    }
}
