/*
 * Declares the configuration the app reads: identity and version strings, endpoint, channel,
 * device and network values, and feature switches. Nearly every entry is read-only. Four methods
 * change state: reset the user-agent suffix, mark first launch done, toggle APK upgrade and store
 * the H5 version.
 */
package com.qihoo.qihooloannavigation.appScope

import com.qihoo.qihooloannavigation.appScope.di.EnvScope

@EnvScope
interface MiaojieConfigs {

    val appName: String
    val appVersion: String
    val sdkVersion: String
    val appId: String
    val baseUrl: String
    val channel: String
    val localH5Version: String
    val deviceId: String
    val publicKey: String
    val isApkUpgradeEnabled: Boolean
    val isDebug: Boolean
    val isNotWhitelistedPackage: Boolean
    val isFirstLaunch: Boolean
    val userAgentAppendix: String
    val resourceKey: String
    val src: String
    val isStatisticDisabled: Boolean
    val env: String
    val brand: String
    val net: String

    fun resetUserAgentAppendix()
    fun setFirstLaunchDone()
    fun setApkUpgradeEnabled(apkUpgradeEnabled: Boolean)
    fun setH5Version(h5Version: String)
    fun appKey(): String
    fun abTestKey(): String
    fun productId(): String
    fun userId(): String
    fun keepsOriginalTitle(): Boolean
    fun isConsoleLogSuppressed(): Boolean
    fun skipPermissionCheck(): Boolean

}
