package com.qihoo.qihooloannavigation.utils

import android.support.annotation.ColorRes
import android.support.annotation.StyleRes
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.widget.TCWebToolbarConfig

@MiaojieCoreAppScope
interface WebThemeHelper {
    fun getToolbarConfig(theme: String, isHome: Boolean): TCWebToolbarConfig

    @ColorRes
    fun getStatusBarColorRes(theme: String, isHome: Boolean): Int

    @StyleRes
    fun resolveTheme(theme: String, isHome: Boolean): Int
}
