package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

internal class MiaojieJsInterfaceImplGetBillsOnResultFailure(private val map: Map<*, *>) :
    (ParamNativeCallJs) -> Unit {
    override fun invoke(params: ParamNativeCallJs) {
        map.forEach {
            val key = it.key as String
            val value = if (key == "code") it.value.toString().toFloat().toInt() else it.value
            params.field(key, value ?: "")
        }
    }

}
