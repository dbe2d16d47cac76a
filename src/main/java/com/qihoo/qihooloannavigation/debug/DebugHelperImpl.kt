/*
 * Implements the debug helper in two parts: a download-and-unpack pipeline for H5 resources with a
 * progress dialog, and host rewriting for outgoing URLs. forceUpgradeH5FromUrl chains the filter,
 * dialog display, download with progress, unzip, user-agent reset and navigation back into one
 * Observable that does nothing until subscribed. Host rewriting keeps a set of source hosts and
 * one target host in memory, loading both lazily from preferences on first use. setDelegateHosts
 * and clearDelegates write changes back so they persist.
 */
package com.qihoo.qihooloannavigation.debug

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.utils.CustomDialogHelper
import com.qihoo.qihooloannavigation.utils.PrefHelper
import com.qihoo.qihooloannavigation.utils.ProgressListener
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.qihooloannavigation.utils.upgrade.H5UpgradeInfo
import com.qihoo.tcutils.MoshiHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File
import javax.inject.Inject

@MiaojieCoreAppScope
class DebugHelperImpl @Inject constructor() : DebugHelper {

    @Inject
    lateinit var prefHelper: PrefHelper

    @Inject
    lateinit var navigator: MiaojieWebNavigator

    @Inject
    lateinit var h5ResManager: H5ResManager

    @Inject
    lateinit var envManager: EnvManager

    /**
     * Null means not loaded yet or cleared; getTargetHost then reads it from preferences.
     */
    private var targetHost: String? = null
    /**
     * A field so the progress callbacks and the error and finish steps all reach the same dialog;
     * it is set to null after a successful finish.
     */
    private var dialogHelper: CustomDialogHelper? = null


    /**
     * Read from preferences only on first access, which happens after field injection has set
     * prefHelper.
     */
    private val toDelegateFrontRequestHosts: MutableSet<String> by lazy{loadDelegateHosts().toMutableSet()}


    override fun forceUpgradeH5FromUrl(activity: Activity, url: String): Observable<Boolean> {
        // Takes the first run of 14 digits in the URL as the version, e.g.
        // ".../pkg_12345678901234.zip" gives "12345678901234". A longer digit run yields its first
        // 14 digits, and no match gives an empty version.
        val version = Regex("\\d{14}").find(url)?.groups?.firstOrNull()?.value ?: ""
        val h5UpgradeInfo = H5UpgradeInfo(url, version)
        // Created here but shown only after the info passes the filter; each call replaces any
        // earlier dialog reference.
        dialogHelper = CustomDialogHelper.create(activity, R.layout.h5_download_progress_tip)

        // If isUpgradeEnable returns false, the stream completes without emitting, so no dialog,
        // download, unzip or navigation happens.
        return Observable.just(h5UpgradeInfo)
            .filter { it.isUpgradeEnable() }
            .doOnNext(object : Consumer<H5UpgradeInfo> {
                override fun accept(t: H5UpgradeInfo) {

                    // Posted through runOnUiThread because this step runs on whatever thread the
                    // subscription uses.
                    activity.runOnUiThread (object : Runnable {
                        override fun run() {
                            dialogHelper?.setImageResource(R.id.iv_icon, R.drawable.loading_money)
                                ?.setText(R.id.tv_hint, activity.resources.getString(R.string.money_come_to_you))
                                ?.setCancelable(false)
                                ?.show()
                        }
                    })


                }
            })
            .flatMap(object : io.reactivex.functions.Function<H5UpgradeInfo, Observable<Pair<String, File>>> {
                override fun apply(t: H5UpgradeInfo): Observable<Pair<String, File>> {

                    return h5ResManager.downloadH5Res(t, object : ProgressListener {
                        override fun onProgress(progress: Int) {

                            activity.runOnUiThread (object : Runnable {
                                override fun run() {
                                    val upgradeProgressBar = dialogHelper?.getContentView()?.findViewById<ProgressBar>(R.id.h5_upgrade_progress)
                                    // Values 0 to 100 show the bar at that value; anything outside
                                    // that range, such as -1, hides it.
                                    when (progress) {
                                        in 0..100 -> {
                                            upgradeProgressBar?.visibility = View.VISIBLE
                                            upgradeProgressBar?.progress = progress
                                        }
                                        else -> upgradeProgressBar?.visibility = View.GONE

                                    }
                                }
                            })
                        }
                    })
                }
            })
            .flatMap(object : io.reactivex.functions.Function<Pair<String, File>, Observable<Boolean>>{
                override fun apply(t: Pair<String, File>): Observable<Boolean> {
                    val version = t.first
                    val resFile = t.second
                    // The downloaded archive is deleted only when unzipH5Res emits a result; if
                    // the unzip fails without emitting, the file stays.
                    return h5ResManager.unzipH5Res(resFile, version)
                        .doOnNext(object : Consumer<Boolean> {
                            override fun accept(t: Boolean) {
                                resFile.delete()
                            }
                        })
                }
            })
            .doOnNext(object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    // Runs for each unzip result, true or false, and still on the upstream thread
                    // because observeOn comes later.
                    envManager.getConfigs().resetUserAgentAppendix()
                }
            })
            .doOnError(object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    activity.runOnUiThread (object : Runnable {
                        override fun run() {
                            Toast.makeText(activity, t.message ?: "", Toast.LENGTH_SHORT).show()
                            dialogHelper?.dismiss()
                        }
                    })

                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    dialogHelper?.dismiss()
                    dialogHelper = null
                    // goBack runs once for each emitted Boolean, after the dialog is closed and
                    // released.
                    navigator.goBack()
                }
            })
    }

    override fun getTargetHost(): String? {
        if (targetHost == null) {
            targetHost = loadTargetHost()
        }
        return targetHost
    }

    override fun rewriteUrl(url: String): String {
        if (getTargetHost().isNullOrBlank()) {
            return url
        }
        var finalUrl = url
        for (delegateHost in toDelegateFrontRequestHosts) {
            if(finalUrl.contains(delegateHost)) {
                // targetHost is non-blank here because getTargetHost was just checked, so the
                // elvis branch only satisfies the nullable type.
                finalUrl = finalUrl.replace(delegateHost, targetHost ?: delegateHost)
                break
            }
        }
        return finalUrl
    }

    override fun setDelegateHosts(hosts: List<String>, toHost: String) {
        // A blank target first clears memory and storage, but the given hosts and the trimmed
        // blank target are still stored below.
        if(toHost.isBlank()) {
            clearDelegates()
        }

        val trimmedHosts = hosts.map { it.trim() }
        toDelegateFrontRequestHosts.addAll(trimmedHosts)
        this.targetHost = toHost.trim()

        // Stored as a JSON array; if encoding throws, an empty string is stored, which Moshi fails
        // to parse and loadDelegateHosts turns into an empty set.
        val toStoreString = try {
            val adapter = MoshiHelper.getEncoder().adapter(Set::class.java).failOnUnknown().lenient()
            adapter.toJson(toDelegateFrontRequestHosts)
        }catch (ex : Exception){
            ""
        }
        prefHelper.put(PREF_KEY_FRONT_DELEGATE_HOSTS, toStoreString ?: "", PREF_NAME_DEBUG_HELPER)
        prefHelper.put(PREF_KEY_FRONT_DELEGATE_TARGET_HOST, this.targetHost ?: "")
    }

    /**
     * Empties the in-memory set and removes both stored keys; the null targetHost makes the next
     * getTargetHost read preferences again.
     */
    fun clearDelegates() {
        toDelegateFrontRequestHosts.clear()
        targetHost = null
        prefHelper.remove(PREF_KEY_FRONT_DELEGATE_HOSTS, PREF_NAME_DEBUG_HELPER)
        prefHelper.remove(PREF_KEY_FRONT_DELEGATE_TARGET_HOST, PREF_NAME_DEBUG_HELPER)
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadDelegateHosts() : MutableSet<String>{
        val fromPrefs = prefHelper.get(PREF_KEY_FRONT_DELEGATE_HOSTS, "", PREF_NAME_DEBUG_HELPER)
        val hosts = try {
            val adapter = MoshiHelper.getDecoder().adapter(List::class.java).failOnUnknown().lenient()
            adapter.fromJson(fromPrefs)
        }catch (ex : Exception) {
            null
        }
        val set = HashSet<String>().apply{
            // The cast assumes the array holds strings, as setDelegateHosts writes it.
            this.addAll(hosts as List<String>? ?: emptyList())
        }
        return set
    }

    private fun loadTargetHost(): String? {
        return prefHelper.get(PREF_KEY_FRONT_DELEGATE_TARGET_HOST, "")
    }
}
