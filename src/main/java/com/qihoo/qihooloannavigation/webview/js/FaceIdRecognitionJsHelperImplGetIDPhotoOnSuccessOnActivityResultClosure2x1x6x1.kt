package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

/**
 * 证件照结果回传时不附加参数
 */
internal object FaceIdRecognitionJsHelperImplGetIDPhotoOnSuccessOnActivityResultClosure2x1x6x1 : (ParamNativeCallJs) -> Unit {

    override fun invoke(receiver: ParamNativeCallJs) {
    }
}
