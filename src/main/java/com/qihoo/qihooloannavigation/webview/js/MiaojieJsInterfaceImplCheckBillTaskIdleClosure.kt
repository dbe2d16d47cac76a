/*
 * Fills a native-to-JS parameter set with one field, hastask, set to "0".
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

internal object MiaojieJsInterfaceImplCheckBillTaskIdleClosure : (ParamNativeCallJs) -> Unit {
    override fun invoke(params: ParamNativeCallJs) {
        params.field("hastask", "0")
    }

}
