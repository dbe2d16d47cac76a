package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

internal object MiaojieJsInterfaceImplGetAppInfoClosure5x1 : (ParamNativeCallJs) -> Unit {
    override fun invoke(params: ParamNativeCallJs) {

    }

}
