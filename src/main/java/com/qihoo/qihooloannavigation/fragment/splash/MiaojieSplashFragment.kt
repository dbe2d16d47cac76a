/*
 * Shows a splash screen and ends it by calling operator.hideSplashScreen exactly once. When
 * splashHelper says no ad is due, a default image stays for two seconds. Otherwise the fragment
 * shows the ad bitmap over the default image, with a skip label that counts down. A tap on the ad
 * opens its link and ends the splash when that page returns a result. Every Rx timer goes into one
 * CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.qihoo.qihooloannavigation.fragment.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.EventId
import com.qihoo.qihooloannavigation.fragment.BaseFragment
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler
import com.qihoo.qihooloannavigation.utils.HomeSplashIntroOperator
import com.qihoo.qihooloannavigation.utils.SplashHelper
import com.qihoo.qihooloannavigation.utils.SplashInfo
import io.reactivex.Completable
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MiaojieSplashFragment : BaseFragment() {

    @Inject
    lateinit var operator: HomeSplashIntroOperator

    @Inject
    lateinit var splashHelper: SplashHelper

    @Inject
    lateinit var vestConfigs: IVestConfigs

    @Inject
    lateinit var statisticLogger: IStatisticLogger

    @Inject
    lateinit var envManager: EnvManager

    /**
     * The default image stays this many seconds when no ad is shown.
     */
    private val defaultDelaySeconds = 2.toLong()
    /**
     * The countdown starts from this value; 3 gives the labels 3, 2, 1 and ends the splash at 0.
     */
    private val countDownSeconds = 3.toLong()

    /**
     * Guards finishSplash, because the timer, the skip label and activity results can each call
     * it.
     */
    private var finished = false
    private val disposables = CompositeDisposable()

    /**
     * Each access looks the view up again rather than caching it.
     */
    private val iv_splash: ImageView get() = findViewById(R.id.iv_splash)
    private val iv_ad: ImageView get() = findViewById(R.id.iv_ad)
    private val tv_count_down: TextView get() = findViewById(R.id.tv_count_down)


    override fun getLayoutRes() = R.layout.activity_splash

    override fun onFragmentCreated(savedInstanceState: Bundle?) {
        if (!splashHelper.shouldShowSplash()) {
            showDefaultSplash()
        } else {
            // The ad counts as shown before it is displayed, so this happens even if showAdSplash
            // falls back to the default splash.
            splashHelper.recordSplashShown()
            showAdSplash()
        }
    }

    private fun showDefaultSplash() {
        // With an IEmptyMethod config there is no drawable to show, so the splash ends at once.
        if (vestConfigs is IEmptyMethod) {
            finishSplash()
            return
        }

        iv_splash.setImageResource(vestConfigs.splashDefaultDrawable())

        // The Completable completes immediately and the delay holds it for two seconds. Success
        // and error both end the splash, so a failure cannot leave it stuck.
        disposables.add(Completable
            .create(CompletableOnSubscribe { it.onComplete() })
            .delay(defaultDelaySeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action { finishSplash() }, Consumer { finishSplash() }))
    }

    private fun showAdSplash() {
        if (vestConfigs is IEmptyMethod) {
            finishSplash()
            return
        }

        // With no SplashInfo, this falls back to the plain two-second default splash.
        val splashInfo = splashHelper.getSplashInfo()
        if (splashInfo == null) {
            showDefaultSplash()
            return
        } else {
            // 日志：开屏广告展示
            val eventId = EventId.splashAdShow
            // Null link or type fields are sent as empty strings, so the map always has both keys.
            val map = mapOf(
                "adv_url" to (splashInfo.link_url ?: ""),
                "adv_display_strategy" to (splashInfo.adv_type ?: ""),
            )
            logEvent(eventId, map)

            iv_ad.let { iv ->
                context?.apply {
                    // The image loads only while the fragment has a context; the click handler is
                    // set either way.
                    Glide.with(this).load(splashHelper.getSplashBitmap()).into(iv)
                }
                iv.setOnClickListener {
                    // The click is recorded before the link opens.
                    splashHelper.recordSplashClicked()
                    // 日志：开屏广告点击
                    val eventId = EventId.splashAdClick
                    val map = mapOf(
                        "adv_url" to (splashInfo.link_url ?: ""),
                        "adv_display_strategy" to (splashInfo.adv_type ?: ""),
                    )
                    logEvent(eventId, map)

                    openSplashLink(splashInfo)
                }
                iv.visibility = View.VISIBLE
            }

            tv_count_down.let { tv ->
                tv.visibility = View.VISIBLE
                tv.setOnClickListener {
                    // 日志：开屏广告跳过
                    val eventId = EventId.splashSkipClick
                    val map = mapOf(
                        "adv_url" to (splashInfo.link_url ?: ""),
                        "adv_display_strategy" to (splashInfo.adv_type ?: ""),
                    )
                    logEvent(eventId, map)

                    finishSplash()
                }
            }

            // The default drawable is set under the ad image, so something shows while Glide
            // loads.
            iv_splash.setImageResource(vestConfigs.splashDefaultDrawable())
        }

        // 倒计时：依次显示 3、2、1 秒，0 时结束开屏
        disposables.add(Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .take(4L)
            .map { (countDownSeconds - it).toInt() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    // For example, an emission of 1 makes the label show 1 second left; only the
                    // final 0 logs and ends the splash.
                    if (it > 0) {
                        tv_count_down.text = String.format("%ds跳过", it)
                    } else {
                        // 日志：开屏广告可结束
                        val eventId = EventId.splashCountdownEnd
                        val map = mapOf(
                            "adv_url" to (splashInfo?.link_url ?: ""),
                            "adv_display_strategy" to (splashInfo?.adv_type ?: ""),
                        )
                        logEvent(eventId, map)
                        finishSplash()
                    }
                },
                Consumer {
                }
            ))
    }

    override fun onDestroyView() {
        // Disposing the timers here stops them from calling finishSplash or touching views after
        // the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    private fun logEvent(eventId: String, map: Map<String, String>) {
        // Logging is skipped when the logger is an IEmptyMethod.
        if (statisticLogger !is IEmptyMethod) {
            statisticLogger.log(eventId, map)
        }
    }

    private fun openSplashLink(info: SplashInfo) {
        val url = info.link_url
        // With no usable link, the click just ends the splash.
        if (url.isNullOrBlank()) {
            finishSplash()
            return
        }
        (activityContext as? ActivityResultHandler)?.apply {
            val splashResultCase = object : ActivityResultCaseDelegate {
                override fun requestCode() = 3001
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    finishSplash()
                }
            }
            addActivityResultCase(splashResultCase)
        }
        // A view_type of "1" opens MiaojieSafeWebActivity; any other value, null included, opens
        // MiaojieWebContainerActivity.
        if (info.view_type == "1") {
            // webview
            MiaojieSafeWebActivity.startForResult(activityContext, 3001, info.link_url!!)
            (activity as? ActivityResultHandler)?.apply {
                val splashResultCase = object : ActivityResultCaseDelegate {
                    override fun requestCode() = 3001
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        finishSplash()
                    }
                }
                addActivityResultCase(splashResultCase)
            }
        } else {
            MiaojieWebContainerActivity.startForResult(activityContext, 3001, info.link_url!!)
        }
    }

    /**
     * Repeat calls return early, so hideSplashScreen runs at most once per fragment.
     */
    private fun finishSplash() {
        if (finished) {
            return
        }
        operator.hideSplashScreen()
        finished = true
    }

}
