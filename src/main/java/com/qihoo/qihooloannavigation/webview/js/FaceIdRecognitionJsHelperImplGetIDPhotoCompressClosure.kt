/*
 * Turns a Bitmap into a byte array with BitmapHelper.compress; its ByteArray output is the input
 * type of the Base64 closure.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.graphics.Bitmap

import com.qihoo.qihooloannavigation.utils.BitmapHelper

import io.reactivex.functions.Function

internal object FaceIdRecognitionJsHelperImplGetIDPhotoCompressClosure : Function<Bitmap, ByteArray> {

    override fun apply(bmp: Bitmap): ByteArray {
        return BitmapHelper.compress(bmp)
    }
}
