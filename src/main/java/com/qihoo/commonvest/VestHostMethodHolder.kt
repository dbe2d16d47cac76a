/*
 * Supplies the host-side services an SDK reaches through AppHostMethodHolder: location lookup,
 * face and ID-card capture pages, event logging, social sharing, a Moxie login launcher and
 * channel lookup. Each service is an anonymous object built inside a Kotlin lazy delegate, so it
 * is created on first request and then reused by every later call. The public overrides at the
 * bottom just return those cached objects. The live-page launcher asks the statistic logger for
 * the tag it passes to face-auth. The share agent registers its result handler on the web
 * interface before it starts the share activity, so the result can be routed back to JavaScript.
 */
package com.qihoo.commonvest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.qihoo.facepp.facerecognition.FaceRecognitionActivity
import com.qihoo.facepp.idcard.IdCardScanActivity
import com.qihoo.facepp.utils.FaceppAuthHelper
import com.qihoo.loanqdas.QdasLogger
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import com.qihoo.qihooloannavigation.appScope.tribePackages
import com.qihoo.qihooloannavigation.sdkInterface.AppHostMethodHolder
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher
import com.qihoo.qihooloannavigation.sdkInterface.ILocationData
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.tcmoxie.MoxieHelper
import com.qihoo.tcsnslib.TCShareActivity
import com.qihoo.tcsnslib.agent.errorMsgKey
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.ParamNativeCallJs
import com.qihoo.tcutils.StringResultListener

/**
 * The context given here is the one that the AMap, Qdas, channel and package-name lookups below
 * all use.
 */
abstract class VestHostMethodHolder(private val context: Context) : AppHostMethodHolder {

    fun getContext(): Context {
        return context
    }

    /**
     * Null until the first getChannel call resolves it. Afterwards it is never null again, because
     * getDefaultChannel returns a non-null String, possibly an empty one.
     */
    private var channelCache: String? = null
    /**
     * AMapHelper.fetchLocation returns its value directly, so the callback fires before
     * getLocationData returns: onSuccess with the data, or onFailure(null) when no location is
     * available.
     */
    private val locationFetcherLazy = lazy {
        object : ILocationFetcher {
            override fun getLocationData(callback: Callback<in ILocationData>) {
                val locationData = AMapHelper.fetchLocation(getContext())
                if (locationData != null) {
                    callback.onSuccess(locationData)
                } else {
                    callback.onFailure(null)
                }
            }
        }
    }

    private fun getLocationFetcher(): ILocationFetcher {
        return locationFetcherLazy.value
    }

    private val pageLauncherLazy = lazy {
        object : ILivePageLauncher {

            /**
             * Face-auth is checked first. When it passes, camera and storage permissions are
             * requested, and the page is started for the caller's requestCode only once both are
             * granted. A failed auth shows an authorization-failure toast. A permission denial
             * reaches the empty onFailure, so nothing happens and the user gets no feedback.
             */
            override fun launchFaceRecognitionPage(activity: Activity, requestCode: Int) {
                FaceppAuthHelper.ensureAuth(activity, getStatisticLogger().getStatisticTag())
                        .subscribe {
                            if (it) {
                                AppInjectHelper.getInstance(activity).appComponent.permissionHelper()
                                        .ensurePermissionsAndDo(object : Callback<List<String>> {
                                            override fun onSuccess(res: List<String>) {
                                                FaceRecognitionActivity.launchForResult(activity, requestCode)
                                            }

                                            override fun onFailure(list: List<String>?) {
                                            }
                                        }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                            } else {
                                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show()
                            }
                        }
            }

            /**
             * Uses the same auth and permission path as the face page, and passes side through
             * unchanged to IdCardScanActivity.
             */
            override fun launchIdRecognitionPage(activity: Activity, requestCode: Int, side: Int) {
                FaceppAuthHelper.ensureAuth(activity, getStatisticLogger().getStatisticTag())
                        .subscribe {
                            if (it) {
                                AppInjectHelper.getInstance(activity).appComponent.permissionHelper()
                                        .ensurePermissionsAndDo(object : Callback<List<String>> {
                                            override fun onSuccess(res: List<String>) {
                                                IdCardScanActivity.launchForResult(activity, requestCode, side)
                                            }

                                            override fun onFailure(list: List<String>?) {
                                            }
                                        }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                            } else {
                                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show()
                            }
                        }
            }
        }
    }

    private fun getLivePageLauncher(): ILivePageLauncher {
        return pageLauncherLazy.value
    }

    private val statisticLoggerLazy = lazy {
        object : IStatisticLogger {
            override fun log(eventId: String, params: Map<String, String>) {
                // The params map is wrapped in VestHostMethodHolderStatisticLoggerLogClosure,
                // which is the form QdasLogger.launch takes.
                QdasLogger.launch(getContext(), eventId, VestHostMethodHolderStatisticLoggerLogClosure(params))
            }

            /**
             * Returns the QdasLogger getM2Id value. The live-page launcher above also passes this
             * value as the auth tag.
             */
            override fun getStatisticTag(): String {
                return QdasLogger.getM2Id(getContext())
            }

        }
    }

    private fun getStatisticLogger(): IStatisticLogger {
        return statisticLoggerLazy.value
    }

    private val shareAgentLazy = lazy {
        object : ISnsShareAgent {
            /**
             * The result case must be added before launchShare runs, or the activity result would
             * find no handler. The share parameters take imageUrl before openUrl, but launchShare
             * takes openUrl before imageUrl, so the call below swaps them.
             */
            override fun share(webInterface: MiaojieWebInterface, appName: String, title: String, desc: String, imageUrl: String,
                               openUrl: String, callback: String) {

                webInterface.addActivityResultCase(object : ActivityResultCaseDelegate {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // A result code other than OK or CANCELED becomes a failure. Its message
                        // comes from the errorMsgKey extra, or is empty when data or the extra is
                        // null.
                        val resultString = when (resultCode) {
                            Activity.RESULT_OK -> {
                                ParamNativeCallJs.buildSuccess {
                                    // nothing todo
                                }
                            }
                            Activity.RESULT_CANCELED -> {
                                ParamNativeCallJs.buildCancel {
                                    // do nothing
                                }
                            }
                            else -> {
                                ParamNativeCallJs.buildFailure {
                                    msg(data?.getStringExtra(errorMsgKey)
                                            ?: "")
                                }
                            }
                        }
                        // callback is the name of the JavaScript function that receives the built
                        // result string.
                        webInterface.callJs(callback, resultString)
                    }

                    // Must equal the code passed to launchShare, so that the web interface can
                    // match the returned result to this case.
                    override fun requestCode(): Int {
                        return SHARE_REQCODE
                    }
                })

                TCShareActivity.launchShare(webInterface.activity, SHARE_REQCODE, appName, title,
                        desc, openUrl, imageUrl)
            }
        }
    }

    private fun getShareAgent(): ISnsShareAgent {
        return shareAgentLazy.value
    }

    private val moxieIntentLazy = lazy {
        object : IMoxieIntentCreator {

            override fun createIntent(activity: Activity, moxieApiKey: String,
                                      isRunInBackground: Boolean, isNeedCallbackInfo: Boolean, encryUserId: String, type: String,
                                      agreementUrl: String, agreementText: String, loginCustom: Map<String, Any>, listener: StringResultListener) {
                // The default is a blue bar with white text. Apps whose package name is in
                // tribePackages get a white bar with black text instead. The two values are passed
                // as the last two arguments of startLogin.
                var color = "#0096ff"
                var textColor = "#FFFFFF"
                if (tribePackages.contains(getContext().packageName)) {
                    color = "#FFFFFF"
                    textColor = "#000000"
                }

                MoxieHelper.startLogin(activity, moxieApiKey, isRunInBackground, isNeedCallbackInfo, encryUserId, type, agreementUrl,
                        agreementText, loginCustom, listener, color, textColor)
            }

            override fun clearTask() {
                MoxieHelper.clearAndFinish()
            }

        }
    }

    private fun getMoxieIntentCreator(): IMoxieIntentCreator {
        return moxieIntentLazy.value
    }

    private val channelMarkerLazy = lazy {
        object : IChannelMarker {
            override fun getChannel(): String {
                // The channel is resolved only once. A blank ChannelHelper value, such as "" or "
                // ", falls back to getDefaultChannel. Even an empty fallback is cached as
                // non-null, so ChannelHelper is not queried again.
                if (channelCache == null) {
                    val cha = ChannelHelper.getChannel(getContext())
                    channelCache = if (cha.isBlank()) {
                        getDefaultChannel()
                    } else {
                        cha
                    }
                }
                // The elvis only satisfies nullability on the var. After the branch above,
                // channelCache is already non-null.
                return channelCache ?: ""
            }

        }
    }

    /**
     * Used only when ChannelHelper returns a blank channel. Subclasses override it to supply a
     * fallback. The base value, empty, is what gets cached and returned otherwise.
     */
    protected open fun getDefaultChannel(): String {
        return ""
    }

    private fun getChannelMarker(): IChannelMarker {
        return channelMarkerLazy.value
    }

    /**
     * These overrides hand out the lazily built singletons, so repeated calls return the same
     * instance.
     */
    override fun channelMarker(): IChannelMarker {
        return getChannelMarker()
    }

    override fun livePageLauncher(): ILivePageLauncher {
        return getLivePageLauncher()
    }

    override fun locationFetcher(): ILocationFetcher {
        return getLocationFetcher()
    }

    override fun moxieIntentCreator(): IMoxieIntentCreator {
        return getMoxieIntentCreator()
    }

    override fun shareAgent(): ISnsShareAgent {
        return getShareAgent()
    }

    override fun statisticLogger(): IStatisticLogger {
        return getStatisticLogger()
    }
}

/**
 * A file-private request code shared by the share result case and the share launch.
 */
private const val SHARE_REQCODE = 5050
