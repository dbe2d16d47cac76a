/*
 * Reads pixel dimensions from the system Resources, which needs no Context.
 */
package com.qihoo.facepp.utils

import android.content.res.Resources

/**
 * 屏幕相关的小工具.
 */
object ScreenHelper {

    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }
}
