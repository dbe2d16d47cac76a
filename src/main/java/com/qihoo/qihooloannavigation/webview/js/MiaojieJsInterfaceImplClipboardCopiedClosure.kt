/*
 * Invoking this leaves the native-to-JS parameter set unchanged and adds no fields.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

internal object MiaojieJsInterfaceImplClipboardCopiedClosure : (ParamNativeCallJs) -> Unit {
    override fun invoke(params: ParamNativeCallJs) {

    }

}
