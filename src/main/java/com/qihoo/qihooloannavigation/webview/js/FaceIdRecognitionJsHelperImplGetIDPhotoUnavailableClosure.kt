/*
 * Leaves the ParamNativeCallJs untouched, so the unavailable ID photo result carries no extra
 * fields.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

/**
 * 获取证件照时不附加参数
 */
internal object FaceIdRecognitionJsHelperImplGetIDPhotoUnavailableClosure : (ParamNativeCallJs) -> Unit {

    override fun invoke(receiver: ParamNativeCallJs) {
    }
}
