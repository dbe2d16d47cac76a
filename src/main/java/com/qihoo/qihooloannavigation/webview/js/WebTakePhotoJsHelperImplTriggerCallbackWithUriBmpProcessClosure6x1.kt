package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

// Builder that adds no fields to the payload
internal object WebTakePhotoJsHelperImplTriggerCallbackWithUriBmpProcessClosure6x1 : (ParamNativeCallJs) -> Unit {
    override fun invoke(receiver: ParamNativeCallJs) {
    }
}
