/*
 * Converts a Drawable into a Bitmap through BitmapHelper, wrapped as an RxJava Function so it can
 * serve as a map step.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.qihoo.qihooloannavigation.utils.BitmapHelper

import io.reactivex.functions.Function

internal object MiaojieJsInterfaceImplGetAppInfoIconBitmapClosure : Function<Drawable, Bitmap> {
    override fun apply(iconDrawable: Drawable): Bitmap = BitmapHelper.drawableToBitmap(iconDrawable)
}
