/*
 * A singleton share handler whose invoke ignores its parameter and has no effect.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

/**
 * 分享
 * */
internal object MiaojieJsInterfaceImplShareLinkUnavailableClosure : (ParamNativeCallJs) -> Unit {
    override fun invoke(param: ParamNativeCallJs) {
    }

}
