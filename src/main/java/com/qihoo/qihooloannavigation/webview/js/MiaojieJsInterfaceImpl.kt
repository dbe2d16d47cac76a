package com.qihoo.qihooloannavigation.webview.js

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.v4.content.ContextCompat
import android.webkit.JavascriptInterface
import com.qihoo.qihooloannavigation.activity.base.CommonWebInterface
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic
import com.qihoo.qihooloannavigation.utils.HomeSplashIntroOperator
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileJsEntryHelper
import com.qihoo.qihooloannavigation.webview.js.bigFile.PostBigDataFileJsHelper
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * H5 页面可调用的原生方法，每个方法的参数为 {"callback": "...", "data": {...}}
 */
open class MiaojieJsInterfaceImpl : CommonJsInterfaceImpl(), MiaojieJsInterface {

    @Inject
    lateinit var webInterface: MiaojieWebInterface
    @Inject
    lateinit var devInfoJsHelper: DevInfoJsHelper
    @Inject
    lateinit var faceIdRecognitionJsHelper: FaceIdRecognitionJsHelper
    @Inject
    lateinit var webTakePhotoJsHelper: WebTakePhotoJsHelper
    @Inject
    lateinit var pickContactJsHelper: PickContactJsHelper
    @Inject
    lateinit var fetchContactsInfoJsHelper: FetchContactsInfoJsHelper
    @Inject
    lateinit var fetchInfoLogsJsHelper: FetchInfoLogsJsHelper
    @Inject
    lateinit var h52NativeStorageHelper: H52NativeStorageHelper
    @Inject
    lateinit var fetchAddressInfoHelper: FetchAddressInfoHelper
    @Inject
    lateinit var shareAgent: ISnsShareAgent
    @Inject
    lateinit var statisticLogger: IStatisticLogger
    @Inject
    lateinit var moxieIntentCreator: IMoxieIntentCreator
    @Inject
    lateinit var vestConfigs: IVestConfigs
    @Inject
    lateinit var postBigDataFileJsHelper: PostBigDataFileJsHelper
    @Inject
    lateinit var bigFileJsEntryHelper: BigFileJsEntryHelper
    @Inject
    lateinit var taskBonusJsHelper: TaskBonusJsHelper
    @Inject
    lateinit var safeWebStatistic: SafeWebStatistic
    @Inject
    lateinit var canOpenURLHelper: CanOpenURLHelper

    // 魔蝎账单导入在 SDK 页面中进行，结果由 MiaojieJsInterfaceImplGetBillsClosure 异步送回
    companion object {
        var loading = false
        var interfaceReference: WeakReference<MiaojieWebInterface>? = null
        var callbackName = ""
        var loginCustom: Map<*, *> = emptyMap<String, String>()
        var agreement = ""
        var type = ""
        var encryUserId = ""
        var apikey = ""
        var taskinfo = ""
        var runmode = ""
        var cardId = ""
    }

    override fun webInterface(): CommonWebInterface = webInterface

    private fun callback(params: String) = MoshiHelper.getString(params, "", "callback")

    @JavascriptInterface
    override fun openSafeWindow(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val url = MoshiHelper.getString(params, "", "data", "url")
        if (url.isBlank()) return
        safeWebStatistic.reportEvents(MoshiHelper.getMap(params, "data", "extra"))
        val postParams = MoshiHelper.getString(params, "", "data", "params")
        val type = MoshiHelper.getString(params, "", "data", "type")
        webInterface.runOnUi { webInterface.openSafeWebPage(url, postParams, type) }
    }

    @JavascriptInterface
    override fun back(paramsJsCallNativeRaw: String) {
        webInterface.runOnUi { webInterface.activity.onBackPressed() }
    }

    @JavascriptInterface
    override fun onEvent(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val eventId = MoshiHelper.getString(params, "", "data", "eventId")
        if (eventId.isBlank() || statisticLogger is IEmptyMethod) return
        statisticLogger.log(eventId, MoshiHelper.getMap(params, "data", "params"))
    }

    @JavascriptInterface
    override fun getAddressInfo(paramsJsCallNativeRaw: String) {
        fetchAddressInfoHelper.fetchAddressInfo(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    @JavascriptInterface
    override fun getAppInfo(paramsJsCallNativeRaw: String) {
        val callback = callback(filterDoubleQuotes(paramsJsCallNativeRaw))
        val activity = webInterface.activity
        val packageManager = activity.packageManager
        val version = packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
        val appName = packageManager.getApplicationLabel(activity.applicationInfo).toString()
        val icon = if (vestConfigs is IEmptyMethod) packageManager.getApplicationIcon(activity.packageName)
        else ContextCompat.getDrawable(activity, vestConfigs.getAppIconRes())!!
        val disposable = Observable.just(icon)
                .subscribeOn(Schedulers.io())
                .map(MiaojieJsInterfaceImplGetAppInfoIconBitmapClosure)
                .map(MiaojieJsInterfaceImplGetAppInfoIconBase64Closure)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iconString ->
                    webInterface.callJs(callback, ParamNativeCallJs.buildSuccess {
                        field("appName", appName)
                        field("version", version)
                        field("icon", iconString)
                    })
                }, {
                    webInterface.callJs(callback, ParamNativeCallJs.buildFailure(MiaojieJsInterfaceImplGetAppInfoErrorClosure))
                })
        webInterface.addDisposable(disposable)
    }

    @JavascriptInterface
    override fun getStorage(paramsJsCallNativeRaw: String) {
        h52NativeStorageHelper.getStorage(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    @JavascriptInterface
    override fun setStorage(paramsJsCallNativeRaw: String) {
        h52NativeStorageHelper.setStorage(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    @JavascriptInterface
    override fun removeStorage(paramsJsCallNativeRaw: String) {
        h52NativeStorageHelper.removeStorage(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    @JavascriptInterface
    override fun removeStorageAll(paramsJsCallNativeRaw: String) {
        h52NativeStorageHelper.removeStorageAll(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    @JavascriptInterface
    override fun shareLink(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val callback = callback(params)
        if (shareAgent is IEmptyMethod) {
            webInterface.callJs(callback, ParamNativeCallJs.buildFailure(MiaojieJsInterfaceImplShareLinkUnavailableClosure))
            return
        }
        // 分享到哪个应用由 H5 指定：TCShareActivity 的 wechat / wechat_timeline / weibo
        val appName = MoshiHelper.getString(params, "", "data", "appName")
        val title = MoshiHelper.getString(params, "", "data", "title")
        val desc = MoshiHelper.getString(params, "", "data", "desc")
        val imageUrl = MoshiHelper.getString(params, "", "data", "imageUrl")
        val openUrl = MoshiHelper.getString(params, "", "data", "url")
        webInterface.runOnUi { shareAgent.share(webInterface, appName, title, desc, imageUrl, openUrl, callback) }
    }

    @JavascriptInterface
    override fun commitAllConnections(paramsJsCallNativeRaw: String) {
        fetchContactsInfoJsHelper.fetchContactsInfo(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    @JavascriptInterface
    override fun specifyTheConnection(paramsJsCallNativeRaw: String) {
        pickContactJsHelper.pickContact(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    @JavascriptInterface
    override fun checkBillTask(paramsJsCallNativeRaw: String) {
        val callback = callback(filterDoubleQuotes(paramsJsCallNativeRaw))
        val result = when {
            !loading -> ParamNativeCallJs.buildSuccess(MiaojieJsInterfaceImplCheckBillTaskIdleClosure)
            interfaceReference?.get() == null -> ParamNativeCallJs.buildSuccess(MiaojieJsInterfaceImplCheckBillTaskPageGoneClosure)
            else -> ParamNativeCallJs.buildSuccess(MiaojieJsInterfaceImplCheckBillTaskRunningClosure(
                    loginCustom, agreement, type, encryUserId, apikey, taskinfo, runmode, cardId))
        }
        webInterface.callJs(callback, result)
    }

    @JavascriptInterface
    override fun getBills(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val callback = callback(params)
        if (moxieIntentCreator is IEmptyMethod) {
            webInterface.callJs(callback, ParamNativeCallJs.buildFailure { })
            return
        }
        callbackName = callback
        interfaceReference = WeakReference(webInterface)
        apikey = MoshiHelper.getString(params, "", "data", "apikey")
        type = MoshiHelper.getString(params, "", "data", "type")
        encryUserId = MoshiHelper.getString(params, "", "data", "encry_user_id")
        agreement = MoshiHelper.getString(params, "", "data", "agreement")
        loginCustom = MoshiHelper.getMap(params, "data", "loginCustom")
        taskinfo = MoshiHelper.getString(params, "", "data", "taskinfo")
        runmode = MoshiHelper.getString(params, "", "data", "runmode")
        cardId = MoshiHelper.getString(params, "", "data", "card_id")
        val agreementText = MoshiHelper.getString(params, "", "data", "agreementText")
        val loginCustomMap = MoshiHelper.getMap(params, "data", "loginCustom")
        webInterface.runOnUi {
            try {
                loading = true
                moxieIntentCreator.createIntent(webInterface.activity, apikey, runmode == "background",
                        taskinfo.toBoolean(), encryUserId, type, agreement, agreementText, loginCustomMap,
                        MiaojieJsInterfaceImplGetBillsClosure())
            } catch (e: IllegalArgumentException) {
                loading = false
                webInterface.callJs(callback, ParamNativeCallJs.buildFailure { msg(e.message ?: "") })
            }
        }
    }

    @JavascriptInterface
    override fun launchTaskBonus(paramsJsCallNativeRaw: String) {
        taskBonusJsHelper.launch(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    @JavascriptInterface
    override fun stopBillTask(paramsJsCallNativeRaw: String) {
        val callback = callback(filterDoubleQuotes(paramsJsCallNativeRaw))
        loading = false
        if (moxieIntentCreator !is IEmptyMethod) {
            webInterface.runOnUi { moxieIntentCreator.clearTask() }
        }
        webInterface.callJs(callback, ParamNativeCallJs.buildSuccess { })
    }

    @JavascriptInterface
    override fun getDeviceInfo(paramsJsCallNativeRaw: String) {
        devInfoJsHelper.handleDevInfo(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    @JavascriptInterface
    override fun fetchInfoLogs(paramsJsCallNativeRaw: String) {
        fetchInfoLogsJsHelper.fetchInfoLogs(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    @JavascriptInterface
    override fun postBigDataFile(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val callback = callback(params)
        val reference = WeakReference(webInterface)
        val disposable = postBigDataFileJsHelper.postBigDataFileForRequestResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MiaojieJsInterfaceImplPostBigDataFileResponseClosure(reference, callback),
                        MiaojieJsInterfaceImplPostBigDataFileErrorClosure(reference, callback))
        webInterface.addDisposable(disposable)
    }

    // 以下两个方法在原生侧没有对应的能力，直接告知 H5 失败
    @JavascriptInterface
    override fun commitConfigs(paramsJsCallNativeRaw: String) {
        webInterface.callJs(callback(filterDoubleQuotes(paramsJsCallNativeRaw)), ParamNativeCallJs.buildFailure { })
    }

    @JavascriptInterface
    override fun getNodeInfo(paramsJsCallNativeRaw: String) {
        webInterface.callJs(callback(filterDoubleQuotes(paramsJsCallNativeRaw)), ParamNativeCallJs.buildFailure { })
    }

    @JavascriptInterface
    override fun getContactsInfo(paramsJsCallNativeRaw: String) {
        pickContactJsHelper.pickContact(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    @JavascriptInterface
    override fun faceRecognition(paramsJsCallNativeRaw: String) {
        faceIdRecognitionJsHelper.faceRecognition(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    // WebTakePhotoJsHelperImpl 的第二个参数是回调函数名
    @JavascriptInterface
    override fun getPhoto(paramsJsCallNativeRaw: String) {
        webTakePhotoJsHelper.takePhoto(webInterface, callback(filterDoubleQuotes(paramsJsCallNativeRaw)))
    }

    @JavascriptInterface
    override fun getIDPhoto(paramsJsCallNativeRaw: String) {
        faceIdRecognitionJsHelper.getIDPhoto(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    @JavascriptInterface
    override fun fetchContactsInfo(paramsJsCallNativeRaw: String) {
        fetchContactsInfoJsHelper.fetchContactsInfo(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    @JavascriptInterface
    override fun getJPushID(paramsJsCallNativeRaw: String) {
        val callback = callback(filterDoubleQuotes(paramsJsCallNativeRaw))
        val pushId = if (vestConfigs is IEmptyMethod) "" else vestConfigs.getPushId()
        val result = if (pushId.isBlank()) ParamNativeCallJs.buildFailure(MiaojieJsInterfaceImplGetJPushIDMissingClosure)
        else ParamNativeCallJs.buildSuccess { field("pushId", pushId) }
        webInterface.callJs(callback, result)
    }

    @JavascriptInterface
    override fun showLaunchView(paramsJsCallNativeRaw: String) {
        val operator = webInterface.activity as? HomeSplashIntroOperator ?: return
        webInterface.runOnUi { operator.showSplashScreen() }
    }

    @JavascriptInterface
    override fun canOpenURL(paramsJsCallNativeRaw: String) {
        canOpenURLHelper.checkCanOpenUrl(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }

    // data.type 为 "get" 时读取剪贴板，否则把 data.content 写入剪贴板
    @JavascriptInterface
    override fun clipboard(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val callback = callback(params)
        val type = MoshiHelper.getString(params, "", "data", "type")
        val content = MoshiHelper.getString(params, "", "data", "content")
        webInterface.runOnUi {
            val manager = webInterface.activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val result = try {
                when {
                    manager == null -> ParamNativeCallJs.buildFailure(MiaojieJsInterfaceImplClipboardUnavailableClosure)
                    type == "get" -> {
                        val text = manager.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text
                        if (text == null) ParamNativeCallJs.buildFailure(MiaojieJsInterfaceImplClipboardEmptyClosure)
                        else ParamNativeCallJs.buildSuccess(MiaojieJsInterfaceImplClipboardContentClosure(text.toString()))
                    }
                    content.isEmpty() -> ParamNativeCallJs.buildFailure(MiaojieJsInterfaceImplClipboardNoContentClosure)
                    else -> {
                        manager.setPrimaryClip(ClipData.newPlainText("content", content))
                        ParamNativeCallJs.buildSuccess(MiaojieJsInterfaceImplClipboardCopiedClosure)
                    }
                }
            } catch (e: Exception) {
                ParamNativeCallJs.buildFailure(MiaojieJsInterfaceImplClipboardErrorClosure)
            }
            webInterface.callJs(callback, result)
        }
    }

    @JavascriptInterface
    override fun generateBigDataFile(paramsJsCallNativeRaw: String) {
        bigFileJsEntryHelper.sendMessage(webInterface, filterDoubleQuotes(paramsJsCallNativeRaw))
    }
}
