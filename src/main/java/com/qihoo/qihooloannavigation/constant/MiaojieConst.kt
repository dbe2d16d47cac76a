package com.qihoo.qihooloannavigation.constant

object MiaojieConst {
    /** Manifest meta-data: "debug" or "release". */
    const val envKey = "MIAOJIE_ENV"
    /** Manifest meta-data: whether the APK and H5 upgrades are on. */
    const val apkUpgradeEnableKey = "MIAOJIE_APK_UPGRADE_ENABLE"
    /** Manifest meta-data: the channel of the host app embedding the SDK. */
    const val sdkChannelKey = "MIAOJIE_SDK_CHANNEL"
    /** Manifest meta-data: the authority of the app's FileProvider. */
    const val fileProviderAuthorityKey = "MIAOJIE_FILE_PROVIDER_AUTHORITY"
    /** Manifest meta-data: the base URL of the release backend. */
    const val baseUrlKey = "MIAOJIE_BASE_URL"

    const val pushArrivedKey = "com.qihoo.miaojie.push.arrived"
    const val pushUrlKey = "com.qihoo.miaojie_push_param_key_url"
    const val pushDescriptionKey = "com.qihoo.miaojie_push_param_key_description"

    /** The home page of the local H5 bundle. */
    const val indexPageName = "index.html"
    /** The name web pages reach the native bridge under. */
    const val jsInterfaceName = "miaojie"
}
