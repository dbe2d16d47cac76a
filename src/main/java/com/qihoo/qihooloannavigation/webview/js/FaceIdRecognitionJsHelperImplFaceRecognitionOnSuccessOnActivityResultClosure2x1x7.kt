package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

/**
 * 人脸识别结果回传时不附加参数
 */
internal object FaceIdRecognitionJsHelperImplFaceRecognitionOnSuccessOnActivityResultClosure2x1x7 : (ParamNativeCallJs) -> Unit {

    override fun invoke(receiver: ParamNativeCallJs) {
    }
}
