package com.qihoo.qihooloannavigation.appScope

import com.qihoo.qihooloannavigation.appScope.di.EnvScope

@EnvScope
interface MiaojieConfigs {

    val appName: String
    val appVersion: String
    val sdkVersion: String
    val envUrl: String
    val envKey: String
    val channel: String
    val localH5Version: String
    val deviceId: String
    val publicKey: String
    val isApkUpgradeEnabled: Boolean
    val isDebug: Boolean
    val isNotWhitelistedPackage: Boolean
    val isFirstLaunch: Boolean
    val userAgentAppendix: String

    fun resetUserAgentAppendix()
    fun setFirstLaunchDone()
    fun setApkUpgradeEnabled(appUpgradeEnabled: Boolean)
    fun setH5Version(h5Version: String)

}
