/*
 * Leaves the ParamNativeCallJs untouched, so the ID photo error result carries no extra fields.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

/**
 * 证件照结果回传时不附加参数
 */
internal object FaceIdRecognitionJsHelperImplGetIDPhotoErrorClosure : (ParamNativeCallJs) -> Unit {

    override fun invoke(receiver: ParamNativeCallJs) {
    }
}
