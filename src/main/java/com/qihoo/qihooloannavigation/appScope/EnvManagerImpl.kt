package com.qihoo.qihooloannavigation.appScope

import android.content.Context
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.utils.MetaDataHelper
import javax.inject.Inject

private const val APP_ID = "miaojie"
internal const val DEMO_BASE_URL = "http://test.api.example/gateway/"
internal const val RELEASE_BASE_URL = "https://release.api.example/"
private const val ENV_PREF_NAME = "com_qihoo_miaojie_debug_pref_name_debug_configs"
private const val KEY_USE_DEMO_ENV = "pref_key_use_demo_env"

/**
 * Holds the environment in use: release (its base URL from the manifest meta-data
 * [MiaojieConst.baseUrlKey] when given) or, chosen on the debug screen of a debug build, demo.
 */
@MiaojieCoreAppScope
class EnvManagerImpl @Inject constructor(context: Context, private val envComponentBuilder: EnvSubComponent.Builder) : EnvManager {
    private val context = context.applicationContext
    private val releaseEnv = EnvConfig(MetaDataHelper.getMetaData(this.context, MiaojieConst.baseUrlKey, RELEASE_BASE_URL), APP_ID)
    private val demoEnv = EnvConfig(DEMO_BASE_URL, APP_ID)
    private val isDebug = MetaDataHelper.getMetaData(this.context, MiaojieConst.envKey, "release") == "debug"
    private val prefs = this.context.getSharedPreferences(ENV_PREF_NAME, Context.MODE_PRIVATE)

    private var envComponent: EnvSubComponent = buildComponent(isDebug && prefs.getBoolean(KEY_USE_DEMO_ENV, false))

    private fun buildComponent(demo: Boolean): EnvSubComponent =
        envComponentBuilder.setConfig(if (demo) demoEnv else releaseEnv).build()

    private fun switchEnv(demo: Boolean) {
        prefs.edit().putBoolean(KEY_USE_DEMO_ENV, demo).apply()
        envComponent = buildComponent(demo)
    }

    override fun getConfigs(): MiaojieConfigs = envComponent.configs

    override fun getShadowVestStateHelper(): ShadowVestStateHelper = envComponent.shadowVestStateHelper

    override fun getResourceService() = envComponent.resourceService

    override fun getStatisticService() = envComponent.statisticService

    override fun getCommonService() = envComponent.commonService

    override fun getWebViewService() = envComponent.webViewService

    override fun getVestService() = envComponent.vestService

    override fun getH5RequestDelegate() = envComponent.h5RequestDelegate

    override fun useDemoEnv() = switchEnv(true)

    override fun useRemoteEnv() = switchEnv(false)
}
