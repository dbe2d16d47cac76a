/*
 * Builds the configuration from manifest metadata, one private preferences file, injected helpers
 * and bundled assets. Constructor-time initializers touch only the context; the lateinit helpers
 * are filled afterwards and are used only inside getters. The user-agent suffix, local H5 version
 * and device id are computed on first read and cached in nullable fields, which the matching reset
 * or setter clears or overwrites. Most other values are recomputed on every access.
 */
package com.qihoo.qihooloannavigation.appScope

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import com.qihoo.qihooloannavigation.appScope.di.EnvScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import javax.inject.Inject

 @EnvScope
 class MiaojieConfigsImpl @Inject constructor(context: Context) : MiaojieConfigs {

    /**
     * Field-injected after construction, so reading any lateinit helper from an initializer would
     * throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var deviceInfoHelper: DeviceInfoHelper
    @Inject
    lateinit var statisticLogger: IStatisticLogger
    @Inject
    lateinit var envConfig: EnvConfig
    @Inject
    lateinit var channelMarker: IChannelMarker
    @Inject
    lateinit var vestConfigs: IVestConfigs
    @Inject
    lateinit var h5ResManager: H5ResManager
    @Inject
    lateinit var vestHelper: MiaojieVestHelper

    /**
     * Declared before useDevEnv and appVersion because their initializers read it, through isDebug
     * and the package manager.
     */
    private val context: Context = context.applicationContext
    // 构造时读取一次的开发环境开关
    private var useDevEnv: Boolean = isDebug
    override val appName: String = "miaojie"
    /**
     * A null versionName gives an empty version, which also changes the first-launch preference
     * key.
     */
    override val appVersion: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    private var userAgentAppendixCache: String? = null
    /**
     * Cached until resetUserAgentAppendix. A no-op vest config always gets the locally built
     * suffix. Otherwise the vest's suffix is used unless it is blank, or the stored H5 version is
     * set (not "-1") and differs from the bundled asset version. Because && binds tighter than ||,
     * a stored "-1" with a non-blank vest suffix returns the vest suffix.
     */
    override val userAgentAppendix: String
        get() {
            if (userAgentAppendixCache == null) {
                userAgentAppendixCache = if (vestConfigs is IEmptyMethod) {
                    buildUserAgentAppendix()
                } else {
                    if (vestConfigs.uaAppendix().isBlank() || localH5Version != findLocalH5VersionFromAssets() && localH5Version != "-1") {
                        buildUserAgentAppendix()
                    } else {
                        vestConfigs.uaAppendix()
                    }
                }
            }
            // Null here only if another thread resets the cache between the assignment and this
            // read.
            return userAgentAppendixCache ?: throw AssertionError("_userAgentAppendix is set to null by another thread!")
        }

    /**
     * The next read rebuilds the suffix, including a fresh asset scan.
     */
    override fun resetUserAgentAppendix() {
        userAgentAppendixCache = null
    }

    private val debugPrefName = "com_qihoo_miaojie_debug_pref_name_debug_configs"
    private val apkUpgradeKey = "pref_key_open_apk_upgrade"
    private val firstLaunchKeyPrefix = "pref_key_prefix_is_current_version_launch_for_the_first_time"
    private val h5VersionKey = "pref_key_current_h5_version"
    private val deviceIdKey = "pref_key_device_id"

    // 获取 Metadata
    private fun getMetaDataString(key: String, defaultValue: String): String {
        // Falls back to defaultValue when the manifest has no metadata bundle or lacks the key.
        return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)?.metaData?.getString(key) ?: defaultValue
    }

    // 获取 Metadata
    private fun getMetaDataBoolean(key: String, defaultValue: Boolean): Boolean {
        return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)?.metaData?.getBoolean(key, defaultValue) ?: defaultValue
    }

    private fun putPrefString(key: String, value: String) {
        // apply() writes to disk asynchronously, but later reads in this process see the value at
        // once.
        context.getSharedPreferences(debugPrefName, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    private fun putPrefBoolean(key: String, value: Boolean) {
        context.getSharedPreferences(debugPrefName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
    private fun getPrefString(key: String, defaultValue: String): String {
        return context.getSharedPreferences(debugPrefName, Context.MODE_PRIVATE).getString(key, defaultValue) ?: defaultValue
    }

    private fun getPrefBoolean(key: String, defaultValue: Boolean): Boolean {
        return context.getSharedPreferences(debugPrefName, Context.MODE_PRIVATE).getBoolean(key, defaultValue)
    }
    // 拼接 UA 后缀，空项被过滤
    private fun buildUserAgentAppendix(): String {
        val suffices = listOf(
            "WebView PDLApp_2.6.1",
            "PDLH5ENV_${if (isDebugEnabled) "DEV" else "PRD"}",
            if (isNotWhitelistedPackage) "PDLSDK_${getMetaDataString(MiaojieConst.sdkChannelKey, "")}" else "",
            if (isSpecialPackage) "DKMJ" else "",
            if (!whitelistPackages.contains(context.packageName)) "SHARE_INVALID" else "",
            if (isSpecialPackage) "PKGNAME_${context.packageName}" else "",
            if (vestHelper.isRealPackage()) "" else "REAL_INVALID"
        )
        // Blank entries are dropped and the join prefix adds a leading space. Example: a release
        // build whose package is in neither list and where isRealPackage() is true yields "
        // WebView PDLApp_2.6.1 PDLH5ENV_PRD PDLSDK_x SHARE_INVALID", with x from the sdk channel
        // metadata.
        return suffices.filter { !it.isBlank() }.joinToString(" ", " ")
    }

    private val isSpecialPackage 	get() = allowedPackages.contains(context.packageName)

    override val isDebug: Boolean
        get() = getMetaDataString(MiaojieConst.envKey, "release") == "debug"

    /**
     * True only when the manifest marks a debug build and the flag captured at construction is
     * true.
     */
    private val isDebugEnabled get() = if (!isDebug) false else useDevEnv


    override fun setFirstLaunchDone() {
        // The key includes appVersion, so a new versionName counts as a first launch again.
        // isFirstLaunch builds the identical key, trailing brace included, so both must change
        // together.
        putPrefBoolean(firstLaunchKeyPrefix + "_" + appVersion + "}", false)
    }

    /**
     * Packages outside the allowed list report the fixed SDK version also used in the UA suffix.
     */
    override val sdkVersion: String get() = if (isNotWhitelistedPackage) "2.6.1" else appVersion

    override val appId: String get() = envConfig.appId

    override val baseUrl: String get() = envConfig.baseUrl

    /**
     * An IEmptyMethod implementation is not called and yields an empty channel.
     */
    override val channel: String get() = if (channelMarker is IEmptyMethod) "" else channelMarker.getChannel()

    private var currentLocalH5Version: String? = null


    override val localH5Version: String
        get() {
            if (currentLocalH5Version == null) {
                // "-1" until setH5Version stores a value; userAgentAppendix treats "-1" as unset.
                currentLocalH5Version = getPrefString(h5VersionKey, "-1")
            }
            return currentLocalH5Version ?: throw AssertionError("_currentLocalH5Version is set to null by another thread!")
        }
    /**
     * The cache is updated before the asynchronous write, so this process sees the new version
     * immediately.
     */
    override fun setH5Version(h5Version: String) {
        currentLocalH5Version = h5Version
        putPrefString(h5VersionKey, h5Version)
    }
    private var deviceIdCache: String? = null
    override val deviceId: String
        get() {
            // Lookup order: cached value, stored preference, device helper, then the statistic
            // logger's tag unless the logger is an IEmptyMethod.
            if (deviceIdCache == null || deviceIdCache!!.isNullOrBlank()) {
                var deviceId = getPrefString(deviceIdKey, "")
                if (deviceId.isNullOrBlank()) {
                    deviceId = deviceInfoHelper.getDeviceId()
                    if (deviceId.isBlank()) {
                        deviceId = if (statisticLogger is IEmptyMethod) {
                            ""
                        } else {
                            statisticLogger.getStatisticTag()
                        }
                    }
                    // Stored even when empty; blank caches and blank preferences are ignored, so
                    // an empty id is looked up again on every read.
                    putPrefString(deviceIdKey, deviceId)
                }
                deviceIdCache = deviceId
            }
            return deviceIdCache ?: throw AssertionError("_deviceId is set to null by another thread!")
        }
    override val isNotWhitelistedPackage: Boolean
        get() = !allowedPackages.contains(context.packageName)
    override val isFirstLaunch: Boolean
        get() = getPrefBoolean(firstLaunchKeyPrefix + "_" + appVersion + "}", true)

    override val publicKey: String
        get() = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC0gXqDS0UHfrX47hxY5U4Q1Bh3egTBSbwhU+Jin/pflwVIgigYVSID9FOZrV1oW2Bo5kgOhj/V1AYldHLYTcpTvTy6iYRny5a6lIhLzJy7uGadck/IAfWRK1OQSq+wNx2RjeIA9Yfz7tARt//bnldx+HyXxExa+PRi8fT5r/S6xwIDAQAB"

    /**
     * Metadata set to false disables upgrades outright. Release builds otherwise allow them. Only
     * debug builds consult the stored toggle, which defaults to true.
     */
    override val isApkUpgradeEnabled: Boolean
        get() = if (!getMetaDataBoolean(MiaojieConst.apkUpgradeEnableKey, true)) false else if (!isDebug) true else getPrefBoolean(apkUpgradeKey, true)

    override fun setApkUpgradeEnabled(apkUpgradeEnabled: Boolean) {
        putPrefBoolean(apkUpgradeKey, apkUpgradeEnabled)
    }


    override val resourceKey: String get() = appId

    override val src: String get() = channel

    override val isStatisticDisabled: Boolean get() = false

    override val env: String get() = if (isDebug) "debug" else "release"

    override val brand: String get() = Build.BRAND ?: ""

    override val net: String
        get() {
            // Looks only at the active network; any connected type other than Wi-Fi, such as
            // Ethernet, reports "mobile".
            val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo
            return when {
                info == null || !info.isConnected -> "none"
                info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
                else -> "mobile"
            }
        }

    override fun appKey(): String = appId

    override fun abTestKey(): String = ""

    override fun productId(): String = appName

    override fun userId(): String = ""

    override fun keepsOriginalTitle(): Boolean = isNotWhitelistedPackage

    override fun isConsoleLogSuppressed(): Boolean = !isDebug

    override fun skipPermissionCheck(): Boolean = false

    /**
     * Scans assets/miaojie_local_resource for the first name shaped like <a>_h5_<b>_<14
     * digits>.zip and returns the first 14-digit run in it. For example,
     * "web_h5_main_12345678901234.zip" gives "12345678901234". A missing folder or no match gives
     * "-1".
     */
    fun findLocalH5VersionFromAssets(): String {
        val versionRule = "\\d{14}"
        val assetFiles = context.assets.list("miaojie_local_resource").orEmpty()
        val h5Res = assetFiles.firstOrNull { it.matches(Regex("(.+)_h5_(.+)_${versionRule}.zip")) } ?: return "-1"
        val versionMatch = versionRule.toRegex().find(h5Res)
        return versionMatch?.groups?.firstOrNull()?.value ?: "-1"
    }

}
