package com.qihoo.qihooloannavigation.utils

/** The home shell, as the splash and intro screens see it. */
interface HomeSplashIntroOperator {
    fun showSplashScreen()
    fun hideSplashScreen()
    fun startIntroActivity()
}
