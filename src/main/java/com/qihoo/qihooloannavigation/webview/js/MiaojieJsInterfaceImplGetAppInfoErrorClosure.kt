/*
 * Adds no fields; invoking it leaves the native-to-JS parameter set as given.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

internal object MiaojieJsInterfaceImplGetAppInfoErrorClosure : (ParamNativeCallJs) -> Unit {
    override fun invoke(params: ParamNativeCallJs) {

    }

}
