/*
 * Declares the debug helper contract for force-installing an H5 bundle from a URL and redirecting
 * chosen hosts to one target host, plus the preference keys and file name for those host settings.
 */
package com.qihoo.qihooloannavigation.debug

import android.app.Activity
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import io.reactivex.Observable

internal const val PREF_KEY_FRONT_DELEGATE_HOSTS = "pref_key_front_delegate_hosts"
internal const val PREF_KEY_FRONT_DELEGATE_TARGET_HOST = "pref_key_front_delegate_target_host"
internal const val PREF_NAME_DEBUG_HELPER = "pref_name_debug_helper"

@MiaojieCoreAppScope
interface DebugHelper {
    fun forceUpgradeH5FromUrl(activity: Activity, url: String): Observable<Boolean>
    fun getTargetHost(): String?
    fun rewriteUrl(url: String): String
    fun setDelegateHosts(hosts: List<String>, toHost: String)
}
