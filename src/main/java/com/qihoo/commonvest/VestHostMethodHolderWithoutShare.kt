/*
 * Supplies the host services an SDK interface asks for: statistics logging, channel lookup, ID
 * card and face recognition page launching, location fetching and Moxie login intent creation.
 * Each service is built lazily by a private closure class. That class holds a reference back to
 * the holder, so the context, the cached channel and the statistic logger are shared through it. A
 * recognition launch first runs an auth check, then requests camera and storage permissions, and
 * only then starts its activity. Subclasses influence channel resolution only through
 * getDefaultChannel, which is used when the resolved channel is blank.
 */
package com.qihoo.commonvest

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.qihoo.facepp.facerecognition.FaceRecognitionActivity
import com.qihoo.facepp.idcard.IdCardScanActivity
import com.qihoo.facepp.utils.FaceppAuthHelper
import com.qihoo.loanqdas.QdasLogger
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import com.qihoo.qihooloannavigation.appScope.tribePackages
import com.qihoo.qihooloannavigation.sdkInterface.AppHostMethodHolderWithoutShare
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher
import com.qihoo.qihooloannavigation.sdkInterface.ILocationData
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.tcmoxie.MoxieHelper
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.StringResultListener
import io.reactivex.functions.Consumer

/**
 * 公共宿主方法实现，由各壳子(vest)继承，可覆盖默认渠道。
 */
abstract class VestHostMethodHolderWithoutShare(val context: Context) : AppHostMethodHolderWithoutShare {

    /**
     * Cached channel; null means not yet resolved. Only the channel marker's getChannel writes it,
     * on the first call that finds it null.
     */
    internal var channel: String? = null

    /**
     * The page launcher also reads this logger, taking its statistic tag for every auth check, so
     * it is shared rather than rebuilt per call.
     */
    internal val statisticLogger: IStatisticLogger by lazy(VestHostMethodHolderWithoutShareStatisticLoggerClosure(this))

    val channelMarker: IChannelMarker by lazy(VestHostMethodHolderWithoutShareChannelMarkerClosure(this))

    val hostPageLauncher: ILivePageLauncher by lazy(VestHostMethodHolderWithoutShareHostPageLauncherClosure(this))

    val locationFetcher: ILocationFetcher by lazy(VestHostMethodHolderWithoutShareLocationFetcherClosure(this))

    val moxieLauncher: IMoxieIntentCreator by lazy(VestHostMethodHolderWithoutShareMoxieLauncherClosure(this))

    /**
     * Each accessor returns the instance created by its lazy delegate, so repeated calls get the
     * same object.
     */
    override fun statisticLogger() = statisticLogger

    override fun channelMarker() = channelMarker

    override fun livePageLauncher() = hostPageLauncher

    override fun locationFetcher() = locationFetcher

    override fun moxieIntentCreator() = moxieLauncher

    /**
     * Passed to lazy as the initializer, so invoke runs once and the logger it returns keeps using
     * the holder's context.
     */
    private class VestHostMethodHolderWithoutShareStatisticLoggerClosure(private val holder: VestHostMethodHolderWithoutShare) : () -> IStatisticLogger {
        override fun invoke(): IStatisticLogger {
            return object : IStatisticLogger {
                override fun log(eventId: String, params: Map<String, String>) {
                    // Every entry of params is put into the event built for eventId; an empty map
                    // still logs the event, just with no extra fields.
                    QdasLogger.launch(holder.context, eventId) {
                        params.forEach { (key, value) ->
                            put(key, value)
                        }
                    }
                }

                override fun getStatisticTag(): String = QdasLogger.getM2Id(holder.context)
            }
        }
    }

    private class VestHostMethodHolderWithoutShareChannelMarkerClosure(private val holder: VestHostMethodHolderWithoutShare) : () -> IChannelMarker {
        override fun invoke(): IChannelMarker {
            return object : IChannelMarker {
                override fun getChannel(): String {
                    // 首次获取时解析渠道，解析结果为空白则使用默认渠道
                    if (holder.channel == null) {
                        // Example: if ChannelHelper returns "  ", takeIf yields null and
                        // getDefaultChannel is used. With the base default of "" the cached value
                        // becomes "", which is non-null, so later calls do not resolve again.
                        holder.channel = ChannelHelper.getChannel(holder.context).takeIf { it.isNotBlank() } ?: holder.getDefaultChannel()
                    }
                    // The fallback is needed because channel is a mutable nullable property; after
                    // the assignment above it holds a non-null value.
                    return holder.channel ?: ""
                }
            }
        }
    }

    private class VestHostMethodHolderWithoutShareHostPageLauncherClosure(private val holder: VestHostMethodHolderWithoutShare) : () -> ILivePageLauncher {
        override fun invoke(): ILivePageLauncher {
            return object : ILivePageLauncher {
                override fun launchIdRecognitionPage(activity: Activity, requestCode: Int, side: Int) {
                    // The Boolean emitted by the auth check decides whether the permission request
                    // and scan page follow.
                    FaceppAuthHelper.ensureAuth(activity, holder.statisticLogger.getStatisticTag())
                            .subscribe(IdRecognitionConsumer(activity, requestCode, side))
                }

                override fun launchFaceRecognitionPage(activity: Activity, requestCode: Int) {
                    FaceppAuthHelper.ensureAuth(activity, holder.statisticLogger.getStatisticTag())
                            .subscribe(FaceRecognitionConsumer(activity, requestCode))
                }
            }
        }
    }

    /**
     * Receives the auth result; side is passed unchanged to IdCardScanActivity.
     */
    private class IdRecognitionConsumer(private val activity: Activity, private val requestCode: Int, private val side: Int) : Consumer<Boolean> {
        override fun accept(success: Boolean) {
            if (success) {
                // The scan page starts only when the permission helper reports success. onFailure
                // is empty, so denied permissions launch nothing and show nothing.
                AppInjectHelper.getInstance(activity).appComponent.permissionHelper().ensurePermissionsAndDo(object : Callback<List<String>> {
                    override fun onSuccess(res: List<String>) {
                        IdCardScanActivity.launchForResult(activity, requestCode, side)
                    }

                    override fun onFailure(res: List<String>?) {
                    }
                }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
            } else {
                // On a failed auth, a short toast is shown and no permission request or page
                // launch happens.
                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Follows the same auth, then permission, then launch flow as IdRecognitionConsumer, but
     * starts the face recognition page and takes no side.
     */
    private class FaceRecognitionConsumer(private val activity: Activity, private val requestCode: Int) : Consumer<Boolean> {
        override fun accept(success: Boolean) {
            if (success) {
                AppInjectHelper.getInstance(activity).appComponent.permissionHelper().ensurePermissionsAndDo(object : Callback<List<String>> {
                    override fun onSuccess(res: List<String>) {
                        FaceRecognitionActivity.launchForResult(activity, requestCode)
                    }

                    override fun onFailure(res: List<String>?) {
                    }
                }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
            } else {
                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private class VestHostMethodHolderWithoutShareLocationFetcherClosure(private val holder: VestHostMethodHolderWithoutShare) : () -> ILocationFetcher {
        override fun invoke(): ILocationFetcher {
            return object : ILocationFetcher {

                override fun getLocationData(callback: Callback<in ILocationData>) {
                    // The location result is returned directly rather than through a callback of
                    // its own. A non-null value goes to onSuccess, and a null value leads to
                    // onFailure(null).
                    AMapHelper.fetchLocation(holder.context)?.let {
                        callback.onSuccess(it)
                    } ?: callback.onFailure(null)
                }

            }
        }
    }

    private class VestHostMethodHolderWithoutShareMoxieLauncherClosure(private val holder: VestHostMethodHolderWithoutShare) : () -> IMoxieIntentCreator {
        override fun invoke(): IMoxieIntentCreator {
            return object : IMoxieIntentCreator {
                override fun createIntent(activity: Activity, moxieApiKey: String, isRunInBackground: Boolean, isNeedCallbackInfo: Boolean, encryUserId: String, type: String, agreementUrl: String, agreementText: String, loginCustom: Map<String, Any>, listener: StringResultListener) {
                    val headBgColor: String
                    val headTxtColor: String
                    // Header colors depend on whether this app's package name is in tribePackages.
                    // Those packages get a white header with black text; all others get a blue
                    // header with white text.
                    if (tribePackages.contains(holder.context.packageName)) {
                        headBgColor = "#FFFFFF"
                        headTxtColor = "#000000"
                    } else {
                        headBgColor = "#0096ff"
                        headTxtColor = "#FFFFFF"
                    }
                    // All caller arguments are forwarded unchanged; only the two header colors
                    // chosen above are added.
                    MoxieHelper.startLogin(activity, moxieApiKey, isRunInBackground, isNeedCallbackInfo, encryUserId, type, agreementUrl, agreementText, loginCustom, listener, headBgColor, headTxtColor)
                }

                override fun clearTask() {
                    // Delegates the whole task cleanup to MoxieHelper.
                    MoxieHelper.clearAndFinish()
                }
            }
        }
    }

    /**
     * Subclasses override this to give a fallback channel. The base returns "", and that value is
     * then cached as the channel.
     */
    open protected fun getDefaultChannel(): String {
        return ""
    }
}
