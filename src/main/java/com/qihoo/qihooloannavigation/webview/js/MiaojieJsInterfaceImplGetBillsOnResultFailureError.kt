/*
 * Invoking this adds no fields, so the failure payload it yields is empty.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

internal object MiaojieJsInterfaceImplGetBillsOnResultFailureError : (ParamNativeCallJs) -> Unit {
    override fun invoke(params: ParamNativeCallJs) {

    }

}
