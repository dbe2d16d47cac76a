/*
 * Turns a Bitmap into a string by handing it to BitmapHelper with PNG compression, wrapped as an
 * RxJava mapping function.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.graphics.Bitmap

import com.qihoo.qihooloannavigation.utils.BitmapHelper

import io.reactivex.functions.Function

internal object MiaojieJsInterfaceImplGetAppInfoIconBase64Closure : Function<Bitmap, String> {
    override fun apply(iconBitmap: Bitmap): String = BitmapHelper.bitmapToString(iconBitmap, Bitmap.CompressFormat.PNG)
}
