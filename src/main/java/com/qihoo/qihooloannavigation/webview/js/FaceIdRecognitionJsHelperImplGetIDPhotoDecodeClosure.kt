/*
 * Loads a Bitmap from a file path with BitmapHelper.decodeBitmap, as an RxJava mapping step.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.graphics.Bitmap

import com.qihoo.qihooloannavigation.utils.BitmapHelper

import io.reactivex.functions.Function

internal object FaceIdRecognitionJsHelperImplGetIDPhotoDecodeClosure : Function<String, Bitmap> {

    override fun apply(path: String): Bitmap {
        // If the decode returns null, the !! throws a NullPointerException, which an RxJava map
        // passes on as an error.
        return BitmapHelper.decodeBitmap(path)!!
    }
}
