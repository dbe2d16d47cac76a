/*
 * Builds and holds the app's Dagger object graph. The Builder takes a MiaojieAppModule, the
 * constructor fills every provider field in two passes, and the accessor methods and
 * inject(AppInjectHelper) hand out objects from those providers. Most bindings are wrapped in
 * DoubleCheck, so each object is created on its first get() and then shared for the component's
 * lifetime. Inner classes add child graphs: an environment subcomponent that builds the HTTP stack
 * from an EnvConfig, and one subcomponent per injected activity, fragment or service, built anew
 * for every injection through the dispatching injectors. Field order matters, because each factory
 * keeps the provider references it is given when it is created.
 */
package com.qihoo.qihooloannavigation.appScope.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity;
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity_MembersInjector;
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity;
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity_MembersInjector;
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface;
import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManager;
import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManagerImpl;
import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManagerImpl_Factory;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegateImpl;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegateImpl_Factory;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegateImpl_MembersInjector;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.JsPromptDelegate;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.MiaojieJsPromptDelegateImpl;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.MiaojieJsPromptDelegateImpl_Factory;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.MiaojieJsPromptDelegateImpl_MembersInjector;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_Factory;
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate;
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity;
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release;
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity_MembersInjector;
import com.qihoo.qihooloannavigation.activity.safeweb.MiaojieSafeActivityInjectorModule_ProvideActivityResultHandlerFactory;
import com.qihoo.qihooloannavigation.activity.safeweb.MiaojieSafeActivityInjectorModule_ProvideMiaojieRenderViewFactory;
import com.qihoo.qihooloannavigation.activity.safeweb.MiaojieSafeActivityInjectorModule_ProvideWebChromeClientFactory;
import com.qihoo.qihooloannavigation.activity.safeweb.MiaojieSafeActivityInjectorModule_ProvideWebViewClientFactory;
import com.qihoo.qihooloannavigation.activity.safeweb.MiaojieSafeActivityInjectorModule_ProvideWebViewFactory;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity;
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity_MembersInjector;
import com.qihoo.qihooloannavigation.appScope.EnvConfig;
import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.appScope.EnvManagerImpl;
import com.qihoo.qihooloannavigation.appScope.EnvManagerImpl_Factory;
import com.qihoo.qihooloannavigation.appScope.EnvSubComponent;
import com.qihoo.qihooloannavigation.appScope.MiaojieActivityManager;
import com.qihoo.qihooloannavigation.appScope.MiaojieActivityManagerImpl;
import com.qihoo.qihooloannavigation.appScope.MiaojieActivityManagerImpl_Factory;
import com.qihoo.qihooloannavigation.appScope.MiaojieActivityManagerImpl_MembersInjector;
import com.qihoo.qihooloannavigation.appScope.MiaojieConfigs;
import com.qihoo.qihooloannavigation.appScope.MiaojieConfigsImpl;
import com.qihoo.qihooloannavigation.appScope.MiaojieConfigsImpl_Factory;
import com.qihoo.qihooloannavigation.appScope.MiaojieConfigsImpl_MembersInjector;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigatorImpl;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigatorImpl_Factory;
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigatorImpl_MembersInjector;
import com.qihoo.qihooloannavigation.appScope.ShadowVestStateHelper;
import com.qihoo.qihooloannavigation.appScope.ShadowVestStateHelperImpl;
import com.qihoo.qihooloannavigation.appScope.ShadowVestStateHelperImpl_Factory;
import com.qihoo.qihooloannavigation.debug.DebugHelper;
import com.qihoo.qihooloannavigation.debug.DebugHelperImpl;
import com.qihoo.qihooloannavigation.debug.DebugHelperImpl_Factory;
import com.qihoo.qihooloannavigation.debug.DebugHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.debug.DebugSettingActivity;
import com.qihoo.qihooloannavigation.debug.DebugSettingActivity_MembersInjector;
import com.qihoo.qihooloannavigation.debug.NativeTestActivity;
import com.qihoo.qihooloannavigation.debug.NativeTestActivity_MembersInjector;
import com.qihoo.qihooloannavigation.fragment.frameContainer.MiaojieWebFrameContainerFragment;
import com.qihoo.qihooloannavigation.fragment.frameContainer.MiaojieWebFrameContainerFragment_MembersInjector;
import com.qihoo.qihooloannavigation.fragment.frameContainer.di.MiaojieWebFrameContainerFragmentSubcomponent;
import com.qihoo.qihooloannavigation.fragment.splash.MiaojieSplashFragment;
import com.qihoo.qihooloannavigation.fragment.splash.MiaojieSplashFragment_MembersInjector;
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer;
import com.qihoo.qihooloannavigation.fragment.web.WebViewInitializor;
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment;
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment_MembersInjector;
import com.qihoo.qihooloannavigation.fragment.webFrame.di.MiaojieWebFragmentInjectorModule_ProvideWebChromeClientFactory;
import com.qihoo.qihooloannavigation.fragment.webFrame.di.MiaojieWebFragmentInjectorModule_ProvideWebViewClientFactory;
import com.qihoo.qihooloannavigation.fragment.webFrame.di.MiaojieWebFragmentInjectorModule_ProvideWebViewInitializorFactory;
import com.qihoo.qihooloannavigation.fragment.webFrame.di.MiaojieWebFragmentSubcomponent;
import com.qihoo.qihooloannavigation.fragment.webFrame.js.WebFrameJsInterface;
import com.qihoo.qihooloannavigation.fragment.webFrame.js.WebFrameJsInterfaceImpl;
import com.qihoo.qihooloannavigation.fragment.webFrame.js.WebFrameJsInterfaceImpl_Factory;
import com.qihoo.qihooloannavigation.fragment.webFrame.js.WebFrameJsInterfaceImpl_MembersInjector;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideCommonServiceFactory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideDownloadServiceFactory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideMoshiFactory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideOkhttpClientTimeout10Factory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideOkhttpClientTimeout30Factory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideResourceServiceFactory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideRetrofitTimeout10Factory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideRetrofitTimeout30Factory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideStatisticServiceFactory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideVestServiceFactory;
import com.qihoo.qihooloannavigation.network.NetworkModule_ProvideWebViewServiceFactory;
import com.qihoo.qihooloannavigation.network.service.CommonService;
import com.qihoo.qihooloannavigation.network.service.DownloadService;
import com.qihoo.qihooloannavigation.network.service.ResourceService;
import com.qihoo.qihooloannavigation.network.service.StatisticService;
import com.qihoo.qihooloannavigation.network.service.VestService;
import com.qihoo.qihooloannavigation.network.service.WebViewService;
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper;
import com.qihoo.qihooloannavigation.permissions.PermissionHelperImpl;
import com.qihoo.qihooloannavigation.permissions.PermissionHelperImpl_Factory;
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker;
import com.qihoo.qihooloannavigation.sdkInterface.ICustomSplashLauncher;
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher;
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder;
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher;
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator;
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent;
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger;
import com.qihoo.qihooloannavigation.sdkInterface.ITaskBonusLauncher;
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs;
import com.qihoo.qihooloannavigation.service.MiaojieAppStartupIntentService;
import com.qihoo.qihooloannavigation.service.MiaojieAppStartupIntentService_MembersInjector;
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper;
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelperImpl;
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelperImpl_Factory;
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatisticImpl;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatisticImpl_Factory;
import com.qihoo.qihooloannavigation.statistic.SafeWebStatisticImpl_MembersInjector;
import com.qihoo.qihooloannavigation.utils.AbTestHelper;
import com.qihoo.qihooloannavigation.utils.AbTestHelperImpl;
import com.qihoo.qihooloannavigation.utils.AbTestHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.AbTestHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelperImpl;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.utils.HomeSplashIntroOperator;
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper;
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelperImpl;
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.utils.PrefHelper;
import com.qihoo.qihooloannavigation.utils.PrefHelperImpl;
import com.qihoo.qihooloannavigation.utils.PrefHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.SplashHelper;
import com.qihoo.qihooloannavigation.utils.SplashHelperImpl;
import com.qihoo.qihooloannavigation.utils.SplashHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.SplashHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.utils.WebThemeHelper;
import com.qihoo.qihooloannavigation.utils.WebThemeHelperImpl;
import com.qihoo.qihooloannavigation.utils.WebThemeHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.WebThemeHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.utils.android.ViewFetcher;
import com.qihoo.qihooloannavigation.utils.upgrade.ApkDownloadHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.ApkDownloadHelperImpl;
import com.qihoo.qihooloannavigation.utils.upgrade.ApkDownloadHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.upgrade.ApkDownloadHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManagerImpl;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManagerImpl_Factory;
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManagerImpl_MembersInjector;
import com.qihoo.qihooloannavigation.utils.upgrade.LocalH5StorageHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.LocalH5StorageHelperImpl;
import com.qihoo.qihooloannavigation.utils.upgrade.LocalH5StorageHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.upgrade.LocalH5StorageHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelper;
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelperImpl;
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelperImpl_Factory;
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.di.JsObjHelperModule_ProvideH5StorageDbHelperFactory;
import com.qihoo.qihooloannavigation.webview.js.BigFileStateDbHelper;
import com.qihoo.qihooloannavigation.webview.js.BigFileStateDbHelper_Factory;
import com.qihoo.qihooloannavigation.webview.js.CanOpenURLHelper;
import com.qihoo.qihooloannavigation.webview.js.CanOpenURLHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.CanOpenURLHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.DevInfoJsHelper;
import com.qihoo.qihooloannavigation.webview.js.DevInfoJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.DevInfoJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.DevInfoJsHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.FaceIdRecognitionJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FaceIdRecognitionJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.FaceIdRecognitionJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.FaceIdRecognitionJsHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.FetchAddressInfoHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchAddressInfoHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.FetchAddressInfoHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.FetchAddressInfoHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.FetchContactsInfoJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchContactsInfoJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.FetchContactsInfoJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.FetchContactsInfoJsHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.FetchInfoLogsJsHelper;
import com.qihoo.qihooloannavigation.webview.js.FetchInfoLogsJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.FetchInfoLogsJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.FetchInfoLogsJsHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.H52NativeStorageHelper;
import com.qihoo.qihooloannavigation.webview.js.H52NativeStorageHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.H52NativeStorageHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.H52NativeStorageHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.H5RequestDelegate;
import com.qihoo.qihooloannavigation.webview.js.H5RequestDelegateImpl;
import com.qihoo.qihooloannavigation.webview.js.H5RequestDelegateImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.H5RequestDelegateImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.H5StorageDbHelper;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManagerImpl;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManagerImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManagerImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterface;
import com.qihoo.qihooloannavigation.webview.js.PickContactJsHelper;
import com.qihoo.qihooloannavigation.webview.js.PickContactJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.PickContactJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.PickContactJsHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.TaskBonusJsHelper;
import com.qihoo.qihooloannavigation.webview.js.TaskBonusJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.TaskBonusJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.TaskBonusJsHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.WebTakePhotoJsHelper;
import com.qihoo.qihooloannavigation.webview.js.WebTakePhotoJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.WebTakePhotoJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.WebTakePhotoJsHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.bigFile.FaceRecognitionBigFileJsHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.FaceRecognitionBigFileJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.bigFile.FaceRecognitionBigFileJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.bigFile.FaceRecognitionBigFileJsHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.bigFile.IdCardBigFileJsHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.IdCardBigFileJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.bigFile.IdCardBigFileJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.bigFile.IdCardBigFileJsHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PhotoBigFileJsHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PhotoBigFileJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PhotoBigFileJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PhotoBigFileJsHelperImpl_MembersInjector;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelper;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelperImpl;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelperImpl_Factory;
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelperImpl_MembersInjector;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The root component behind MiaojieAppComponent. Its inner subcomponent classes are non-static, so
 * they read this class's provider fields directly when they initialize instead of receiving
 * copies. Subcomponents can only be built through providers after the constructor has returned, so
 * by then every field here is already set.
 */
public final class DaggerMiaojieAppComponent implements MiaojieAppComponent {
  /**
   * Memoized, like contextProvider and resourcesProvider. All three come from the app module that
   * the Builder requires, and the rest of the graph grows from them: the device-info helper uses
   * the Application, and most other bindings use the Context.
   */
  private Provider<Application> applicationProvider;
  
  private Provider<Context> contextProvider;
  
  private Provider<Resources> resourcesProvider;
  
  /**
   * One holder, built from the Context. Each of the nine host interfaces below is obtained from
   * it: IMoxieIntentCreator, IStatisticLogger, IChannelMarker, ILivePageLauncher,
   * ILocationFetcher, ITaskBonusLauncher, ISnsShareAgent, IVestConfigs and ICustomSplashLauncher.
   * They therefore all derive from this single memoized holder.
   */
  private Provider<ILoanNaviHostMethodHolder> hostMethodHolderProvider;
  
  private Provider<IMoxieIntentCreator> moxieIntentCreatorProvider;
  
  /**
   * Fills the manager's IMoxieIntentCreator field. It is passed into the Impl factory so that
   * instances the factory creates get their injected fields set.
   */
  private MembersInjector<MiaojieActivityManagerImpl> activityManagerImplMembersInjector;
  
  /**
   * Memoized implementation. The interface provider in the next field wraps it through a raw cast,
   * and because this inner provider already caches, both hand out the same manager object. The
   * same Impl-then-interface pairing repeats for most helpers below.
   */
  private Provider<MiaojieActivityManagerImpl> activityManagerImplProvider;
  
  private Provider<MiaojieActivityManager> activityManagerProvider;
  
  /**
   * Not memoized: each get() returns a new EnvSubComponentBuilder. Every environment subcomponent
   * therefore starts without a config, and the caller must set an EnvConfig before calling
   * build().
   */
  private Provider<EnvSubComponent.Builder> envComponentBuilderProvider;
  
  /**
   * EnvManagerImpl is built from the Context and from the builder provider above, which lets it
   * create EnvSubComponent instances itself. envManagerProvider exposes the same object as
   * EnvManager, and that is the name almost every helper below requests.
   */
  private Provider<EnvManagerImpl> envManagerImplProvider;
  
  private Provider<EnvManager> envManagerProvider;
  
  /**
   * A plain factory with no caching: each get() would create a new PrefHelperImpl. Within this
   * component it is read only through prefHelperProvider, whose DoubleCheck makes a single shared
   * instance.
   */
  private Provider<PrefHelperImpl> prefHelperImplProvider;
  
  private Provider<PrefHelper> prefHelperProvider;
  
  /**
   * Fills the AB test helper from the env manager, the Context and the preferences helper. All
   * three providers must already be assigned when this injector is created, because it stores the
   * references it receives.
   */
  private MembersInjector<AbTestHelperImpl> abTestHelperImplMembersInjector;
  
  private Provider<AbTestHelperImpl> abTestHelperImplProvider;
  
  private Provider<AbTestHelper> abTestHelperProvider;
  
  /**
   * The navigator's fields come from the activity manager, the Context, the AB test helper and the
   * env manager. That is why the navigator is wired after all four of them in initializeCore.
   */
  private MembersInjector<MiaojieWebNavigatorImpl> webNavigatorImplMembersInjector;
  
  private Provider<MiaojieWebNavigatorImpl> webNavigatorImplProvider;
  
  private Provider<MiaojieWebNavigator> webNavigatorProvider;
  
  /**
   * Local H5 storage needs only the Context and the preferences helper. It is wired before
   * H5ResManagerImpl, which takes it as a dependency.
   */
  private MembersInjector<LocalH5StorageHelperImpl> localH5StorageHelperImplMembersInjector;
  
  private Provider<LocalH5StorageHelperImpl> localH5StorageHelperImplProvider;
  
  private Provider<LocalH5StorageHelper> localH5StorageHelperProvider;
  
  /**
   * The H5 resource manager is one of the most shared bindings. The update helper, vest helper,
   * big-file manager, debug helper, MiaojieConfigsImpl and several activities and fragments all
   * receive this one cached instance.
   */
  private MembersInjector<H5ResManagerImpl> h5ResManagerImplMembersInjector;
  
  private Provider<H5ResManagerImpl> h5ResManagerImplProvider;
  
  private Provider<H5ResManager> h5ResManagerProvider;
  
  /**
   * The update helper's injector takes the resource manager, the navigator and the env manager.
   */
  private MembersInjector<MiaojieH5UpdateHelperImpl> h5UpdateHelperMembersInjector;
  
  private Provider<MiaojieH5UpdateHelperImpl> h5UpdateHelperImplProvider;
  
  private Provider<MiaojieH5UpdateHelper> h5UpdateHelperProvider;
  
  /**
   * Memoized directly around its factory, which is built from the Context. It has no members
   * injector. IPermissionHelper is the name that the JS helpers, file choosers and several
   * activities request.
   */
  private Provider<PermissionHelperImpl> permissionHelperImplProvider;
  
  private Provider<IPermissionHelper> permissionHelperProvider;
  
  /**
   * The vest helper takes six dependencies: env manager, Context, update helper, navigator,
   * resource manager and permission helper. It is the last binding in the core navigation chain.
   */
  private MembersInjector<MiaojieVestHelperImpl> vestHelperImplMembersInjector;
  
  private Provider<MiaojieVestHelperImpl> vestHelperImplProvider;
  
  private Provider<MiaojieVestHelper> vestHelperProvider;
  
  /**
   * A factory that produces a new intro-activity subcomponent builder on each get(). A builder
   * holds one seeded activity, so one builder is needed per injection.
   */
  private Provider<ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release.MiaojieIntroActivitySubcomponent.Builder>
      introActivitySubcomponentBuilderProvider;
  
  /**
   * The same provider object as the builder provider above, retyped through raw casts so that it
   * fits the activity map's value type, Provider<AndroidInjector.Factory<? extends Activity>>.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>> introActivityInjectorFactoryProvider;
  
  /**
   * Builder provider for the navigation home activity. Its subcomponent also owns the fragment
   * subcomponents for the splash and frame-container fragments.
   */
  private Provider<ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release.MiaojieWebNaviHomeActivitySubcomponent.Builder>
      webNaviHomeActivitySubcomponentBuilderProvider;
  
  private Provider<AndroidInjector.Factory<? extends Activity>> webNaviHomeActivityInjectorFactoryProvider;
  
  /**
   * Builder provider for the web container activity. Its subcomponent nests the frame-container
   * and web fragment subcomponents.
   */
  private Provider<ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release.MiaojieWebContainerActivitySubcomponent.Builder>
      webContainerActivitySubcomponentBuilderProvider;
  
  private Provider<AndroidInjector.Factory<? extends Activity>> webContainerActivityInjectorFactoryProvider;
  
  /**
   * Builder provider for MiaojieSafeWebActivity. Its subcomponent builds a WebView, together with
   * its clients, for each activity it injects.
   */
  private Provider<ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release.MiaojieSafeWebActivitySubcomponent.Builder>
      safeWebActivitySubcomponentBuilderProvider;
  
  private Provider<AndroidInjector.Factory<? extends Activity>> safeWebActivityInjectorFactoryProvider;
  
  /**
   * Builder provider for the debug settings activity. Its subcomponent wires the env, permission,
   * resource and debug helpers into the activity.
   */
  private Provider<ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release.DebugSettingActivitySubcomponent.Builder>
      debugSettingActivitySubcomponentBuilderProvider;
  
  private Provider<AndroidInjector.Factory<? extends Activity>> debugSettingActivityInjectorFactoryProvider;
  
  /**
   * Builder provider for the native test activity. That subcomponent has an empty fragment map, so
   * it injects no fragments.
   */
  private Provider<ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release.NativeTestActivitySubcomponent.Builder>
      nativeTestActivitySubcomponentBuilderProvider;
  
  private Provider<AndroidInjector.Factory<? extends Activity>> nativeTestActivityInjectorFactoryProvider;
  
  /**
   * A map of injector factories keyed by activity class, holding six entries. The dispatcher looks
   * up the activity's runtime class in it, so only these exact classes can be injected.
   */
  private Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>>
      activityInjectorFactoryMapProvider;
  
  /**
   * Dispatches activity injection. It looks up the factory for the activity's class, builds a
   * subcomponent seeded with that activity and injects it. An activity whose class is not in the
   * map is refused with an IllegalArgumentException.
   */
  private Provider<DispatchingAndroidInjector<Activity>> activityDispatchingInjector;
  
  /**
   * Builder provider for the startup intent service subcomponent, which is the only service entry
   * this component has.
   */
  private Provider<ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release.MiaojieAppStartupIntentServiceSubcomponent.Builder>
      appStartupIntentServiceSubcomponentBuilderProvider;
  
  private Provider<AndroidInjector.Factory<? extends Service>> serviceInjectorFactoryProvider;
  
  /**
   * A one-entry map keyed by MiaojieAppStartupIntentService.class.
   */
  private Provider<Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>>
      serviceInjectorFactoryMapProvider;
  
  /**
   * The service-side dispatcher, handed to AppInjectHelper together with the activity dispatcher.
   */
  private Provider<DispatchingAndroidInjector<Service>> serviceDispatchingInjector;
  
  /**
   * The only route by which the two dispatchers leave this component: inject(AppInjectHelper) sets
   * them on the helper.
   */
  private MembersInjector<AppInjectHelper> appInjectHelperMembersInjector;
  
  /**
   * DeviceInfoHelperImpl is filled from the Application provider rather than from the Context
   * provider.
   */
  private MembersInjector<DeviceInfoHelperImpl> deviceInfoHelperImplMembersInjector;
  
  private Provider<DeviceInfoHelperImpl> deviceInfoHelperImplProvider;
  
  private Provider<DeviceInfoHelper> deviceInfoHelperProvider;
  
  /**
   * The splash helper's fields are the Context and the env manager. The startup service, the
   * navigation home activity and the splash fragment all share the resulting instance.
   */
  private MembersInjector<SplashHelperImpl> splashHelperImplMembersInjector;
  
  private Provider<SplashHelperImpl> splashHelperImplProvider;
  
  private Provider<SplashHelper> splashHelperProvider;
  
  /**
   * Taken from the host holder. The JS bridges, MiaojieConfigsImpl and the splash fragment all
   * receive this same logger.
   */
  private Provider<IStatisticLogger> statisticLoggerProvider;
  
  private Provider<IChannelMarker> channelMarkerProvider;
  
  /**
   * The device-info JS helper takes six providers: Application, permission helper, env manager,
   * statistic logger, device-info helper and channel marker.
   */
  private MembersInjector<DevInfoJsHelperImpl> devInfoJsHelperImplMembersInjector;
  
  private Provider<DevInfoJsHelperImpl> devInfoJsHelperImplProvider;
  
  private Provider<DevInfoJsHelper> devInfoJsHelperProvider;
  
  private Provider<ILivePageLauncher> livePageLauncherProvider;
  
  /**
   * Created by its factory from the Context with a no-op members injector, so no fields are
   * injected after construction.
   */
  private Provider<BigFileStateDbHelper> bigFileStateDbHelperProvider;
  
  /**
   * The big-file manager is built from the Context, the big-file state DB helper and the H5
   * resource manager. The face, photo, ID card and post-data JS helpers and the startup service
   * all depend on it.
   */
  private MembersInjector<JsBigFileManagerImpl> jsBigFileManagerImplMembersInjector;
  
  private Provider<JsBigFileManagerImpl> jsBigFileManagerImplProvider;
  
  private Provider<JsBigFileManager> jsBigFileManagerProvider;
  
  /**
   * The face-ID helper combines the permission helper, the live-page launcher and the big-file
   * manager. All three are assigned earlier in initializeCore.
   */
  private MembersInjector<FaceIdRecognitionJsHelperImpl> faceIdRecognitionJsHelperImplMembersInjector;
  
  private Provider<FaceIdRecognitionJsHelperImpl> faceIdRecognitionJsHelperImplProvider;
  
  private Provider<FaceIdRecognitionJsHelper> faceIdRecognitionJsHelperProvider;
  
  /**
   * The take-photo helper needs only the permission helper and the big-file manager.
   */
  private MembersInjector<WebTakePhotoJsHelperImpl> webTakePhotoJsHelperImplMembersInjector;
  
  private Provider<WebTakePhotoJsHelperImpl> webTakePhotoJsHelperImplProvider;
  
  private Provider<WebTakePhotoJsHelper> webTakePhotoJsHelperProvider;
  
  /**
   * The Impl factory for phone personal info is unscoped. A single instance comes from
   * phonePersonalInfoHelperProvider, which the pick-contact, contacts-info and info-logs helpers
   * share.
   */
  private MembersInjector<PhonePersonalInfoHelperImpl> phonePersonalInfoHelperImplMembersInjector;
  
  private Provider<PhonePersonalInfoHelperImpl> phonePersonalInfoHelperImplProvider;
  
  private Provider<PhonePersonalInfoHelper> phonePersonalInfoHelperProvider;
  
  /**
   * The pick-contact helper takes the permission helper and the shared phone-info helper.
   */
  private MembersInjector<PickContactJsHelperImpl> pickContactJsHelperImplMembersInjector;
  
  private Provider<PickContactJsHelperImpl> pickContactJsHelperImplProvider;
  
  private Provider<PickContactJsHelper> pickContactJsHelperProvider;
  
  /**
   * The contacts-info and info-logs helpers take the same three providers: permission helper, env
   * manager and phone-info helper.
   */
  private MembersInjector<FetchContactsInfoJsHelperImpl> fetchContactsInfoJsHelperImplMembersInjector;
  
  private Provider<FetchContactsInfoJsHelperImpl> fetchContactsInfoJsHelperImplProvider;
  
  private Provider<FetchContactsInfoJsHelper> fetchContactsInfoJsHelperProvider;
  
  private MembersInjector<FetchInfoLogsJsHelperImpl> fetchInfoLogsJsHelperImplMembersInjector;
  
  private Provider<FetchInfoLogsJsHelperImpl> fetchInfoLogsJsHelperImplProvider;
  
  private Provider<FetchInfoLogsJsHelper> fetchInfoLogsJsHelperProvider;
  
  /**
   * Comes from JsObjHelperModule, built from the Context. H52NativeStorageHelperImpl and the
   * h5StorageDbHelper() accessor share this one cached object.
   */
  private Provider<H5StorageDbHelper> h5StorageDbHelperProvider;
  
  private MembersInjector<H52NativeStorageHelperImpl> h52NativeStorageHelperImplMembersInjector;
  
  private Provider<H52NativeStorageHelperImpl> h52NativeStorageHelperImplProvider;
  
  private Provider<H52NativeStorageHelper> h52NativeStorageHelperProvider;
  
  /**
   * Taken from the host holder. The address helper combines it with the permission helper and the
   * env manager.
   */
  private Provider<ILocationFetcher> locationFetcherProvider;
  
  private MembersInjector<FetchAddressInfoHelperImpl> fetchAddressInfoHelperImplMembersInjector;
  
  private Provider<FetchAddressInfoHelperImpl> fetchAddressInfoHelperImplProvider;
  
  private Provider<FetchAddressInfoHelper> fetchAddressInfoHelperProvider;
  
  /**
   * The face-recognition and ID-card big-file helpers each take the big-file manager, the
   * permission helper and the live-page launcher.
   */
  private MembersInjector<FaceRecognitionBigFileJsHelperImpl> faceRecognitionBigFileJsHelperImplMembersInjector;
  
  private Provider<FaceRecognitionBigFileJsHelperImpl> faceRecognitionBigFileJsHelperImplProvider;
  
  private Provider<FaceRecognitionBigFileJsHelper> faceRecognitionBigFileJsHelperProvider;
  
  private MembersInjector<IdCardBigFileJsHelperImpl> idCardBigFileJsHelperImplMembersInjector;
  
  private Provider<IdCardBigFileJsHelperImpl> idCardBigFileJsHelperImplProvider;
  
  private Provider<IdCardBigFileJsHelper> idCardBigFileJsHelperProvider;
  
  private MembersInjector<PhotoBigFileJsHelperImpl> photoBigFileJsHelperImplMembersInjector;
  
  private Provider<PhotoBigFileJsHelperImpl> photoBigFileJsHelperImplProvider;
  
  private Provider<PhotoBigFileJsHelper> photoBigFileJsHelperProvider;
  
  /**
   * The entry helper sits over the face, ID card and photo big-file helpers. It can only be wired
   * in initializeFeature, after the photo helper exists.
   */
  private MembersInjector<BigFileJsEntryHelperImpl> bigFileJsEntryHelperImplMembersInjector;
  
  private Provider<BigFileJsEntryHelperImpl> bigFileJsEntryHelperImplProvider;
  
  private Provider<BigFileJsEntryHelper> bigFileJsEntryHelperProvider;
  
  /**
   * The post-data helper reads the env manager and the big-file manager.
   */
  private MembersInjector<PostBigDataFileJsHelperImpl> postBigDataFileJsHelperImplMembersInjector;
  
  private Provider<PostBigDataFileJsHelperImpl> postBigDataFileJsHelperImplProvider;
  
  private Provider<PostBigDataFileJsHelper> postBigDataFileJsHelperProvider;
  
  private Provider<ITaskBonusLauncher> taskBonusLauncherProvider;
  
  private MembersInjector<TaskBonusJsHelperImpl> taskBonusJsHelperImplMembersInjector;
  
  private Provider<TaskBonusJsHelperImpl> taskBonusJsHelperImplProvider;
  
  private Provider<TaskBonusJsHelper> taskBonusJsHelperProvider;
  
  /**
   * Has no dependencies: its factory takes no arguments.
   */
  private Provider<CanOpenURLHelperImpl> canOpenURLHelperImplProvider;
  
  private Provider<CanOpenURLHelper> canOpenURLHelperProvider;
  
  private Provider<ISnsShareAgent> snsShareAgentProvider;
  
  private Provider<IVestConfigs> vestConfigsProvider;
  
  private Provider<ICustomSplashLauncher> customSplashLauncherProvider;
  
  /**
   * The statistic object's fields come from the env manager and the preferences helper, while the
   * Context goes to the factory separately. The safe-web clients, the startup service and the JS
   * bridges share this instance.
   */
  private MembersInjector<SafeWebStatisticImpl> safeWebStatisticImplMembersInjector;
  
  private Provider<SafeWebStatisticImpl> safeWebStatisticImplProvider;
  
  private Provider<SafeWebStatistic> safeWebStatisticProvider;
  
  /**
   * The debug helper takes the preferences helper, navigator, resource manager and env manager.
   * The environment subcomponent's H5RequestDelegate also reads it.
   */
  private MembersInjector<DebugHelperImpl> debugHelperImplMembersInjector;
  
  private Provider<DebugHelperImpl> debugHelperImplProvider;
  
  private Provider<DebugHelper> debugHelperProvider;
  
  /**
   * Built by its factory with a no-op members injector and the Context. The safe-web, web
   * container and navigation home activities share it.
   */
  private Provider<WebPagePushManagerImpl> webPagePushManagerImplProvider;
  
  private Provider<WebPagePushManager> webPagePushManagerProvider;
  
  /**
   * The theme helper depends on the Context only. The safe-web, container and navigation home
   * activities and their fragments share it.
   */
  private MembersInjector<WebThemeHelperImpl> webThemeHelperImplMembersInjector;
  
  private Provider<WebThemeHelperImpl> webThemeHelperImplProvider;
  
  private Provider<WebThemeHelper> webThemeHelperProvider;
  
  /**
   * The APK download helper takes the env manager, the Context and the permission helper, and is
   * injected into the navigation home activity.
   */
  private MembersInjector<ApkDownloadHelperImpl> apkDownloadHelperImplMembersInjector;
  
  private Provider<ApkDownloadHelperImpl> apkDownloadHelperImplProvider;
  
  private Provider<ApkDownloadHelper> apkDownloadHelperProvider;
  
  /**
   * initializeCore must run first. initializeFeature reads providers that initializeCore assigns,
   * such as jsBigFileManagerProvider and permissionHelperProvider. If the order were reversed, the
   * feature factories would capture null references.
   */
  private DaggerMiaojieAppComponent(Builder builder) {
    // Checked only when assertions are enabled. The sole caller is Builder.build, which passes
    // itself.
    assert builder != null;
    initializeCore(builder);
    initializeFeature(builder);
  }

  /**
   * Usage is newBuilder().setAppModule(module).build(). Calling build without setting the module
   * throws an IllegalStateException.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Assigns the root, navigation, dispatch and most JS-helper providers in dependency order. Each
   * factory stores the providers handed to it, so a provider must be assigned before any later
   * line passes it on.
   */
  private void initializeCore(Builder builder) {

    // The Application, Context and Resources all come from the module and are each memoized, so
    // each of the module's provide paths runs at most once.
    this.applicationProvider = dagger.internal.DoubleCheck
        .provider(MiaojieAppModule_ProvideApplicationFactory.create(builder.appModule));
    this.contextProvider = dagger.internal.DoubleCheck
        .provider(MiaojieAppModule_ProvideContextFactory.create(builder.appModule));
    this.resourcesProvider = dagger.internal.DoubleCheck
        .provider(MiaojieAppModule_ProvideResourcesFactory.create(builder.appModule));
    // The holder needs the Context, so it comes after it. The IMoxieIntentCreator on the next line
    // is then taken from the holder.
    this.hostMethodHolderProvider = dagger.internal.DoubleCheck
        .provider(HostMethodModule_ProvideHostMethodHolderFactory.create(contextProvider));
    this.moxieIntentCreatorProvider = dagger.internal.DoubleCheck
        .provider(HostMethodModule_ProvideMoxieIntentCreatorFactory.create(hostMethodHolderProvider));
    // Injector first, then factory: the manager's IMoxieIntentCreator field reaches the object
    // through this injector once the factory creates it.
    this.activityManagerImplMembersInjector = MiaojieActivityManagerImpl_MembersInjector
        .create(moxieIntentCreatorProvider);
    this.activityManagerImplProvider = dagger.internal.DoubleCheck
        .provider(MiaojieActivityManagerImpl_Factory.create(activityManagerImplMembersInjector));
    // The raw cast publishes the Impl under MiaojieActivityManager. The extra DoubleCheck wraps a
    // provider that already caches, so no second manager is created.
    this.activityManagerProvider = dagger.internal.DoubleCheck.provider((Provider) activityManagerImplProvider);
    // An anonymous factory rather than a cached binding, so each call yields a new builder.
    // Because EnvSubComponentBuilder is an inner class, each builder and the subcomponent it
    // builds can read this component's providers.
    this.envComponentBuilderProvider = new dagger.internal.Factory<EnvSubComponent.Builder>() {
      @Override
      public EnvSubComponent.Builder get() {
        return new EnvSubComponentBuilder();
      }
    };
    // The env manager is wired with the Context and the builder factory. It must come before the
    // AB test, navigator and H5 helpers that read envManagerProvider.
    this.envManagerImplProvider = dagger.internal.DoubleCheck
        .provider(EnvManagerImpl_Factory.create(contextProvider, envComponentBuilderProvider));
    this.envManagerProvider = dagger.internal.DoubleCheck.provider((Provider) envManagerImplProvider);
    // Unscoped at this point; the wrapper on the next line is what makes PrefHelper a single
    // shared instance.
    this.prefHelperImplProvider = PrefHelperImpl_Factory.create(contextProvider);
    this.prefHelperProvider = dagger.internal.DoubleCheck.provider((Provider) prefHelperImplProvider);
    // The AB test helper needs the env manager, the Context and the preferences helper, and all
    // three are assigned just above.
    this.abTestHelperImplMembersInjector = AbTestHelperImpl_MembersInjector
        .create(envManagerProvider, contextProvider, prefHelperProvider);
    this.abTestHelperImplProvider = dagger.internal.DoubleCheck
        .provider(AbTestHelperImpl_Factory.create(abTestHelperImplMembersInjector));
    this.abTestHelperProvider = dagger.internal.DoubleCheck.provider((Provider) abTestHelperImplProvider);
    // The navigator follows its four dependencies: activity manager, Context, AB test helper and
    // env manager.
    this.webNavigatorImplMembersInjector = MiaojieWebNavigatorImpl_MembersInjector
        .create(activityManagerProvider, contextProvider, abTestHelperProvider, envManagerProvider);
    this.webNavigatorImplProvider = dagger.internal.DoubleCheck
        .provider(MiaojieWebNavigatorImpl_Factory.create(webNavigatorImplMembersInjector));
    this.webNavigatorProvider = dagger.internal.DoubleCheck.provider((Provider) webNavigatorImplProvider);
    // Local H5 storage comes before the resource manager that takes it. Swapping these two blocks
    // would hand the resource manager a null provider.
    this.localH5StorageHelperImplMembersInjector = LocalH5StorageHelperImpl_MembersInjector
        .create(contextProvider, prefHelperProvider);
    this.localH5StorageHelperImplProvider = dagger.internal.DoubleCheck
        .provider(LocalH5StorageHelperImpl_Factory.create(localH5StorageHelperImplMembersInjector));
    this.localH5StorageHelperProvider = dagger.internal.DoubleCheck
        .provider((Provider) localH5StorageHelperImplProvider);
    // The resource manager's injector takes the Context, the env manager and the local storage
    // helper.
    this.h5ResManagerImplMembersInjector = H5ResManagerImpl_MembersInjector
        .create(contextProvider, envManagerProvider, localH5StorageHelperProvider);
    this.h5ResManagerImplProvider = dagger.internal.DoubleCheck
        .provider(H5ResManagerImpl_Factory.create(h5ResManagerImplMembersInjector));
    this.h5ResManagerProvider = dagger.internal.DoubleCheck.provider((Provider) h5ResManagerImplProvider);
    // The update helper combines the resource manager, the navigator and the env manager, which is
    // why it comes after all three.
    this.h5UpdateHelperMembersInjector = MiaojieH5UpdateHelperImpl_MembersInjector
        .create(h5ResManagerProvider, webNavigatorProvider, envManagerProvider);
    this.h5UpdateHelperImplProvider = dagger.internal.DoubleCheck
        .provider(MiaojieH5UpdateHelperImpl_Factory.create(h5UpdateHelperMembersInjector));
    this.h5UpdateHelperProvider = dagger.internal.DoubleCheck.provider((Provider) h5UpdateHelperImplProvider);
    // The permission helper is built straight from the Context, with no members injector.
    this.permissionHelperImplProvider = dagger.internal.DoubleCheck
        .provider(PermissionHelperImpl_Factory.create(contextProvider));
    this.permissionHelperProvider = dagger.internal.DoubleCheck.provider((Provider) permissionHelperImplProvider);
    // The vest helper is wired last in this chain because it reads six providers assigned above
    // it.
    this.vestHelperImplMembersInjector = MiaojieVestHelperImpl_MembersInjector
        .create(
            envManagerProvider,
            contextProvider,
            h5UpdateHelperProvider,
            webNavigatorProvider,
            h5ResManagerProvider,
            permissionHelperProvider);
    this.vestHelperImplProvider = dagger.internal.DoubleCheck
        .provider(MiaojieVestHelperImpl_Factory.create(vestHelperImplMembersInjector));
    this.vestHelperProvider = dagger.internal.DoubleCheck.provider((Provider) vestHelperImplProvider);
    // Each get() creates a new intro-activity builder. The dispatcher calls get() once per
    // activity, so every intro activity gets its own subcomponent.
    this.introActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<
            ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release
                .MiaojieIntroActivitySubcomponent.Builder>() {
          @Override
          public
              ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release
                  .MiaojieIntroActivitySubcomponent.Builder
              get() {
            return new MiaojieIntroActivitySubcomponentBuilder();
          }
        };

    // Each subcomponent builder also serves as the injector factory for its class.
    this.introActivityInjectorFactoryProvider =
        (Provider)
            ((Provider)
                (Provider<
                        ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release
                            .MiaojieIntroActivitySubcomponent.Builder>)
                    introActivitySubcomponentBuilderProvider);
    // The same pattern for the navigation home activity. Each injection gets a new
    // MiaojieWebNaviHomeActivitySubcomponentBuilder, and so a new set of fragment subcomponent
    // providers.
    this.webNaviHomeActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<
            ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release
                .MiaojieWebNaviHomeActivitySubcomponent.Builder>() {
          @Override
          public
              ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release
                  .MiaojieWebNaviHomeActivitySubcomponent.Builder
              get() {
            return new MiaojieWebNaviHomeActivitySubcomponentBuilder();
          }
        };

    // Only retyped; get() still yields a new MiaojieWebNaviHomeActivitySubcomponentBuilder.
    this.webNaviHomeActivityInjectorFactoryProvider =
        (Provider)
            ((Provider)
                (Provider<
                        ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release
                            .MiaojieWebNaviHomeActivitySubcomponent.Builder>)
                    webNaviHomeActivitySubcomponentBuilderProvider);
    // The web container activity gets its own builder per injection, and with it a fresh fragment
    // map and fragment dispatcher.
    this.webContainerActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<
            ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release
                .MiaojieWebContainerActivitySubcomponent.Builder>() {
          @Override
          public
              ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release
                  .MiaojieWebContainerActivitySubcomponent.Builder
              get() {
            return new MiaojieWebContainerActivitySubcomponentBuilder();
          }
        };

    this.webContainerActivityInjectorFactoryProvider =
        (Provider)
            ((Provider)
                (Provider<
                        ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release
                            .MiaojieWebContainerActivitySubcomponent.Builder>)
                    webContainerActivitySubcomponentBuilderProvider);
    // Safe-web builders are also created per get(). This is why the WebView and clients memoized
    // inside that subcomponent are one per activity rather than one per app.
    this.safeWebActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<
            ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release
                .MiaojieSafeWebActivitySubcomponent.Builder>() {
          @Override
          public
              ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release
                  .MiaojieSafeWebActivitySubcomponent.Builder
              get() {
            return new MiaojieSafeWebActivitySubcomponentBuilder();
          }
        };

    this.safeWebActivityInjectorFactoryProvider =
        (Provider)
            ((Provider)
                (Provider<
                        ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release
                            .MiaojieSafeWebActivitySubcomponent.Builder>)
                    safeWebActivitySubcomponentBuilderProvider);
    // Builder factory for the debug settings activity, following the same per-injection pattern.
    this.debugSettingActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<
            ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release
                .DebugSettingActivitySubcomponent.Builder>() {
          @Override
          public
              ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release
                  .DebugSettingActivitySubcomponent.Builder
              get() {
            return new DebugSettingActivitySubcomponentBuilder();
          }
        };

    this.debugSettingActivityInjectorFactoryProvider =
        (Provider)
            ((Provider)
                (Provider<
                        ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release
                            .DebugSettingActivitySubcomponent.Builder>)
                    debugSettingActivitySubcomponentBuilderProvider);
    // Builder factory for the native test activity. That subcomponent injects the activity only.
    this.nativeTestActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<
            ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release
                .NativeTestActivitySubcomponent.Builder>() {
          @Override
          public
              ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release
                  .NativeTestActivitySubcomponent.Builder
              get() {
            return new NativeTestActivitySubcomponentBuilder();
          }
        };

    this.nativeTestActivityInjectorFactoryProvider =
        (Provider)
            ((Provider)
                (Provider<
                        ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release
                            .NativeTestActivitySubcomponent.Builder>)
                    nativeTestActivitySubcomponentBuilderProvider);
    // The argument 6 is the expected number of entries and matches the six puts. For example,
    // injecting a MiaojieSafeWebActivity finds its class here, get() returns a new
    // MiaojieSafeWebActivitySubcomponentBuilder, the activity is seeded, build() runs, and the
    // result injects it.
    this.activityInjectorFactoryMapProvider =
        MapProviderFactory
            .<Class<? extends Activity>, AndroidInjector.Factory<? extends Activity>>builder(6)
            .put(MiaojieIntroActivity.class, (Provider) introActivityInjectorFactoryProvider)
            .put(
                MiaojieWebNaviHomeActivity.class,
                (Provider) webNaviHomeActivityInjectorFactoryProvider)
            .put(
                MiaojieWebContainerActivity.class,
                (Provider) webContainerActivityInjectorFactoryProvider)
            .put(MiaojieSafeWebActivity.class, (Provider) safeWebActivityInjectorFactoryProvider)
            .put(DebugSettingActivity.class, (Provider) debugSettingActivityInjectorFactoryProvider)
            .put(NativeTestActivity.class, (Provider) nativeTestActivityInjectorFactoryProvider)
            .build();
    // Wraps the map in a DispatchingAndroidInjector. An activity class that is not in the map has
    // no factory, and injecting it throws an IllegalArgumentException.
    this.activityDispatchingInjector =
        DispatchingAndroidInjector_Factory.create(activityInjectorFactoryMapProvider);
    // Builder factory for the startup service, following the same pattern as the activities: a new
    // builder for each service instance injected.
    this.appStartupIntentServiceSubcomponentBuilderProvider =
        new dagger.internal.Factory<
            ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release
                .MiaojieAppStartupIntentServiceSubcomponent.Builder>() {
          @Override
          public
              ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release
                  .MiaojieAppStartupIntentServiceSubcomponent.Builder
              get() {
            return new MiaojieAppStartupIntentServiceSubcomponentBuilder();
          }
        };

    this.serviceInjectorFactoryProvider =
        (Provider)
            ((Provider)
                (Provider<
                        ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release
                            .MiaojieAppStartupIntentServiceSubcomponent.Builder>)
                    appStartupIntentServiceSubcomponentBuilderProvider);
    // builder(1) matches the single put. MiaojieAppStartupIntentService is the only service this
    // component can inject.
    this.serviceInjectorFactoryMapProvider =
        MapProviderFactory.<Class<? extends Service>, AndroidInjector.Factory<? extends Service>>
                builder(1)
            .put(MiaojieAppStartupIntentService.class, (Provider) serviceInjectorFactoryProvider)
            .build();
    // The service dispatcher. A service class missing from the one-entry map is refused in the
    // same way as an unknown activity.
    this.serviceDispatchingInjector =
        DispatchingAndroidInjector_Factory.create(serviceInjectorFactoryMapProvider);
    // Hands both dispatchers to AppInjectHelper. They only take effect once
    // inject(AppInjectHelper) is called.
    this.appInjectHelperMembersInjector =
        AppInjectHelper_MembersInjector.create(activityDispatchingInjector, serviceDispatchingInjector);
    // The device-info helper is filled from the Application rather than the Context; this is the
    // one direct use of applicationProvider in the app-level wiring.
    this.deviceInfoHelperImplMembersInjector =
        DeviceInfoHelperImpl_MembersInjector.create(applicationProvider);
    this.deviceInfoHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            DeviceInfoHelperImpl_Factory.create(deviceInfoHelperImplMembersInjector));
    this.deviceInfoHelperProvider = dagger.internal.DoubleCheck.provider((Provider) deviceInfoHelperImplProvider);
    // The splash helper's injector takes the Context and the env manager.
    this.splashHelperImplMembersInjector =
        SplashHelperImpl_MembersInjector.create(contextProvider, envManagerProvider);
    this.splashHelperImplProvider =
        dagger.internal.DoubleCheck.provider(SplashHelperImpl_Factory.create(splashHelperImplMembersInjector));
    this.splashHelperProvider = dagger.internal.DoubleCheck.provider((Provider) splashHelperImplProvider);
    // The statistic logger and the channel marker below are taken from the same host holder and
    // memoized separately.
    this.statisticLoggerProvider =
        dagger.internal.DoubleCheck.provider(
            HostMethodModule_ProvideStatisticLoggerFactory.create(hostMethodHolderProvider));
    this.channelMarkerProvider =
        dagger.internal.DoubleCheck.provider(
            HostMethodModule_ProvideChannelMarkerFactory.create(hostMethodHolderProvider));
    // The device-info JS helper reads six providers, three of which (statistic logger, device-info
    // helper and channel marker) are assigned only just above. This order is what keeps them from
    // being null here.
    this.devInfoJsHelperImplMembersInjector =
        DevInfoJsHelperImpl_MembersInjector.create(
            applicationProvider,
            permissionHelperProvider,
            envManagerProvider,
            statisticLoggerProvider,
            deviceInfoHelperProvider,
            channelMarkerProvider);
    this.devInfoJsHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            DevInfoJsHelperImpl_Factory.create(devInfoJsHelperImplMembersInjector));
    this.devInfoJsHelperProvider = dagger.internal.DoubleCheck.provider((Provider) devInfoJsHelperImplProvider);
    // The live-page launcher from the host holder. The face-ID, face-recognition and ID-card
    // helpers use it.
    this.livePageLauncherProvider =
        dagger.internal.DoubleCheck.provider(
            HostMethodModule_ProvideLivePageLauncherFactory.create(hostMethodHolderProvider));
    // MembersInjectors.noOp() means the factory builds the DB helper from the Context alone, with
    // no field injection.
    this.bigFileStateDbHelperProvider =
        dagger.internal.DoubleCheck.provider(
            BigFileStateDbHelper_Factory.create(MembersInjectors.noOp(), contextProvider));
    // The big-file manager needs the state DB helper, so it comes after it. Four JS helpers and
    // the startup service then take it.
    this.jsBigFileManagerImplMembersInjector =
        JsBigFileManagerImpl_MembersInjector.create(
            contextProvider, bigFileStateDbHelperProvider, h5ResManagerProvider);
    this.jsBigFileManagerImplProvider =
        dagger.internal.DoubleCheck.provider(
            JsBigFileManagerImpl_Factory.create(jsBigFileManagerImplMembersInjector));
    this.jsBigFileManagerProvider = dagger.internal.DoubleCheck.provider((Provider) jsBigFileManagerImplProvider);
    // The face-ID helper's three providers (permission helper, live-page launcher and big-file
    // manager) are all assigned above.
    this.faceIdRecognitionJsHelperImplMembersInjector =
        FaceIdRecognitionJsHelperImpl_MembersInjector.create(
            permissionHelperProvider, livePageLauncherProvider, jsBigFileManagerProvider);
    this.faceIdRecognitionJsHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            FaceIdRecognitionJsHelperImpl_Factory.create(faceIdRecognitionJsHelperImplMembersInjector));
    this.faceIdRecognitionJsHelperProvider =
        dagger.internal.DoubleCheck.provider((Provider) faceIdRecognitionJsHelperImplProvider);
    // The take-photo helper uses only the permission helper and the big-file manager.
    this.webTakePhotoJsHelperImplMembersInjector =
        WebTakePhotoJsHelperImpl_MembersInjector.create(permissionHelperProvider, jsBigFileManagerProvider);
    this.webTakePhotoJsHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            WebTakePhotoJsHelperImpl_Factory.create(webTakePhotoJsHelperImplMembersInjector));
    this.webTakePhotoJsHelperProvider =
        dagger.internal.DoubleCheck.provider((Provider) webTakePhotoJsHelperImplProvider);
    // Phone personal info is filled from the Context alone.
    this.phonePersonalInfoHelperImplMembersInjector =
        PhonePersonalInfoHelperImpl_MembersInjector.create(contextProvider);
    // Deliberately not wrapped, so each get() on this field would create a new object. The cached
    // wrapper on the next line is what the contact helpers receive.
    this.phonePersonalInfoHelperImplProvider =
        PhonePersonalInfoHelperImpl_Factory.create(phonePersonalInfoHelperImplMembersInjector);
    this.phonePersonalInfoHelperProvider =
        dagger.internal.DoubleCheck.provider((Provider) phonePersonalInfoHelperImplProvider);
    // The pick-contact helper takes the permission helper and the shared phone-info helper.
    this.pickContactJsHelperImplMembersInjector =
        PickContactJsHelperImpl_MembersInjector.create(
            permissionHelperProvider, phonePersonalInfoHelperProvider);
    this.pickContactJsHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            PickContactJsHelperImpl_Factory.create(pickContactJsHelperImplMembersInjector));
    this.pickContactJsHelperProvider = dagger.internal.DoubleCheck.provider((Provider) pickContactJsHelperImplProvider);
    // The contacts-info helper adds the env manager to the permission helper and the phone-info
    // helper.
    this.fetchContactsInfoJsHelperImplMembersInjector =
        FetchContactsInfoJsHelperImpl_MembersInjector.create(
            permissionHelperProvider, envManagerProvider, phonePersonalInfoHelperProvider);
    this.fetchContactsInfoJsHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            FetchContactsInfoJsHelperImpl_Factory.create(fetchContactsInfoJsHelperImplMembersInjector));
    this.fetchContactsInfoJsHelperProvider =
        dagger.internal.DoubleCheck.provider((Provider) fetchContactsInfoJsHelperImplProvider);
    // The info-logs helper uses the same three providers as the contacts-info helper.
    this.fetchInfoLogsJsHelperImplMembersInjector =
        FetchInfoLogsJsHelperImpl_MembersInjector.create(
            permissionHelperProvider, envManagerProvider, phonePersonalInfoHelperProvider);
    this.fetchInfoLogsJsHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            FetchInfoLogsJsHelperImpl_Factory.create(fetchInfoLogsJsHelperImplMembersInjector));
    this.fetchInfoLogsJsHelperProvider = dagger.internal.DoubleCheck.provider((Provider) fetchInfoLogsJsHelperImplProvider);
    // The storage DB helper comes from JsObjHelperModule and the Context, and must be assigned
    // before the storage helper that reads it.
    this.h5StorageDbHelperProvider =
        dagger.internal.DoubleCheck.provider(JsObjHelperModule_ProvideH5StorageDbHelperFactory.create(contextProvider));
    // The H5-to-native storage helper's only injected dependency is the storage DB helper.
    this.h52NativeStorageHelperImplMembersInjector =
        H52NativeStorageHelperImpl_MembersInjector.create(h5StorageDbHelperProvider);
    this.h52NativeStorageHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            H52NativeStorageHelperImpl_Factory.create(h52NativeStorageHelperImplMembersInjector));
    this.h52NativeStorageHelperProvider = dagger.internal.DoubleCheck.provider((Provider) h52NativeStorageHelperImplProvider);
    // The location fetcher from the host holder, which the address helper needs.
    this.locationFetcherProvider =
        dagger.internal.DoubleCheck.provider(
            HostMethodModule_ProvideLocationFetcherFactory.create(hostMethodHolderProvider));
    // The address helper combines the permission helper, the location fetcher and the env manager.
    this.fetchAddressInfoHelperImplMembersInjector =
        FetchAddressInfoHelperImpl_MembersInjector.create(
            permissionHelperProvider, locationFetcherProvider, envManagerProvider);
    this.fetchAddressInfoHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            FetchAddressInfoHelperImpl_Factory.create(fetchAddressInfoHelperImplMembersInjector));
    this.fetchAddressInfoHelperProvider = dagger.internal.DoubleCheck.provider((Provider) fetchAddressInfoHelperImplProvider);
    // The face-recognition big-file helper: big-file manager, permission helper and live-page
    // launcher.
    this.faceRecognitionBigFileJsHelperImplMembersInjector =
        FaceRecognitionBigFileJsHelperImpl_MembersInjector.create(
            jsBigFileManagerProvider, permissionHelperProvider, livePageLauncherProvider);
    this.faceRecognitionBigFileJsHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            FaceRecognitionBigFileJsHelperImpl_Factory.create(
                faceRecognitionBigFileJsHelperImplMembersInjector));
    this.faceRecognitionBigFileJsHelperProvider =
        dagger.internal.DoubleCheck.provider((Provider) faceRecognitionBigFileJsHelperImplProvider);
    // The ID-card big-file helper takes the same three providers as the face-recognition one. It
    // is the last binding set in initializeCore.
    this.idCardBigFileJsHelperImplMembersInjector =
        IdCardBigFileJsHelperImpl_MembersInjector.create(
            jsBigFileManagerProvider, permissionHelperProvider, livePageLauncherProvider);
    this.idCardBigFileJsHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            IdCardBigFileJsHelperImpl_Factory.create(idCardBigFileJsHelperImplMembersInjector));
    this.idCardBigFileJsHelperProvider = dagger.internal.DoubleCheck.provider((Provider) idCardBigFileJsHelperImplProvider);
  }

  /**
   * The second half of construction. It reads providers set in initializeCore, such as the
   * big-file manager, the permission helper and the face and ID-card big-file helpers, so it must
   * run after it.
   */
  private void initializeFeature(Builder builder) {
    // The photo big-file helper takes the big-file manager and the permission helper.
    this.photoBigFileJsHelperImplMembersInjector =
        PhotoBigFileJsHelperImpl_MembersInjector.create(
            jsBigFileManagerProvider, permissionHelperProvider);
    this.photoBigFileJsHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            PhotoBigFileJsHelperImpl_Factory.create(photoBigFileJsHelperImplMembersInjector));
    this.photoBigFileJsHelperProvider = dagger.internal.DoubleCheck.provider((Provider) photoBigFileJsHelperImplProvider);
    // The entry helper combines the three big-file helpers. Two of them come from initializeCore
    // and the photo helper comes from just above.
    this.bigFileJsEntryHelperImplMembersInjector =
        BigFileJsEntryHelperImpl_MembersInjector.create(
            faceRecognitionBigFileJsHelperProvider,
            idCardBigFileJsHelperProvider,
            photoBigFileJsHelperProvider);
    this.bigFileJsEntryHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            BigFileJsEntryHelperImpl_Factory.create(bigFileJsEntryHelperImplMembersInjector));
    this.bigFileJsEntryHelperProvider = dagger.internal.DoubleCheck.provider((Provider) bigFileJsEntryHelperImplProvider);
    // The post-data helper reads the env manager and the big-file manager.
    this.postBigDataFileJsHelperImplMembersInjector =
        PostBigDataFileJsHelperImpl_MembersInjector.create(envManagerProvider, jsBigFileManagerProvider);
    this.postBigDataFileJsHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            PostBigDataFileJsHelperImpl_Factory.create(postBigDataFileJsHelperImplMembersInjector));
    this.postBigDataFileJsHelperProvider =
        dagger.internal.DoubleCheck.provider((Provider) postBigDataFileJsHelperImplProvider);
    // The task-bonus launcher from the host holder, used by the task-bonus JS helper next.
    this.taskBonusLauncherProvider =
        dagger.internal.DoubleCheck.provider(
            HostMethodModule_ProvideTaskBonusLauncherFactory.create(hostMethodHolderProvider));
    // The task-bonus JS helper combines the permission helper and the launcher.
    this.taskBonusJsHelperImplMembersInjector =
        TaskBonusJsHelperImpl_MembersInjector.create(permissionHelperProvider, taskBonusLauncherProvider);
    this.taskBonusJsHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            TaskBonusJsHelperImpl_Factory.create(taskBonusJsHelperImplMembersInjector));
    this.taskBonusJsHelperProvider = dagger.internal.DoubleCheck.provider((Provider) taskBonusJsHelperImplProvider);
    // The URL-check helper has no inputs, so its factory's create() takes no arguments.
    this.canOpenURLHelperImplProvider = dagger.internal.DoubleCheck.provider(CanOpenURLHelperImpl_Factory.create());
    this.canOpenURLHelperProvider = dagger.internal.DoubleCheck.provider((Provider) canOpenURLHelperImplProvider);
    // The share agent, vest configs and custom splash launcher are three more host interfaces
    // taken from the same holder.
    this.snsShareAgentProvider =
        dagger.internal.DoubleCheck.provider(
            HostMethodModule_ProvideSnsShareAgentFactory.create(hostMethodHolderProvider));
    this.vestConfigsProvider =
        dagger.internal.DoubleCheck.provider(
            HostMethodModule_ProvideVestConfigsFactory.create(hostMethodHolderProvider));
    this.customSplashLauncherProvider =
        dagger.internal.DoubleCheck.provider(
            HostMethodModule_ProvideCustomSplashLauncherFactory.create(hostMethodHolderProvider));
    // The statistic's injector gets the env manager and the preferences helper.
    this.safeWebStatisticImplMembersInjector =
        SafeWebStatisticImpl_MembersInjector.create(envManagerProvider, prefHelperProvider);
    // The factory receives the members injector and the Context separately, so the Context reaches
    // the object through the factory rather than through field injection.
    this.safeWebStatisticImplProvider =
        dagger.internal.DoubleCheck.provider(
            SafeWebStatisticImpl_Factory.create(safeWebStatisticImplMembersInjector, contextProvider));
    this.safeWebStatisticProvider = dagger.internal.DoubleCheck.provider((Provider) safeWebStatisticImplProvider);
    // The debug helper's four providers: preferences helper, navigator, resource manager and env
    // manager.
    this.debugHelperImplMembersInjector =
        DebugHelperImpl_MembersInjector.create(
            prefHelperProvider, webNavigatorProvider, h5ResManagerProvider, envManagerProvider);
    this.debugHelperImplProvider =
        dagger.internal.DoubleCheck.provider(DebugHelperImpl_Factory.create(debugHelperImplMembersInjector));
    this.debugHelperProvider = dagger.internal.DoubleCheck.provider((Provider) debugHelperImplProvider);
    // The push manager: a no-op members injector plus the Context, memoized once.
    this.webPagePushManagerImplProvider =
        dagger.internal.DoubleCheck.provider(
            WebPagePushManagerImpl_Factory.create(MembersInjectors.noOp(), contextProvider));
    this.webPagePushManagerProvider =
        dagger.internal.DoubleCheck.provider((Provider) webPagePushManagerImplProvider);
    // The theme helper's injector needs only the Context.
    this.webThemeHelperImplMembersInjector = WebThemeHelperImpl_MembersInjector.create(contextProvider);
    this.webThemeHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            WebThemeHelperImpl_Factory.create(webThemeHelperImplMembersInjector));
    this.webThemeHelperProvider = dagger.internal.DoubleCheck.provider((Provider) webThemeHelperImplProvider);
    // The APK download helper is wired last. Its providers (env manager, Context and permission
    // helper) all come from initializeCore.
    this.apkDownloadHelperImplMembersInjector =
        ApkDownloadHelperImpl_MembersInjector.create(
            envManagerProvider, contextProvider, permissionHelperProvider);
    this.apkDownloadHelperImplProvider =
        dagger.internal.DoubleCheck.provider(
            ApkDownloadHelperImpl_Factory.create(apkDownloadHelperImplMembersInjector));
    this.apkDownloadHelperProvider = dagger.internal.DoubleCheck.provider((Provider) apkDownloadHelperImplProvider);
  }

  /**
   * Returns the cached Application, so every call gives the same object.
   */
  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public Resources resources() {
    return resourcesProvider.get();
  }

  /**
   * Returns the single host holder from which the other host interfaces are derived.
   */
  @Override
  public ILoanNaviHostMethodHolder loanNaviHostMethodHolder() {
    return hostMethodHolderProvider.get();
  }

  @Override
  public IMoxieIntentCreator moxieIntentCreator() {
    return moxieIntentCreatorProvider.get();
  }

  /**
   * Returns the one MiaojieActivityManagerImpl, seen through its interface.
   */
  @Override
  public MiaojieActivityManager activityManager() {
    return activityManagerProvider.get();
  }

  /**
   * Each call returns a new builder with no config. The caller must set an EnvConfig before
   * build(), or build() throws.
   */
  @Override
  public EnvSubComponent.Builder envComponentBuilder() {
    return envComponentBuilderProvider.get();
  }

  /**
   * Returns the memoized env manager, the same instance that every helper and subcomponent here
   * received.
   */
  @Override
  public EnvManager envManager() {
    return envManagerProvider.get();
  }

  @Override
  public PrefHelper prefHelper() {
    return prefHelperProvider.get();
  }

  /**
   * The cached vest helper, the same object injected into the navigation home activity and
   * MiaojieConfigsImpl.
   */
  @Override
  public MiaojieVestHelper vestHelper() {
    return vestHelperProvider.get();
  }

  @Override
  public IPermissionHelper permissionHelper() {
    return permissionHelperProvider.get();
  }

  @Override
  public IStatisticLogger statisticLogger() {
    return statisticLoggerProvider.get();
  }

  /**
   * Fills the helper's activity and service dispatcher fields, then returns the same instance so
   * the call can be chained.
   */
  @Override
  public AppInjectHelper inject(AppInjectHelper instance) {
    appInjectHelperMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The interface view of DeviceInfoHelperImpl, which is the same cached object injected into the
   * device-info JS helper and the configs.
   */
  @Override
  public DeviceInfoHelper devInfoHelper() {
    return deviceInfoHelperProvider.get();
  }

  @Override
  public H52NativeStorageHelper h52NativeStorageHelper() {
    return h52NativeStorageHelperProvider.get();
  }

  @Override
  public FetchContactsInfoJsHelper fetchContactsInfoJsHelper() {
    return fetchContactsInfoJsHelperProvider.get();
  }

  @Override
  public FetchInfoLogsJsHelper fetchInfoLogsJsHelper() {
    return fetchInfoLogsJsHelperProvider.get();
  }

  @Override
  public PickContactJsHelper pickContactJsHelper() {
    return pickContactJsHelperProvider.get();
  }

  @Override
  public WebTakePhotoJsHelper webTakePhotoJsHelper() {
    return webTakePhotoJsHelperProvider.get();
  }

  @Override
  public FaceIdRecognitionJsHelper faceIdRecognitionJsHelper() {
    return faceIdRecognitionJsHelperProvider.get();
  }

  @Override
  public DevInfoJsHelper devInfoJsHelper() {
    return devInfoJsHelperProvider.get();
  }

  @Override
  public SplashHelper splashHelper() {
    return splashHelperProvider.get();
  }

  @Override
  public H5ResManager h5ResManager() {
    return h5ResManagerProvider.get();
  }

  @Override
  public MiaojieWebNavigator navigator() {
    return webNavigatorProvider.get();
  }

  @Override
  public FetchAddressInfoHelper fetchAddressInfoHelper() {
    return fetchAddressInfoHelperProvider.get();
  }

  @Override
  public TaskBonusJsHelper taskBonusJsHelper() {
    return taskBonusJsHelperProvider.get();
  }

  @Override
  public CanOpenURLHelper canOpenURLHelper() {
    return canOpenURLHelperProvider.get();
  }

  @Override
  public IChannelMarker channelMarker() {
    return channelMarkerProvider.get();
  }

  /**
   * Returns the same storage DB instance that H52NativeStorageHelperImpl was given.
   */
  @Override
  public H5StorageDbHelper h5StorageDbHelper() {
    return h5StorageDbHelperProvider.get();
  }

  /**
   * The same big-file manager that the big-file JS helpers and the startup service hold.
   */
  @Override
  public JsBigFileManager jsBigFileManager() {
    return jsBigFileManagerProvider.get();
  }

  @Override
  public BigFileJsEntryHelper bigFileJsEntryHelper() {
    return bigFileJsEntryHelperProvider.get();
  }

  @Override
  public PostBigDataFileJsHelper postBigDataFileJsHelper() {
    return postBigDataFileJsHelperProvider.get();
  }

  @Override
  public ILivePageLauncher livePageLauncher() {
    return livePageLauncherProvider.get();
  }

  @Override
  public ISnsShareAgent snsShareAgent() {
    return snsShareAgentProvider.get();
  }

  @Override
  public IVestConfigs vestConfigs() {
    return vestConfigsProvider.get();
  }

  @Override
  public PhotoBigFileJsHelper photoBigFileJsHelper() {
    return photoBigFileJsHelperProvider.get();
  }

  @Override
  public FaceRecognitionBigFileJsHelper faceRecognitionBigFileJsHelper() {
    return faceRecognitionBigFileJsHelperProvider.get();
  }

  @Override
  public IdCardBigFileJsHelper idCardBigFileJsHelper() {
    return idCardBigFileJsHelperProvider.get();
  }

  @Override
  public ICustomSplashLauncher customSplashLauncher() {
    return customSplashLauncherProvider.get();
  }

  /**
   * The shared statistic, the same object the safe-web clients, the JS bridges and the startup
   * service receive.
   */
  @Override
  public SafeWebStatistic safeWebStatistic() {
    return safeWebStatisticProvider.get();
  }

  @Override
  public ITaskBonusLauncher taskBonusLauncher() {
    return taskBonusLauncherProvider.get();
  }

  @Override
  public ILocationFetcher locationFetcher() {
    return locationFetcherProvider.get();
  }

  /**
   * One environment's network graph. Each instance is built by EnvSubComponentBuilder from an
   * EnvConfig and owns its own configs, OkHttp clients, Moshi, Retrofit instances and services,
   * all memoized for that instance only. App-level dependencies are read from the enclosing
   * component's fields.
   */
  private final class EnvSubComponentImpl implements EnvSubComponent {
    /**
     * A fixed instance from the builder. MiaojieConfigsImpl, both Retrofit instances and the vest
     * service read it.
     */
    private Provider<EnvConfig> envConfigProvider;

    private MembersInjector<MiaojieConfigsImpl> miaojieConfigsImplMembersInjector;

    private Provider<MiaojieConfigsImpl> miaojieConfigsImplProvider;

    private Provider<MiaojieConfigs> miaojieConfigsProvider;

    private Provider<ShadowVestStateHelperImpl> shadowVestStateHelperImplProvider;

    private Provider<ShadowVestStateHelper> shadowVestStateHelperProvider;

    /**
     * A client built from MiaojieConfigs. It backs the Timeout10 Retrofit and the vest service.
     */
    private Provider<OkHttpClient> okHttpClientTimeout10Provider;

    private Provider<Moshi> moshiProvider;

    /**
     * Retrofit over the Timeout10 client. The resource, statistic and common services are created
     * from it.
     */
    private Provider<Retrofit> retrofitTimeout10Provider;

    private Provider<ResourceService> resourceServiceProvider;

    private Provider<StatisticService> statisticServiceProvider;

    private Provider<CommonService> commonServiceProvider;

    /**
     * A second client, also built from MiaojieConfigs, used by the Timeout30 Retrofit.
     */
    private Provider<OkHttpClient> okHttpClientTimeout30Provider;

    /**
     * Retrofit over the Timeout30 client. The web-view and download services come from it.
     */
    private Provider<Retrofit> retrofitTimeout30Provider;

    private Provider<WebViewService> webViewServiceProvider;

    private Provider<DownloadService> downloadServiceProvider;

    private MembersInjector<H5RequestDelegateImpl> h5RequestDelegateImplMembersInjector;

    private Provider<H5RequestDelegateImpl> h5RequestDelegateImplProvider;

    private Provider<H5RequestDelegate> h5RequestDelegateProvider;

    /**
     * Built from the config, the Timeout10 client and Moshi directly, rather than from the
     * Retrofit fields.
     */
    private Provider<VestService> vestServiceProvider;

    /**
     * The constructor only wires providers; no network object is created until one of the getters
     * is called.
     */
    private EnvSubComponentImpl(EnvSubComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EnvSubComponentBuilder builder) {

      // Wraps the config given to the builder. build() refuses to run without one, and the setter
      // rejects null, so this is never null.
      this.envConfigProvider = dagger.internal.InstanceFactory.create(builder.envConfig);
      // The configs take seven injected values. Six are app-level (device info, statistic logger,
      // channel marker, vest configs, resource manager and vest helper) and the seventh is this
      // subcomponent's config.
      this.miaojieConfigsImplMembersInjector =
          MiaojieConfigsImpl_MembersInjector.create(
              deviceInfoHelperProvider,
              statisticLoggerProvider,
              envConfigProvider,
              channelMarkerProvider,
              vestConfigsProvider,
              h5ResManagerProvider,
              vestHelperProvider);
      // The Context goes to the factory and the rest through field injection. Both OkHttp clients
      // depend on this provider, so it must be assigned before them.
      this.miaojieConfigsImplProvider =
          dagger.internal.DoubleCheck.provider(
              MiaojieConfigsImpl_Factory.create(miaojieConfigsImplMembersInjector, contextProvider));
      this.miaojieConfigsProvider = dagger.internal.DoubleCheck.provider((Provider) miaojieConfigsImplProvider);
      // Unscoped Impl factory from the Context; the wrapper on the next line caches one helper per
      // environment subcomponent.
      this.shadowVestStateHelperImplProvider = ShadowVestStateHelperImpl_Factory.create(contextProvider);
      this.shadowVestStateHelperProvider =
          dagger.internal.DoubleCheck.provider((Provider) shadowVestStateHelperImplProvider);
      // The Timeout10 client is derived from the configs, so changing a config means building a
      // new subcomponent to get a new client.
      this.okHttpClientTimeout10Provider =
          dagger.internal.DoubleCheck.provider(
              NetworkModule_ProvideOkhttpClientTimeout10Factory.create(miaojieConfigsProvider));
      // One Moshi per environment subcomponent, shared by both Retrofit instances and the vest
      // service.
      this.moshiProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideMoshiFactory.create());
      // The Timeout10 Retrofit combines the config, the client above and Moshi. It must come after
      // all three.
      this.retrofitTimeout10Provider =
          dagger.internal.DoubleCheck.provider(
              NetworkModule_ProvideRetrofitTimeout10Factory.create(
                  envConfigProvider, okHttpClientTimeout10Provider, moshiProvider));
      // The resource, statistic and common services all come from the Timeout10 Retrofit, and each
      // is cached once per environment.
      this.resourceServiceProvider =
          dagger.internal.DoubleCheck.provider(
              NetworkModule_ProvideResourceServiceFactory.create(retrofitTimeout10Provider));
      this.statisticServiceProvider =
          dagger.internal.DoubleCheck.provider(
              NetworkModule_ProvideStatisticServiceFactory.create(retrofitTimeout10Provider));
      this.commonServiceProvider =
          dagger.internal.DoubleCheck.provider(
              NetworkModule_ProvideCommonServiceFactory.create(retrofitTimeout10Provider));
      // The Timeout30 client, also built from the configs and cached separately from the Timeout10
      // one.
      this.okHttpClientTimeout30Provider =
          dagger.internal.DoubleCheck.provider(
              NetworkModule_ProvideOkhttpClientTimeout30Factory.create(miaojieConfigsProvider));
      // The Timeout30 Retrofit shares Moshi and the config with the Timeout10 one and differs only
      // in its client.
      this.retrofitTimeout30Provider =
          dagger.internal.DoubleCheck.provider(
              NetworkModule_ProvideRetrofitTimeout30Factory.create(
                  envConfigProvider, okHttpClientTimeout30Provider, moshiProvider));
      // The web-view service and the download service on the next lines both use the Timeout30
      // Retrofit.
      this.webViewServiceProvider =
          dagger.internal.DoubleCheck.provider(
              NetworkModule_ProvideWebViewServiceFactory.create(retrofitTimeout30Provider));
      this.downloadServiceProvider =
          dagger.internal.DoubleCheck.provider(
              NetworkModule_ProvideDownloadServiceFactory.create(retrofitTimeout30Provider));
      // The H5 request delegate mixes an environment-level provider (the web-view service) with
      // app-level ones (env manager and debug helper) read from the enclosing component.
      this.h5RequestDelegateImplMembersInjector =
          H5RequestDelegateImpl_MembersInjector.create(
              webViewServiceProvider, envManagerProvider, debugHelperProvider);
      this.h5RequestDelegateImplProvider =
          dagger.internal.DoubleCheck.provider(
              H5RequestDelegateImpl_Factory.create(h5RequestDelegateImplMembersInjector));
      this.h5RequestDelegateProvider = dagger.internal.DoubleCheck.provider((Provider) h5RequestDelegateImplProvider);
      // The vest service is the last binding. It takes the config, the Timeout10 client and Moshi
      // rather than a Retrofit instance.
      this.vestServiceProvider =
          dagger.internal.DoubleCheck.provider(
              NetworkModule_ProvideVestServiceFactory.create(
                  envConfigProvider, okHttpClientTimeout10Provider, moshiProvider));
    }

    /**
     * Repeated calls on one subcomponent return the same configs; a different subcomponent returns
     * its own.
     */
    @Override
    public MiaojieConfigs getConfigs() {
      return miaojieConfigsProvider.get();
    }

    @Override
    public ShadowVestStateHelper getShadowVestStateHelper() {
      return shadowVestStateHelperProvider.get();
    }

    /**
     * The services are cached per subcomponent. Building a new EnvSubComponent yields new service
     * objects on new clients.
     */
    @Override
    public ResourceService getResourceService() {
      return resourceServiceProvider.get();
    }

    @Override
    public StatisticService getStatisticService() {
      return statisticServiceProvider.get();
    }

    @Override
    public CommonService getCommonService() {
      return commonServiceProvider.get();
    }

    @Override
    public WebViewService getWebViewService() {
      return webViewServiceProvider.get();
    }

    /**
     * Returns this environment's cached H5RequestDelegateImpl.
     */
    @Override
    public H5RequestDelegate getH5RequestDelegate() {
      return h5RequestDelegateProvider.get();
    }

    @Override
    public VestService getVestService() {
      return vestServiceProvider.get();
    }
  }

  /**
   * Builder for the environment subcomponent. setConfig and setEnvConfig set the same field, and
   * build() checks that it was set.
   */
  private final class EnvSubComponentBuilder implements EnvSubComponent.Builder {
    private EnvConfig envConfig;

    /**
     * The interface method forwards to setEnvConfig, so a null config fails in the same way.
     */
    @Override
    public EnvSubComponent.Builder setConfig(EnvConfig config) {
      return setEnvConfig(config);
    }

    /**
     * Throws an IllegalStateException if no config was set. Otherwise each call makes a separate
     * subcomponent with its own network objects, even when it comes from the same builder.
     */
    @Override
    public EnvSubComponent build() {
      if (envConfig == null) {
        throw new IllegalStateException(EnvConfig.class.getCanonicalName() + " must be set");
      }
      return new EnvSubComponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on null. A later call replaces the
     * earlier config.
     */
    public EnvSubComponentBuilder setEnvConfig(EnvConfig config) {
      this.envConfig = Preconditions.checkNotNull(config);
      return this;
    }
  }

  /**
   * Injects MiaojieAppStartupIntentService with five app-level providers. It holds no state of its
   * own besides the members injector.
   */
  private final class MiaojieAppStartupIntentServiceSubcomponentImpl
      implements
          ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release
              .MiaojieAppStartupIntentServiceSubcomponent {
    private MembersInjector<MiaojieAppStartupIntentService> membersInjector;

    private MiaojieAppStartupIntentServiceSubcomponentImpl(
        MiaojieAppStartupIntentServiceSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final MiaojieAppStartupIntentServiceSubcomponentBuilder builder) {

      // The raw cast makes the generic injector fit the field type. The five providers are the
      // big-file manager, safe-web statistic, splash helper, AB test helper and env manager.
      this.membersInjector =
          (MembersInjector)
              (MembersInjector<
                      ? extends com.qihoo.qihooloannavigation.service.MiaojieAppStartupIntentService>)
                  MiaojieAppStartupIntentService_MembersInjector.create(
                      jsBigFileManagerProvider,
                      safeWebStatisticProvider,
                      splashHelperProvider,
                      abTestHelperProvider,
                      envManagerProvider);
    }

    /**
     * Sets the service's injected fields from the shared app-level providers.
     */
    @Override
    public void inject(MiaojieAppStartupIntentService service) {
      membersInjector.injectMembers(service);
    }
  }

  /**
   * Holds the service to inject. The dispatcher seeds it and then calls build(), which goes
   * through createSubcomponent().
   */
  private final class MiaojieAppStartupIntentServiceSubcomponentBuilder
      extends ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release
          .MiaojieAppStartupIntentServiceSubcomponent.Builder {
    private MiaojieAppStartupIntentService appStartupIntentService;

    public
        ServiceBuilderModule_ContributeAppStartupIntentService$qihooloannavigation_release
            .MiaojieAppStartupIntentServiceSubcomponent
        createSubcomponent() {
      // Guards against build() being called before seedInstance().
      if (appStartupIntentService == null) {
        throw new IllegalStateException(
            MiaojieAppStartupIntentService.class.getCanonicalName() + " must be set");
      }
      return new MiaojieAppStartupIntentServiceSubcomponentImpl(this);
    }

    /**
     * Rejects null with a NullPointerException.
     */
    @Override
    public void seedInstance(MiaojieAppStartupIntentService service) {
      this.appStartupIntentService = Preconditions.checkNotNull(service);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * An activity subcomponent with no fragment bindings: its fragment dispatcher's map is empty.
   */
  private final class NativeTestActivitySubcomponentImpl
      implements
          ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release
              .NativeTestActivitySubcomponent {
    private Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> fragmentInjectorProvider;

    private MembersInjector<NativeTestActivity> membersInjector;

    private NativeTestActivitySubcomponentImpl(NativeTestActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NativeTestActivitySubcomponentBuilder builder) {

      // With an empty map, any fragment that asks this activity for injection has no factory and
      // is refused.
      this.fragmentInjectorProvider =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.support.v4.app.Fragment>,
                      AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
                      empty());
      // The activity's fields are its fragment dispatcher, the env manager and the vest configs.
      this.membersInjector =
          NativeTestActivity_MembersInjector.create(
              fragmentInjectorProvider, envManagerProvider, vestConfigsProvider);
    }

    @Override
    public void inject(NativeTestActivity activity) {
      membersInjector.injectMembers(activity);
    }
  }

  /**
   * Stores the seeded NativeTestActivity. build() refuses to create a subcomponent until one is
   * set.
   */
  private final class NativeTestActivitySubcomponentBuilder
      extends
          ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release
              .NativeTestActivitySubcomponent.Builder {
    private NativeTestActivity activity;

    public ActivityInjectModule_ContributeNativeTestActivityInjector$qihooloannavigation_release
            .NativeTestActivitySubcomponent
        createSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(NativeTestActivity.class.getCanonicalName() + " must be set");
      }
      return new NativeTestActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NativeTestActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * An activity subcomponent for debug settings. Like the native test one, it binds no fragments.
   */
  private final class DebugSettingActivitySubcomponentImpl
      implements
          ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release
              .DebugSettingActivitySubcomponent {
    private Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> fragmentInjectorProvider;

    private MembersInjector<DebugSettingActivity> membersInjector;

    private DebugSettingActivitySubcomponentImpl(DebugSettingActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DebugSettingActivitySubcomponentBuilder builder) {

      // An empty fragment map, so this activity's fragments cannot be injected through it.
      this.fragmentInjectorProvider =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.support.v4.app.Fragment>,
                      AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
                      empty());
      // The debug activity receives its fragment dispatcher plus the env manager, permission
      // helper, resource manager and debug helper.
      this.membersInjector =
          DebugSettingActivity_MembersInjector.create(
              fragmentInjectorProvider,
              envManagerProvider,
              permissionHelperProvider,
              h5ResManagerProvider,
              debugHelperProvider);
    }

    @Override
    public void inject(DebugSettingActivity activity) {
      membersInjector.injectMembers(activity);
    }
  }

  /**
   * Holds the seeded DebugSettingActivity until build(), which fails if none was set.
   */
  private final class DebugSettingActivitySubcomponentBuilder
      extends
          ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release
              .DebugSettingActivitySubcomponent.Builder {
    private DebugSettingActivity activity;

    public ActivityInjectModule_ContributeDebugSettingActivityInjector$qihooloannavigation_release
            .DebugSettingActivitySubcomponent
        createSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(DebugSettingActivity.class.getCanonicalName() + " must be set");
      }
      return new DebugSettingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DebugSettingActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * A per-activity graph for MiaojieSafeWebActivity. The activity instance feeds a render view,
   * result handler, file chooser, WebViewClient and WebChromeClient, and these in turn feed the
   * WebView injected into the activity. All are cached, but a new subcomponent is built for each
   * activity injected, so each activity gets its own WebView and clients.
   */
  private final class MiaojieSafeWebActivitySubcomponentImpl
      implements
          ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release
              .MiaojieSafeWebActivitySubcomponent {
    private Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> fragmentInjectorProvider;

    /**
     * The activity itself typed as Activity, given to the file chooser.
     */
    private Provider<Activity> activityContextProvider;

    private MembersInjector<MiaojieSafeWebActivity> membersInjector;

    /**
     * The seeded activity wrapped as a fixed-instance provider. Most of the bindings below start
     * from it.
     */
    private Provider<MiaojieSafeWebActivity> activityInstanceProvider;

    /**
     * The render view is obtained from the module using the activity. Both clients receive this
     * same object.
     */
    private Provider<MiaojieRenderView> renderViewProvider;

    private Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

    private Provider<WebView> webViewProvider;

    private Provider<WebViewClient> webViewClientProvider;

    /**
     * The result handler also comes from the module using the activity, and is passed to the file
     * chooser.
     */
    private Provider<ActivityResultHandler> activityResultHandlerProvider;

    private MembersInjector<FileChooserDelegateImpl> fileChooserDelegateImplMembersInjector;

    private Provider<FileChooserDelegateImpl> fileChooserDelegateImplProvider;

    private Provider<FileChooserDelegate> fileChooserDelegateProvider;

    private Provider<WebChromeClient> webChromeClientProvider;

    private MiaojieSafeWebActivitySubcomponentImpl(MiaojieSafeWebActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MiaojieSafeWebActivitySubcomponentBuilder builder) {

      // An empty fragment map: this activity's subcomponent injects no fragments.
      this.fragmentInjectorProvider =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.support.v4.app.Fragment>,
                      AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
                      empty());
      // Must come before the render view, client and result handler lines, which all capture
      // activityInstanceProvider.
      this.activityInstanceProvider = dagger.internal.InstanceFactory.create(builder.activity);
      // Uses the Safe URL-loading delegate, while the web fragment subcomponents use
      // MiaojieShouldOverrideUrlLoadingDelegateImpl. The raw cast types it as
      // ShouldOverrideUrlLoadingDelegate.
      this.shouldOverrideUrlLoadingDelegateProvider =
          dagger.internal.DoubleCheck.provider(
              (Provider) MiaojieShouldOverrideUrlLoadingSafeDelegateImpl_Factory.create());
      // The render view is created by the module from the activity and cached, so the
      // WebViewClient and WebChromeClient share it.
      this.renderViewProvider =
          dagger.internal.DoubleCheck.provider(
              MiaojieSafeActivityInjectorModule_ProvideMiaojieRenderViewFactory.create(
                  activityInstanceProvider));
      // The WebViewClient combines the Safe URL delegate, the render view and the app-level
      // safe-web statistic.
      this.webViewClientProvider =
          dagger.internal.DoubleCheck.provider(
              MiaojieSafeActivityInjectorModule_ProvideWebViewClientFactory.create(
                  shouldOverrideUrlLoadingDelegateProvider,
                  renderViewProvider,
                  safeWebStatisticProvider));
      // The activity is reused as its own context provider; it is not a separate object.
      this.activityContextProvider = dagger.internal.DoubleCheck.provider((Provider) activityInstanceProvider);
      // The module derives the ActivityResultHandler from the activity. The file chooser below
      // needs it.
      this.activityResultHandlerProvider =
          dagger.internal.DoubleCheck.provider(
              MiaojieSafeActivityInjectorModule_ProvideActivityResultHandlerFactory.create(
                  activityInstanceProvider));
      // The file chooser gets the activity, the permission helper and the result handler.
      this.fileChooserDelegateImplMembersInjector =
          FileChooserDelegateImpl_MembersInjector.create(
              activityContextProvider, permissionHelperProvider, activityResultHandlerProvider);
      // An unscoped factory; only the cached wrapper on the next line is used, which gives one
      // chooser per subcomponent.
      this.fileChooserDelegateImplProvider =
          FileChooserDelegateImpl_Factory.create(fileChooserDelegateImplMembersInjector);
      this.fileChooserDelegateProvider =
          dagger.internal.DoubleCheck.provider((Provider) fileChooserDelegateImplProvider);
      // The chrome client takes the file chooser, render view, permission helper and activity, so
      // it comes after all of them.
      this.webChromeClientProvider =
          dagger.internal.DoubleCheck.provider(
              MiaojieSafeActivityInjectorModule_ProvideWebChromeClientFactory.create(
                  fileChooserDelegateProvider,
                  renderViewProvider,
                  permissionHelperProvider,
                  activityInstanceProvider));
      // The WebView is built last among the web objects because it takes both clients. Moving it
      // above them would capture null providers.
      this.webViewProvider =
          dagger.internal.DoubleCheck.provider(
              MiaojieSafeActivityInjectorModule_ProvideWebViewFactory.create(
                  activityInstanceProvider, webViewClientProvider, webChromeClientProvider));
      // The activity receives the WebView built here plus six app-level providers: push manager,
      // statistic, navigator, theme helper and resource manager, after its fragment dispatcher.
      this.membersInjector =
          MiaojieSafeWebActivity_MembersInjector.create(
              fragmentInjectorProvider,
              webViewProvider,
              webPagePushManagerProvider,
              safeWebStatisticProvider,
              webNavigatorProvider,
              webThemeHelperProvider,
              h5ResManagerProvider);
    }

    @Override
    public void inject(MiaojieSafeWebActivity activity) {
      membersInjector.injectMembers(activity);
    }
  }

  /**
   * Holds the seeded MiaojieSafeWebActivity. The module factories read it through builder.activity
   * during initialize.
   */
  private final class MiaojieSafeWebActivitySubcomponentBuilder
      extends
          ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release
              .MiaojieSafeWebActivitySubcomponent.Builder {
    private MiaojieSafeWebActivity activity;

    public ActivityInjectModule_ContributeMiaojieSafeActivityInjector$qihooloannavigation_release
            .MiaojieSafeWebActivitySubcomponent
        createSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(MiaojieSafeWebActivity.class.getCanonicalName() + " must be set");
      }
      return new MiaojieSafeWebActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MiaojieSafeWebActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * A per-activity graph for MiaojieWebContainerActivity. Besides injecting the activity, it
   * parents the frame-container fragment subcomponent, which in turn parents the web fragment
   * subcomponent, and both of those read this class's fields.
   */
  private final class MiaojieWebContainerActivitySubcomponentImpl
      implements
          ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release
              .MiaojieWebContainerActivitySubcomponent {
    /**
     * The activity's fragment dispatcher. It can inject only frame-container fragments.
     */
    private Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> fragmentDispatchingInjector;

    private Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
        fragmentInjectorFactoryProvider;

    private Provider<Map<Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>>
        fragmentInjectorFactoryMapProvider;

    /**
     * The activity as an Activity. In this class it is read only by the nested fragment
     * subcomponents.
     */
    private Provider<Activity> activityContextProvider;

    private Provider<MiaojieWebFrameContainerFragmentSubcomponent.Builder>
        fragmentSubcomponentBuilderProvider;

    private MembersInjector<MiaojieWebContainerActivity> membersInjector;

    private Provider<MiaojieWebContainerActivity> activityInstanceProvider;

    private MiaojieWebContainerActivitySubcomponentImpl(
        MiaojieWebContainerActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MiaojieWebContainerActivitySubcomponentBuilder builder) {

      // Each get() returns a new container-fragment builder, so every container fragment gets its
      // own subcomponent.
      this.fragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<MiaojieWebFrameContainerFragmentSubcomponent.Builder>() {
            @Override
            public MiaojieWebFrameContainerFragmentSubcomponent.Builder get() {
              return new MiaojieWebFrameContainerFragmentSubcomponentBuilder();
            }
          };

      this.fragmentInjectorFactoryProvider =
          (Provider)
              ((Provider)
                  (Provider<MiaojieWebFrameContainerFragmentSubcomponent.Builder>)
                      fragmentSubcomponentBuilderProvider);
      // A single entry: this activity can inject only MiaojieWebFrameContainerFragment instances.
      this.fragmentInjectorFactoryMapProvider =
          MapProviderFactory
              .<Class<? extends android.support.v4.app.Fragment>,
                  AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
                  builder(1)
              .put(
                  MiaojieWebFrameContainerFragment.class,
                  (Provider) fragmentInjectorFactoryProvider)
              .build();
      // The dispatcher handed to the activity. Fragments reach their subcomponents through it.
      this.fragmentDispatchingInjector =
          DispatchingAndroidInjector_Factory.create(fragmentInjectorFactoryMapProvider);
      // The activity's fields are the fragment dispatcher, the push manager and the theme helper.
      this.membersInjector =
          MiaojieWebContainerActivity_MembersInjector.create(
              fragmentDispatchingInjector, webPagePushManagerProvider, webThemeHelperProvider);
      // Assigned after the members injector, which does not read these fields. The nested fragment
      // subcomponents do read them, but they are built only after this method returns.
      this.activityInstanceProvider = dagger.internal.InstanceFactory.create(builder.activity);
      this.activityContextProvider = dagger.internal.DoubleCheck.provider((Provider) activityInstanceProvider);
    }

    @Override
    public void inject(MiaojieWebContainerActivity activity) {
      membersInjector.injectMembers(activity);
    }

    /**
     * A subcomponent for one frame-container fragment inside the web container activity. It
     * exposes the fragment as a WebTabContainer and can build a web fragment subcomponent for each
     * MiaojieWebFragment it injects.
     */
    private final class MiaojieWebFrameContainerFragmentSubcomponentImpl
        implements MiaojieWebFrameContainerFragmentSubcomponent {
      private Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          fragmentDispatchingInjector;

      private Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
          fragmentInjectorFactoryProvider;

      private Provider<Map<Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>>
          fragmentInjectorFactoryMapProvider;

      private Provider<MiaojieWebFragmentSubcomponent.Builder> fragmentSubcomponentBuilderProvider;

      private MembersInjector<MiaojieWebFrameContainerFragment> membersInjector;

      /**
       * The container fragment itself, seen as a WebTabContainer. It is passed on to the web
       * fragments and their JS bridge.
       */
      private Provider<WebTabContainer> webTabContainerProvider;

      private Provider<MiaojieWebFrameContainerFragment> fragmentInstanceProvider;

      private MiaojieWebFrameContainerFragmentSubcomponentImpl(
          MiaojieWebFrameContainerFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final MiaojieWebFrameContainerFragmentSubcomponentBuilder builder) {

        // Each get() yields a new web-fragment builder, so each MiaojieWebFragment gets its own
        // graph.
        this.fragmentSubcomponentBuilderProvider =
            new dagger.internal.Factory<MiaojieWebFragmentSubcomponent.Builder>() {
              @Override
              public MiaojieWebFragmentSubcomponent.Builder get() {
                return new MiaojieWebFragmentSubcomponentBuilder();
              }
            };

        this.fragmentInjectorFactoryProvider =
            (Provider)
                ((Provider)
                    (Provider<MiaojieWebFragmentSubcomponent.Builder>)
                        fragmentSubcomponentBuilderProvider);
        // Two entries. Nested container fragments reuse the activity's container factory, and
        // MiaojieWebFragment gets this subcomponent's factory. A web fragment injected through
        // here therefore sees this container as its tab container.
        this.fragmentInjectorFactoryMapProvider =
            MapProviderFactory
                .<Class<? extends android.support.v4.app.Fragment>,
                    AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
                    builder(2)
                .put(
                    MiaojieWebFrameContainerFragment.class,
                    (Provider) MiaojieWebContainerActivitySubcomponentImpl
                        .this
                        .fragmentInjectorFactoryProvider)
                .put(MiaojieWebFragment.class, (Provider) fragmentInjectorFactoryProvider)
                .build();
        this.fragmentDispatchingInjector =
            DispatchingAndroidInjector_Factory.create(fragmentInjectorFactoryMapProvider);
        // The container fragment's fields are the enclosing activity, this subcomponent's
        // dispatcher and the theme helper.
        this.membersInjector =
            MiaojieWebFrameContainerFragment_MembersInjector.create(
                activityContextProvider, fragmentDispatchingInjector, webThemeHelperProvider);
        // The seeded fragment, wrapped; the next line exposes it as a WebTabContainer.
        this.fragmentInstanceProvider = dagger.internal.InstanceFactory.create(builder.fragment);
        this.webTabContainerProvider = dagger.internal.DoubleCheck.provider((Provider) fragmentInstanceProvider);
      }

      @Override
      public void inject(MiaojieWebFrameContainerFragment fragment) {
        membersInjector.injectMembers(fragment);
      }

      /**
       * A per-web-fragment graph. The fragment serves as render view, result handler, web
       * interface and view fetcher, and these feed the WebViewClient, WebChromeClient, file
       * chooser, JS bridge and prompt delegate, which are then combined into the
       * WebViewInitializor injected into the fragment.
       */
      private final class MiaojieWebFragmentSubcomponentImpl implements MiaojieWebFragmentSubcomponent {
        private Provider<MiaojieWebFragment> fragmentInstanceProvider;

        /**
         * The fragment itself acting as the render view.
         */
        private Provider<MiaojieRenderView> fragmentContextProvider;

        private Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

        private Provider<MiaojieWebInterface> webInterfaceProvider;

        private Provider<WebViewClient> webViewClientProvider;

        private Provider<ViewFetcher> viewFetcherProvider;

        private MembersInjector<FileChooserDelegateImpl> fileChooserDelegateImplMembersInjector;

        private Provider<FileChooserDelegateImpl> fileChooserDelegateImplProvider;

        private Provider<FileChooserDelegate> fileChooserDelegateProvider;

        private Provider<ActivityResultHandler> activityResultHandlerProvider;

        private MembersInjector<WebFrameJsInterfaceImpl> webFrameJsInterfaceImplMembersInjector;

        private Provider<WebFrameJsInterfaceImpl> webFrameJsInterfaceImplProvider;

        private Provider<MiaojieJsInterface> jsInterfaceProvider;

        private Provider<JsPromptDelegate> jsPromptDelegateProvider;

        private MembersInjector<MiaojieJsPromptDelegateImpl> jsPromptDelegateImplMembersInjector;

        private Provider<MiaojieJsPromptDelegateImpl> jsPromptDelegateImplProvider;

        private Provider<WebChromeClient> webChromeClientProvider;

        private Provider<WebViewInitializor> webViewInitializorProvider;

        private Provider<WebFrameJsInterface> webFrameJsInterfaceProvider;

        private MembersInjector<MiaojieWebFragment> membersInjector;

        private MiaojieWebFragmentSubcomponentImpl(MiaojieWebFragmentSubcomponentBuilder builder) {
          assert builder != null;
          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final MiaojieWebFragmentSubcomponentBuilder builder) {

          // The non-Safe URL-loading delegate, cached for this fragment's graph.
          this.shouldOverrideUrlLoadingDelegateProvider =
              dagger.internal.DoubleCheck.provider(
                  (Provider) MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory.create());
          // The fragment instance must be wrapped before anything that casts it.
          this.fragmentInstanceProvider = dagger.internal.InstanceFactory.create(builder.fragment);
          // The fragment fills four roles by raw cast: MiaojieRenderView here, then
          // ActivityResultHandler, MiaojieWebInterface and ViewFetcher. Each role wraps the same
          // instance.
          this.fragmentContextProvider =
              dagger.internal.DoubleCheck.provider((Provider) fragmentInstanceProvider);
          // The WebViewClient takes the URL delegate and the fragment as render view.
          this.webViewClientProvider =
              dagger.internal.DoubleCheck.provider(
                  MiaojieWebFragmentInjectorModule_ProvideWebViewClientFactory.create(
                      shouldOverrideUrlLoadingDelegateProvider, fragmentContextProvider));
          // The fragment itself receives activity results for the file chooser, unlike the
          // safe-web activity, whose handler comes from a module.
          this.activityResultHandlerProvider =
              dagger.internal.DoubleCheck.provider((Provider) fragmentInstanceProvider);
          // The chooser uses the enclosing activity's context, the app permission helper and this
          // fragment as result handler.
          this.fileChooserDelegateImplMembersInjector =
              FileChooserDelegateImpl_MembersInjector.create(
                  activityContextProvider, permissionHelperProvider, activityResultHandlerProvider);
          this.fileChooserDelegateImplProvider =
              FileChooserDelegateImpl_Factory.create(fileChooserDelegateImplMembersInjector);
          this.fileChooserDelegateProvider =
              dagger.internal.DoubleCheck.provider((Provider) fileChooserDelegateImplProvider);
          this.webInterfaceProvider = dagger.internal.DoubleCheck.provider((Provider) fragmentInstanceProvider);
          this.viewFetcherProvider = dagger.internal.DoubleCheck.provider((Provider) fragmentInstanceProvider);
          // The JS bridge's many fields: app-level JS helpers and host interfaces, plus three
          // per-fragment values, namely the fragment as MiaojieWebInterface and ViewFetcher and
          // the enclosing container as WebTabContainer.
          this.webFrameJsInterfaceImplMembersInjector =
              WebFrameJsInterfaceImpl_MembersInjector.create(
                  envManagerProvider,
                  webInterfaceProvider,
                  devInfoJsHelperProvider,
                  faceIdRecognitionJsHelperProvider,
                  webTakePhotoJsHelperProvider,
                  pickContactJsHelperProvider,
                  fetchContactsInfoJsHelperProvider,
                  fetchInfoLogsJsHelperProvider,
                  h52NativeStorageHelperProvider,
                  fetchAddressInfoHelperProvider,
                  snsShareAgentProvider,
                  statisticLoggerProvider,
                  moxieIntentCreatorProvider,
                  vestConfigsProvider,
                  postBigDataFileJsHelperProvider,
                  bigFileJsEntryHelperProvider,
                  taskBonusJsHelperProvider,
                  safeWebStatisticProvider,
                  canOpenURLHelperProvider,
                  webTabContainerProvider,
                  webNavigatorProvider,
                  viewFetcherProvider);
          // An unscoped factory; its objects reach consumers only through the cached wrappers that
          // follow.
          this.webFrameJsInterfaceImplProvider =
              WebFrameJsInterfaceImpl_Factory.create(webFrameJsInterfaceImplMembersInjector);
          // The bridge seen as MiaojieJsInterface, which is what the prompt delegate on the next
          // lines receives.
          this.jsInterfaceProvider = dagger.internal.DoubleCheck.provider((Provider) webFrameJsInterfaceImplProvider);
          this.jsPromptDelegateImplMembersInjector =
              MiaojieJsPromptDelegateImpl_MembersInjector.create(jsInterfaceProvider);
          this.jsPromptDelegateImplProvider =
              MiaojieJsPromptDelegateImpl_Factory.create(jsPromptDelegateImplMembersInjector);
          this.jsPromptDelegateProvider =
              dagger.internal.DoubleCheck.provider((Provider) jsPromptDelegateImplProvider);
          // The chrome client needs the file chooser, render view, permission helper, prompt
          // delegate and env manager, so it comes after the prompt delegate.
          this.webChromeClientProvider =
              dagger.internal.DoubleCheck.provider(
                  MiaojieWebFragmentInjectorModule_ProvideWebChromeClientFactory.create(
                      fileChooserDelegateProvider,
                      fragmentContextProvider,
                      permissionHelperProvider,
                      jsPromptDelegateProvider,
                      envManagerProvider));
          this.webFrameJsInterfaceProvider =
              dagger.internal.DoubleCheck.provider((Provider) webFrameJsInterfaceImplProvider);
          // The initializer combines both clients, the env manager and the bridge as
          // WebFrameJsInterface. It is the last web object assigned before the fragment's
          // injector.
          this.webViewInitializorProvider =
              dagger.internal.DoubleCheck.provider(
                  MiaojieWebFragmentInjectorModule_ProvideWebViewInitializorFactory.create(
                      webViewClientProvider,
                      webChromeClientProvider,
                      envManagerProvider,
                      webFrameJsInterfaceProvider));
          // fragmentDispatchingInjector here is the enclosing container subcomponent's dispatcher,
          // so a web fragment can inject container and web fragments nested in it.
          this.membersInjector =
              MiaojieWebFragment_MembersInjector.create(
                  activityContextProvider,
                  fragmentDispatchingInjector,
                  webTabContainerProvider,
                  webNavigatorProvider,
                  envManagerProvider,
                  h5ResManagerProvider,
                  webThemeHelperProvider,
                  webViewInitializorProvider);
        }

        @Override
        public void inject(MiaojieWebFragment fragment) {
          membersInjector.injectMembers(fragment);
        }
      }

      /**
       * Holds the seeded MiaojieWebFragment. createSubcomponent refuses to run without it.
       */
      private final class MiaojieWebFragmentSubcomponentBuilder
          extends MiaojieWebFragmentSubcomponent.Builder {
        private MiaojieWebFragment fragment;

        public MiaojieWebFragmentSubcomponent createSubcomponent() {
          if (fragment == null) {
            throw new IllegalStateException(
                MiaojieWebFragment.class.getCanonicalName() + " must be set");
          }
          return new MiaojieWebFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MiaojieWebFragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AndroidInjector build() {
          return createSubcomponent();
        }
      }
    }

    /**
     * The container-fragment builder. It stores one fragment and builds one subcomponent for it.
     */
    private final class MiaojieWebFrameContainerFragmentSubcomponentBuilder
        extends MiaojieWebFrameContainerFragmentSubcomponent.Builder {
      private MiaojieWebFrameContainerFragment fragment;

      public MiaojieWebFrameContainerFragmentSubcomponent createSubcomponent() {
        if (fragment == null) {
          throw new IllegalStateException(
              MiaojieWebFrameContainerFragment.class.getCanonicalName() + " must be set");
        }
        return new MiaojieWebFrameContainerFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MiaojieWebFrameContainerFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }
  }

  /**
   * Holds the seeded MiaojieWebContainerActivity, which initialize later wraps as both
   * activityInstanceProvider and activityContextProvider.
   */
  private final class MiaojieWebContainerActivitySubcomponentBuilder
      extends
          ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release
              .MiaojieWebContainerActivitySubcomponent.Builder {
    private MiaojieWebContainerActivity activity;

    public ActivityInjectModule_ContributeMiaojieWebContainerActivityInjector$qihooloannavigation_release
            .MiaojieWebContainerActivitySubcomponent
        createSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            MiaojieWebContainerActivity.class.getCanonicalName() + " must be set");
      }
      return new MiaojieWebContainerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MiaojieWebContainerActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * A per-activity graph for MiaojieWebNaviHomeActivity. It can inject splash and frame-container
   * fragments, and exposes the activity as HomeSplashIntroOperator for the splash fragment.
   */
  private final class MiaojieWebNaviHomeActivitySubcomponentImpl
      implements
          ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release
              .MiaojieWebNaviHomeActivitySubcomponent {
    private Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> fragmentDispatchingInjector;

    private Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
        fragmentInjectorFactoryProvider;

    private Provider<Map<Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>>
        fragmentInjectorFactoryMapProvider;

    private Provider<Activity> activityContextProvider;

    private Provider<
            MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release
                .MiaojieSplashFragmentSubcomponent.Builder>
        splashFragmentSubcomponentBuilderProvider;

    /**
     * Builder provider for this activity's own frame-container subcomponent class, which is
     * separate from the one inside the web container activity.
     */
    private Provider<MiaojieWebFrameContainerFragmentSubcomponent.Builder> fragmentSubcomponentBuilderProvider;

    private MembersInjector<MiaojieWebNaviHomeActivity> membersInjector;

    private Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
        splashFragmentInjectorFactoryProvider;

    /**
     * The activity itself as a HomeSplashIntroOperator, handed to the splash fragment.
     */
    private Provider<HomeSplashIntroOperator> homeSplashIntroOperatorProvider;

    private Provider<MiaojieWebNaviHomeActivity> activityInstanceProvider;

    private MiaojieWebNaviHomeActivitySubcomponentImpl(
        MiaojieWebNaviHomeActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MiaojieWebNaviHomeActivitySubcomponentBuilder builder) {

      // A new container-fragment builder per get(), built from this activity's nested class.
      this.fragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<MiaojieWebFrameContainerFragmentSubcomponent.Builder>() {
            @Override
            public MiaojieWebFrameContainerFragmentSubcomponent.Builder get() {
              return new MiaojieWebFrameContainerFragmentSubcomponentBuilder();
            }
          };

      this.fragmentInjectorFactoryProvider =
          (Provider)
              ((Provider)
                  (Provider<MiaojieWebFrameContainerFragmentSubcomponent.Builder>)
                      fragmentSubcomponentBuilderProvider);
      // A new splash-fragment builder per get(). Each splash fragment is injected by its own
      // subcomponent.
      this.splashFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<
              MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release
                  .MiaojieSplashFragmentSubcomponent.Builder>() {
            @Override
            public
                MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release
                    .MiaojieSplashFragmentSubcomponent.Builder
                get() {
              return new MiaojieSplashFragmentSubcomponentBuilder();
            }
          };

      this.splashFragmentInjectorFactoryProvider =
          (Provider)
              ((Provider)
                  (Provider<
                          MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release
                              .MiaojieSplashFragmentSubcomponent.Builder>)
                      splashFragmentSubcomponentBuilderProvider);
      // Two entries. For example, injecting a MiaojieSplashFragment finds
      // splashFragmentInjectorFactoryProvider, builds a MiaojieSplashFragmentSubcomponentImpl
      // seeded with it, and fills its seven fields.
      this.fragmentInjectorFactoryMapProvider =
          MapProviderFactory
              .<Class<? extends android.support.v4.app.Fragment>,
                  AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
                  builder(2)
              .put(
                  MiaojieWebFrameContainerFragment.class,
                  (Provider) fragmentInjectorFactoryProvider)
              .put(MiaojieSplashFragment.class, (Provider) splashFragmentInjectorFactoryProvider)
              .build();
      this.fragmentDispatchingInjector =
          DispatchingAndroidInjector_Factory.create(fragmentInjectorFactoryMapProvider);
      // The home activity takes eleven providers: its fragment dispatcher plus push manager, theme
      // helper, update helper, APK download helper, resource manager, splash helper, AB test
      // helper, env manager, vest configs and vest helper.
      this.membersInjector =
          MiaojieWebNaviHomeActivity_MembersInjector.create(
              fragmentDispatchingInjector,
              webPagePushManagerProvider,
              webThemeHelperProvider,
              h5UpdateHelperProvider,
              apkDownloadHelperProvider,
              h5ResManagerProvider,
              splashHelperProvider,
              abTestHelperProvider,
              envManagerProvider,
              vestConfigsProvider,
              vestHelperProvider);
      // Assigned after the members injector, which does not read them. The fragment subcomponents
      // read all three lines, and they are created later.
      this.activityInstanceProvider = dagger.internal.InstanceFactory.create(builder.activity);
      this.activityContextProvider = dagger.internal.DoubleCheck.provider((Provider) activityInstanceProvider);
      // The same activity instance again, now typed as a HomeSplashIntroOperator.
      this.homeSplashIntroOperatorProvider = dagger.internal.DoubleCheck.provider((Provider) activityInstanceProvider);
    }

    @Override
    public void inject(MiaojieWebNaviHomeActivity activity) {
      membersInjector.injectMembers(activity);
    }

    /**
     * The home activity's container-fragment subcomponent. It differs from the web container one
     * in that its dispatcher can also inject splash fragments.
     */
    private final class MiaojieWebFrameContainerFragmentSubcomponentImpl
        implements MiaojieWebFrameContainerFragmentSubcomponent {
      private Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          fragmentDispatchingInjector;

      private Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
          fragmentInjectorFactoryProvider;

      private Provider<Map<Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>>
          fragmentInjectorFactoryMapProvider;

      private Provider<MiaojieWebFragmentSubcomponent.Builder> fragmentSubcomponentBuilderProvider;

      private MembersInjector<MiaojieWebFrameContainerFragment> membersInjector;

      private Provider<WebTabContainer> webTabContainerProvider;

      private Provider<MiaojieWebFrameContainerFragment> fragmentInstanceProvider;

      private MiaojieWebFrameContainerFragmentSubcomponentImpl(
          MiaojieWebFrameContainerFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final MiaojieWebFrameContainerFragmentSubcomponentBuilder builder) {

        this.fragmentSubcomponentBuilderProvider =
            new dagger.internal.Factory<MiaojieWebFragmentSubcomponent.Builder>() {
              @Override
              public MiaojieWebFragmentSubcomponent.Builder get() {
                return new MiaojieWebFragmentSubcomponentBuilder();
              }
            };

        this.fragmentInjectorFactoryProvider =
            (Provider)
                ((Provider)
                    (Provider<MiaojieWebFragmentSubcomponent.Builder>)
                        fragmentSubcomponentBuilderProvider);
        // Three entries. Container and splash fragments reuse the activity's factories, and
        // MiaojieWebFragment gets this subcomponent's factory.
        this.fragmentInjectorFactoryMapProvider =
            MapProviderFactory
                .<Class<? extends android.support.v4.app.Fragment>,
                    AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
                    builder(3)
                .put(
                    MiaojieWebFrameContainerFragment.class,
                    (Provider) MiaojieWebNaviHomeActivitySubcomponentImpl
                        .this
                        .fragmentInjectorFactoryProvider)
                .put(
                    MiaojieSplashFragment.class,
                    (Provider) MiaojieWebNaviHomeActivitySubcomponentImpl
                        .this
                        .splashFragmentInjectorFactoryProvider)
                .put(MiaojieWebFragment.class, (Provider) fragmentInjectorFactoryProvider)
                .build();
        this.fragmentDispatchingInjector =
            DispatchingAndroidInjector_Factory.create(fragmentInjectorFactoryMapProvider);
        // The container fragment gets the home activity as its context, this dispatcher and the
        // theme helper.
        this.membersInjector =
            MiaojieWebFrameContainerFragment_MembersInjector.create(
                activityContextProvider, fragmentDispatchingInjector, webThemeHelperProvider);
        this.fragmentInstanceProvider = dagger.internal.InstanceFactory.create(builder.fragment);
        // The container exposed as a WebTabContainer for the web fragments below.
        this.webTabContainerProvider = dagger.internal.DoubleCheck.provider((Provider) fragmentInstanceProvider);
      }

      @Override
      public void inject(MiaojieWebFrameContainerFragment fragment) {
        membersInjector.injectMembers(fragment);
      }

      /**
       * A web fragment graph under the home activity. Its wiring matches the web container
       * version, but its dispatcher also covers splash fragments.
       */
      private final class MiaojieWebFragmentSubcomponentImpl implements MiaojieWebFragmentSubcomponent {
        private Provider<MiaojieWebFragment> fragmentInstanceProvider;

        private Provider<MiaojieRenderView> fragmentContextProvider;

        private Provider<ShouldOverrideUrlLoadingDelegate> shouldOverrideUrlLoadingDelegateProvider;

        private Provider<MiaojieWebInterface> webInterfaceProvider;

        private Provider<WebViewClient> webViewClientProvider;

        private Provider<ViewFetcher> viewFetcherProvider;

        private MembersInjector<FileChooserDelegateImpl> fileChooserDelegateImplMembersInjector;

        private Provider<FileChooserDelegateImpl> fileChooserDelegateImplProvider;

        private Provider<FileChooserDelegate> fileChooserDelegateProvider;

        private Provider<ActivityResultHandler> activityResultHandlerProvider;

        private MembersInjector<WebFrameJsInterfaceImpl> webFrameJsInterfaceImplMembersInjector;

        private Provider<WebFrameJsInterfaceImpl> webFrameJsInterfaceImplProvider;

        private Provider<MiaojieJsInterface> jsInterfaceProvider;

        private Provider<JsPromptDelegate> jsPromptDelegateProvider;

        private MembersInjector<MiaojieJsPromptDelegateImpl> jsPromptDelegateImplMembersInjector;

        private Provider<MiaojieJsPromptDelegateImpl> jsPromptDelegateImplProvider;

        private Provider<WebChromeClient> webChromeClientProvider;

        private Provider<WebViewInitializor> webViewInitializorProvider;

        private Provider<WebFrameJsInterface> webFrameJsInterfaceProvider;

        private MembersInjector<MiaojieWebFragment> membersInjector;

        private MiaojieWebFragmentSubcomponentImpl(MiaojieWebFragmentSubcomponentBuilder builder) {
          assert builder != null;
          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final MiaojieWebFragmentSubcomponentBuilder builder) {

          // The non-Safe URL delegate, cached per web fragment.
          this.shouldOverrideUrlLoadingDelegateProvider =
              dagger.internal.DoubleCheck.provider(
                  (Provider) MiaojieShouldOverrideUrlLoadingDelegateImpl_Factory.create());
          this.fragmentInstanceProvider = dagger.internal.InstanceFactory.create(builder.fragment);
          this.fragmentContextProvider =
              dagger.internal.DoubleCheck.provider((Provider) fragmentInstanceProvider);
          this.webViewClientProvider =
              dagger.internal.DoubleCheck.provider(
                  MiaojieWebFragmentInjectorModule_ProvideWebViewClientFactory.create(
                      shouldOverrideUrlLoadingDelegateProvider, fragmentContextProvider));
          // The fragment itself handles activity results for its file chooser.
          this.activityResultHandlerProvider =
              dagger.internal.DoubleCheck.provider((Provider) fragmentInstanceProvider);
          this.fileChooserDelegateImplMembersInjector =
              FileChooserDelegateImpl_MembersInjector.create(
                  activityContextProvider, permissionHelperProvider, activityResultHandlerProvider);
          this.fileChooserDelegateImplProvider =
              FileChooserDelegateImpl_Factory.create(fileChooserDelegateImplMembersInjector);
          this.fileChooserDelegateProvider =
              dagger.internal.DoubleCheck.provider((Provider) fileChooserDelegateImplProvider);
          this.webInterfaceProvider = dagger.internal.DoubleCheck.provider((Provider) fragmentInstanceProvider);
          this.viewFetcherProvider = dagger.internal.DoubleCheck.provider((Provider) fragmentInstanceProvider);
          // The same JS bridge wiring. The WebTabContainer here is the home activity's container
          // fragment.
          this.webFrameJsInterfaceImplMembersInjector =
              WebFrameJsInterfaceImpl_MembersInjector.create(
                  envManagerProvider,
                  webInterfaceProvider,
                  devInfoJsHelperProvider,
                  faceIdRecognitionJsHelperProvider,
                  webTakePhotoJsHelperProvider,
                  pickContactJsHelperProvider,
                  fetchContactsInfoJsHelperProvider,
                  fetchInfoLogsJsHelperProvider,
                  h52NativeStorageHelperProvider,
                  fetchAddressInfoHelperProvider,
                  snsShareAgentProvider,
                  statisticLoggerProvider,
                  moxieIntentCreatorProvider,
                  vestConfigsProvider,
                  postBigDataFileJsHelperProvider,
                  bigFileJsEntryHelperProvider,
                  taskBonusJsHelperProvider,
                  safeWebStatisticProvider,
                  canOpenURLHelperProvider,
                  webTabContainerProvider,
                  webNavigatorProvider,
                  viewFetcherProvider);
          this.webFrameJsInterfaceImplProvider =
              WebFrameJsInterfaceImpl_Factory.create(webFrameJsInterfaceImplMembersInjector);
          this.jsInterfaceProvider = dagger.internal.DoubleCheck.provider((Provider) webFrameJsInterfaceImplProvider);
          this.jsPromptDelegateImplMembersInjector =
              MiaojieJsPromptDelegateImpl_MembersInjector.create(jsInterfaceProvider);
          this.jsPromptDelegateImplProvider =
              MiaojieJsPromptDelegateImpl_Factory.create(jsPromptDelegateImplMembersInjector);
          this.jsPromptDelegateProvider =
              dagger.internal.DoubleCheck.provider((Provider) jsPromptDelegateImplProvider);
          this.webChromeClientProvider =
              dagger.internal.DoubleCheck.provider(
                  MiaojieWebFragmentInjectorModule_ProvideWebChromeClientFactory.create(
                      fileChooserDelegateProvider,
                      fragmentContextProvider,
                      permissionHelperProvider,
                      jsPromptDelegateProvider,
                      envManagerProvider));
          this.webFrameJsInterfaceProvider =
              dagger.internal.DoubleCheck.provider((Provider) webFrameJsInterfaceImplProvider);
          this.webViewInitializorProvider =
              dagger.internal.DoubleCheck.provider(
                  MiaojieWebFragmentInjectorModule_ProvideWebViewInitializorFactory.create(
                      webViewClientProvider,
                      webChromeClientProvider,
                      envManagerProvider,
                      webFrameJsInterfaceProvider));
          // The fragment injector. Its dispatcher comes from the enclosing container subcomponent
          // and has three entries.
          this.membersInjector =
              MiaojieWebFragment_MembersInjector.create(
                  activityContextProvider,
                  fragmentDispatchingInjector,
                  webTabContainerProvider,
                  webNavigatorProvider,
                  envManagerProvider,
                  h5ResManagerProvider,
                  webThemeHelperProvider,
                  webViewInitializorProvider);
        }

        @Override
        public void inject(MiaojieWebFragment fragment) {
          membersInjector.injectMembers(fragment);
        }
      }

      private final class MiaojieWebFragmentSubcomponentBuilder
          extends MiaojieWebFragmentSubcomponent.Builder {
        private MiaojieWebFragment fragment;

        public MiaojieWebFragmentSubcomponent createSubcomponent() {
          if (fragment == null) {
            throw new IllegalStateException(
                MiaojieWebFragment.class.getCanonicalName() + " must be set");
          }
          return new MiaojieWebFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MiaojieWebFragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AndroidInjector build() {
          return createSubcomponent();
        }
      }
    }

    /**
     * Injects a MiaojieSplashFragment using the home activity's providers. It has no providers of
     * its own.
     */
    private final class MiaojieSplashFragmentSubcomponentImpl
        implements
            MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release
                .MiaojieSplashFragmentSubcomponent {
      private MembersInjector<MiaojieSplashFragment> membersInjector;

      private MiaojieSplashFragmentSubcomponentImpl(MiaojieSplashFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final MiaojieSplashFragmentSubcomponentBuilder builder) {

        // Its seven providers are the activity context, the activity's fragment dispatcher, splash
        // helper, env manager, vest configs, statistic logger and the activity as
        // HomeSplashIntroOperator.
        this.membersInjector =
            MiaojieSplashFragment_MembersInjector.create(
                activityContextProvider,
                fragmentDispatchingInjector,
                splashHelperProvider,
                envManagerProvider,
                vestConfigsProvider,
                statisticLoggerProvider,
                homeSplashIntroOperatorProvider);
      }

      @Override
      public void inject(MiaojieSplashFragment fragment) {
        membersInjector.injectMembers(fragment);
      }
    }

    /**
     * Holds the seeded splash fragment. build() throws if none was seeded.
     */
    private final class MiaojieSplashFragmentSubcomponentBuilder
        extends
            MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release
                .MiaojieSplashFragmentSubcomponent.Builder {
      private MiaojieSplashFragment fragment;

      public
          MiaojieWebNaviHomeActivityInjectorModule_ContributeMiaojieSplashFragmentInjector$qihooloannavigation_release
                  .MiaojieSplashFragmentSubcomponent
          createSubcomponent() {
        if (fragment == null) {
          throw new IllegalStateException(
              MiaojieSplashFragment.class.getCanonicalName() + " must be set");
        }
        return new MiaojieSplashFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MiaojieSplashFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }

    /**
     * The home activity's container-fragment builder. It produces that activity's nested
     * subcomponent class.
     */
    private final class MiaojieWebFrameContainerFragmentSubcomponentBuilder
        extends MiaojieWebFrameContainerFragmentSubcomponent.Builder {
      private MiaojieWebFrameContainerFragment fragment;

      public MiaojieWebFrameContainerFragmentSubcomponent createSubcomponent() {
        if (fragment == null) {
          throw new IllegalStateException(
              MiaojieWebFrameContainerFragment.class.getCanonicalName() + " must be set");
        }
        return new MiaojieWebFrameContainerFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MiaojieWebFrameContainerFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public AndroidInjector build() {
        return createSubcomponent();
      }
    }
  }

  /**
   * Holds the seeded home activity. Its subcomponent wraps it three ways during initialize.
   */
  private final class MiaojieWebNaviHomeActivitySubcomponentBuilder
      extends
          ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release
              .MiaojieWebNaviHomeActivitySubcomponent.Builder {
    private MiaojieWebNaviHomeActivity activity;

    public ActivityInjectModule_ContributeMiaojieWebNaviHomeActivityInjector$qihooloannavigation_release
            .MiaojieWebNaviHomeActivitySubcomponent
        createSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            MiaojieWebNaviHomeActivity.class.getCanonicalName() + " must be set");
      }
      return new MiaojieWebNaviHomeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MiaojieWebNaviHomeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Intro activity subcomponent. It has no fragment bindings and injects the env manager, vest
   * configs and resource manager.
   */
  private final class MiaojieIntroActivitySubcomponentImpl
      implements
          ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release
              .MiaojieIntroActivitySubcomponent {
    private Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> fragmentInjectorProvider;

    private MembersInjector<MiaojieIntroActivity> membersInjector;

    private MiaojieIntroActivitySubcomponentImpl(MiaojieIntroActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MiaojieIntroActivitySubcomponentBuilder builder) {

      // An empty fragment map, so fragment injection requests through this activity are refused.
      this.fragmentInjectorProvider =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.support.v4.app.Fragment>,
                      AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
                      empty());
      // The activity's fields are the fragment dispatcher, env manager, vest configs and H5
      // resource manager.
      this.membersInjector =
          MiaojieIntroActivity_MembersInjector.create(
              fragmentInjectorProvider, envManagerProvider, vestConfigsProvider, h5ResManagerProvider);
    }

    @Override
    public void inject(MiaojieIntroActivity activity) {
      membersInjector.injectMembers(activity);
    }
  }

  /**
   * Holds the seeded intro activity until build().
   */
  private final class MiaojieIntroActivitySubcomponentBuilder
      extends
          ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release
              .MiaojieIntroActivitySubcomponent.Builder {
    private MiaojieIntroActivity activity;

    public ActivityInjectModule_ContributeMiaojieIntroActivityInjector$qihooloannavigation_release
            .MiaojieIntroActivitySubcomponent
        createSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(MiaojieIntroActivity.class.getCanonicalName() + " must be set");
      }
      return new MiaojieIntroActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MiaojieIntroActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }
  }

  /**
   * Entry point for creating the component. Only MiaojieAppModule must be supplied.
   */
  public static final class Builder {
    /**
     * Required. All three root providers read it during construction.
     */
    private MiaojieAppModule appModule;

    /**
     * Private, so newBuilder() is the only way to get a builder.
     */
    private Builder() {}

    /**
     * Rejects null with a NullPointerException. A later call replaces the module.
     */
    public Builder setAppModule(MiaojieAppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws an IllegalStateException if no module was set. Each call otherwise builds a separate
     * component with its own singletons.
     */
    public MiaojieAppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(MiaojieAppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMiaojieAppComponent(this);
    }
  }
}
