/*
 * Holds one string and writes it under the content key of a native-to-JS parameter set.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

internal class MiaojieJsInterfaceImplClipboardContentClosure(private val content: String) :
    (ParamNativeCallJs) -> Unit {
    override fun invoke(params: ParamNativeCallJs) {
        params.field("content", content)
    }

}
