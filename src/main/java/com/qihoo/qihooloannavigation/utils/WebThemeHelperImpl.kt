package com.qihoo.qihooloannavigation.utils

import android.content.Context
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.appScope.tribePackages
import com.qihoo.qihooloannavigation.widget.TCWebToolbarConfig
import javax.inject.Inject

/** Page themes by name: "plain", "blue", "light"/"default"; the tribe app is always yellow. */
@MiaojieCoreAppScope
class WebThemeHelperImpl @Inject constructor() : WebThemeHelper {
    @Inject
    lateinit var context: Context

    override fun getToolbarConfig(theme: String, isHome: Boolean): TCWebToolbarConfig = when {
        tribePackages.contains(context.packageName) -> ToolbarConfigs.yellowConfig
        theme == "plain" -> ToolbarConfigs.plainConfig
        theme == "blue" -> ToolbarConfigs.brandBlueConfig
        theme == "light" -> ToolbarConfigs.lightConfig
        else -> ToolbarConfigs.defaultConfig
    }

    override fun getStatusBarColorRes(theme: String, isHome: Boolean): Int = getToolbarConfig(theme, isHome).backgroundColor()

    override fun resolveTheme(theme: String, isHome: Boolean): Int = when (getStatusBarColorRes(theme, isHome)) {
        R.color.miaojie_btn_blue_normal -> R.style.MiaojieWebTheme_Blue
        R.color.miaojie_yellow_normal -> R.style.MiaojieWebTheme_Yellow
        else -> R.style.MiaojieWebTheme
    }
}
