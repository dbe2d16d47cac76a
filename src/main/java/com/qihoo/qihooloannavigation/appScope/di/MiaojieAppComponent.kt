package com.qihoo.qihooloannavigation.appScope.di

import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.EnvSubComponent
import com.qihoo.qihooloannavigation.appScope.MiaojieActivityManager
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker
import com.qihoo.qihooloannavigation.sdkInterface.ICustomSplashLauncher
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.ITaskBonusLauncher
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper
import com.qihoo.qihooloannavigation.utils.PrefHelper
import com.qihoo.qihooloannavigation.utils.SplashHelper
import com.qihoo.qihooloannavigation.utils.di.ToolsModule
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.qihooloannavigation.webview.di.JsObjHelperModule
import com.qihoo.qihooloannavigation.webview.js.CanOpenURLHelper
import com.qihoo.qihooloannavigation.webview.js.DevInfoJsHelper
import com.qihoo.qihooloannavigation.webview.js.FaceIdRecognitionJsHelper
import com.qihoo.qihooloannavigation.webview.js.FetchAddressInfoHelper
import com.qihoo.qihooloannavigation.webview.js.FetchContactsInfoJsHelper
import com.qihoo.qihooloannavigation.webview.js.FetchInfoLogsJsHelper
import com.qihoo.qihooloannavigation.webview.js.H52NativeStorageHelper
import com.qihoo.qihooloannavigation.webview.js.H5StorageDbHelper
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager
import com.qihoo.qihooloannavigation.webview.js.PickContactJsHelper
import com.qihoo.qihooloannavigation.webview.js.TaskBonusJsHelper
import com.qihoo.qihooloannavigation.webview.js.WebTakePhotoJsHelper
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelper
import com.qihoo.qihooloannavigation.webview.js.bigFile.FaceRecognitionBigFileJsHelper
import com.qihoo.qihooloannavigation.webview.js.bigFile.IdCardBigFileJsHelper
import com.qihoo.qihooloannavigation.webview.js.bigFile.PhotoBigFileJsHelper
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelper
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

/** The app-wide component; its implementation is the checked-in DaggerMiaojieAppComponent. */
@MiaojieCoreAppScope
@Component(modules = [MiaojieAppModule::class, HostMethodModule::class, JsObjHelperModule::class,
    AndroidSupportInjectionModule::class, ActivityInjectModule::class, ToolsModule::class])
interface MiaojieAppComponent {
    fun application(): Application
    fun context(): Context
    fun resources(): Resources
    fun loanNaviHostMethodHolder(): ILoanNaviHostMethodHolder
    fun moxieIntentCreator(): IMoxieIntentCreator
    fun activityManager(): MiaojieActivityManager
    fun envComponentBuilder(): EnvSubComponent.Builder
    fun envManager(): EnvManager
    fun prefHelper(): PrefHelper
    fun vestHelper(): MiaojieVestHelper
    fun permissionHelper(): IPermissionHelper
    fun statisticLogger(): IStatisticLogger
    fun inject(helper: AppInjectHelper): AppInjectHelper
    fun devInfoHelper(): DeviceInfoHelper
    fun h52NativeStorageHelper(): H52NativeStorageHelper
    fun fetchContactsInfoJsHelper(): FetchContactsInfoJsHelper
    fun fetchInfoLogsJsHelper(): FetchInfoLogsJsHelper
    fun pickContactJsHelper(): PickContactJsHelper
    fun webTakePhotoJsHelper(): WebTakePhotoJsHelper
    fun faceIdRecognitionJsHelper(): FaceIdRecognitionJsHelper
    fun devInfoJsHelper(): DevInfoJsHelper
    fun splashHelper(): SplashHelper
    fun h5ResManager(): H5ResManager
    fun navigator(): MiaojieWebNavigator
    fun fetchAddressInfoHelper(): FetchAddressInfoHelper
    fun taskBonusJsHelper(): TaskBonusJsHelper
    fun canOpenURLHelper(): CanOpenURLHelper
    fun channelMarker(): IChannelMarker
    fun h5StorageDbHelper(): H5StorageDbHelper
    fun jsBigFileManager(): JsBigFileManager
    fun bigFileJsEntryHelper(): BigFileJsEntryHelper
    fun postBigDataFileJsHelper(): PostBigDataFileJsHelper
    fun livePageLauncher(): ILivePageLauncher
    fun snsShareAgent(): ISnsShareAgent
    fun vestConfigs(): IVestConfigs
    fun photoBigFileJsHelper(): PhotoBigFileJsHelper
    fun faceRecognitionBigFileJsHelper(): FaceRecognitionBigFileJsHelper
    fun idCardBigFileJsHelper(): IdCardBigFileJsHelper
    fun customSplashLauncher(): ICustomSplashLauncher
    fun safeWebStatistic(): SafeWebStatistic
    fun taskBonusLauncher(): ITaskBonusLauncher
    fun locationFetcher(): ILocationFetcher
}
