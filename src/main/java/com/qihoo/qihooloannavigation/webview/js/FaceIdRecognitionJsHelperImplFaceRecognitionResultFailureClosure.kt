/*
 * Leaves the ParamNativeCallJs untouched, so this face recognition failure result carries no extra
 * fields.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

/**
 * 人脸识别结果回传时不附加参数
 */
internal object FaceIdRecognitionJsHelperImplFaceRecognitionResultFailureClosure : (ParamNativeCallJs) -> Unit {

    override fun invoke(receiver: ParamNativeCallJs) {
    }
}
