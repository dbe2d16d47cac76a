/*
 * Sets the fixed message PERMISSION_DENIED on the ParamNativeCallJs and adds no other fields.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

/**
 * 权限被拒绝时的参数助手
 */
internal object FaceIdRecognitionJsHelperImplGetIDPhotoPermissionDeniedClosure : (ParamNativeCallJs) -> Unit {

    override fun invoke(receiver: ParamNativeCallJs) {
        receiver.msg("PERMISSION_DENIED")
    }
}
