package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

/**
 * 分享
 * */
internal object MiaojieJsInterfaceImplShareLinkClosure2x1 : (ParamNativeCallJs) -> Unit {
    override fun invoke(param: ParamNativeCallJs) {
    }

}
