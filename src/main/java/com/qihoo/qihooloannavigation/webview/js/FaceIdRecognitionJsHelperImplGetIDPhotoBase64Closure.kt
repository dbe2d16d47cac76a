/*
 * Maps a byte array to a Base64 string with BitmapHelper.encodeBase64, as a single RxJava mapping
 * step.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.utils.BitmapHelper

import io.reactivex.functions.Function

internal object FaceIdRecognitionJsHelperImplGetIDPhotoBase64Closure : Function<ByteArray, String> {

    override fun apply(byteArray: ByteArray): String {
        return BitmapHelper.encodeBase64(byteArray)
    }
}
