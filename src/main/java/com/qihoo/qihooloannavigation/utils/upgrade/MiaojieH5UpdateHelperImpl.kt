/*
 * Runs an H5 resource upgrade behind a blocking progress dialog: it takes an upgrade-info stream,
 * keeps only the entries whose upgrade is enabled, shows the dialog, downloads the zip with
 * progress updates, unzips it, and then resets the user-agent appendix. On success, the dialog is
 * dismissed on the main thread and the navigator goes back. The two public entry points differ
 * only in the info source: a local copy or a fetched one. The dialog and layout choice are held in
 * fields shared across calls on this scoped instance.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.appScope.tribePackages
import com.qihoo.qihooloannavigation.utils.CustomDialogHelper
import com.qihoo.qihooloannavigation.utils.ProgressListener
import com.qihoo.qihooloannavigation.widget.RocketFlash

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

@MiaojieCoreAppScope
class MiaojieH5UpdateHelperImpl @Inject constructor() : MiaojieH5UpdateHelper {

    @Inject
    lateinit var h5ResManager: H5ResManager

    @Inject
    lateinit var navigator: MiaojieWebNavigator

    @Inject
    lateinit var envManager: EnvManager


    /**
     * Created on each upgrade call, and cleared only after a successful emission, so every later
     * stage reaches it through null-safe calls.
     */
    private var dialogHelper: CustomDialogHelper? = null

    /**
     * Once set to true, nothing here sets it back to false, so later calls on this instance keep
     * the rocket layout.
     */
    private var rocketLayoutEnabled = false

    private fun upgradeH5OnInfo(activity: Activity, h5UpgradeInfo: Observable<H5UpgradeInfo>): Observable<Boolean> {
        if (tribePackages.contains(activity.packageName)) {
            rocketLayoutEnabled = true
        }
        val layout = if (rocketLayoutEnabled) R.layout.layout_yellow_rocket else R.layout.h5_download_progress_tip
        // The dialog is created before filtering, so it exists even when no upgrade passes and it
        // is never shown.
        dialogHelper = CustomDialogHelper.create(activity, layout)

        // If no entry has upgrades enabled, nothing downstream runs and the result completes
        // without emitting.
        return h5UpgradeInfo.filter { h5UpgradeInfo ->
            h5UpgradeInfo.isUpgradeEnable()
        }.doOnNext {
            activity.runOnUiThread {
                if (rocketLayoutEnabled) {
                    val layRocketBody = dialogHelper?.contentView?.findViewById<View>(R.id.lay_rocket_body)
                    val imgRocketTail = dialogHelper?.contentView?.findViewById<View>(R.id.img_rocket_tail)
                    RocketFlash.start(activity, layRocketBody, imgRocketTail)
                    dialogHelper?.setCancelable(false)?.show()
                    // The background is set after show(), while the dialog window exists.
                    dialogHelper?.window?.setBackgroundDrawableResource(R.color.transparent)
                } else {
                    dialogHelper?.setImageResource(R.id.iv_icon, R.drawable.loading_money)?.setText(R.id.tv_hint, activity.resources.getString(R.string.money_come_to_you))?.setCancelable(false)?.show()
                }
            }
        }.flatMap { h5UpgradeInfo ->
            h5ResManager.downloadH5Res(h5UpgradeInfo, object : ProgressListener {
                override fun onProgress(progress: Int) {
                    activity.runOnUiThread {
                        if (rocketLayoutEnabled) {
                            val tvProgress = dialogHelper?.contentView?.findViewById<TextView>(R.id.tv_progress)
                            // Values from 0 to 100 update the text, so 42 shows as 42 followed by
                            // a percent sign because %% escapes it; any other value stops the
                            // rocket animation.
                            when (progress) {
                                in 0..100 -> {
                                    tvProgress?.text = String.format("下载中：%d%%", progress)
                                }

                                else -> {
                                    RocketFlash.stop()
                                }
                            }
                        } else {
                            val h5PbProgress = dialogHelper?.contentView?.findViewById<ProgressBar>(R.id.h5_upgrade_progress)
                            when (progress) {
                                in 0..100 -> {
                                    h5PbProgress?.visibility = View.VISIBLE
                                    h5PbProgress?.progress = progress
                                }
                                else -> {
                                    h5PbProgress?.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            })
        }.flatMap { p ->
            val version = p.first
            val zipFile = p.second
            // The downloaded zip is deleted only after unzipping emits, so a failed unzip leaves
            // it on disk.
            h5ResManager.unzipH5Res(zipFile, version).doOnNext {
                zipFile.delete()
            }
        }.doOnNext {
            envManager.getConfigs().resetUserAgentAppendix()
        }.doOnError {
            // The dialog is closed on error, but the error still propagates to the subscriber.
            activity.runOnUiThread {
                dialogHelper?.dismiss()
            }
        }.observeOn(AndroidSchedulers.mainThread()).doOnNext { t ->
            dialogHelper?.dismiss()
            dialogHelper = null

            navigator.goBack()
        }
    }

    override fun checkH5Update(activity: Activity): Observable<Boolean> {
        // Uses the locally stored upgrade info.
        return upgradeH5OnInfo(activity, h5ResManager.getLocalH5UpgradeInfo())
    }

    override fun updateH5(activity: Activity): Observable<Boolean> {
        // Fetches fresh upgrade info instead of using the local copy.
        return upgradeH5OnInfo(activity, h5ResManager.fetchH5UpgradeInfo())
    }
}
