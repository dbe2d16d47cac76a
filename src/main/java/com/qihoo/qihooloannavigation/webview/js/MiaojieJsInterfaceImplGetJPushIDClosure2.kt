package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

internal object MiaojieJsInterfaceImplGetJPushIDClosure2 : (ParamNativeCallJs) -> Unit {
    override fun invoke(params: ParamNativeCallJs) {

    }

}
