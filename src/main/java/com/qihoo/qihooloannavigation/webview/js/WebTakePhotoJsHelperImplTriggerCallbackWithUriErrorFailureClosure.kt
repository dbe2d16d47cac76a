package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

// Builder that adds no fields to the payload
internal object WebTakePhotoJsHelperImplTriggerCallbackWithUriErrorFailureClosure : (ParamNativeCallJs) -> Unit {
    override fun invoke(receiver: ParamNativeCallJs) {
    }
}
