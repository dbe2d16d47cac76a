/*
 * Declares the splash-screen operations: refreshing the splash entry, deciding whether to show it,
 * loading its bitmap, recording shows and clicks, and reading or clearing the cached entry.
 */
package com.qihoo.qihooloannavigation.utils

import android.graphics.Bitmap
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface SplashHelper {
    fun upgradeSplashIfNeeded()
    fun shouldShowSplash(): Boolean
    fun getSplashBitmap(): Bitmap?
    fun recordSplashShown()
    fun recordSplashClicked()
    fun clearSplashInfo()
    fun getSplashInfo():SplashInfo?
}
