/*
 * Copies each entry of a parsed result map into the native-to-JS parameters, keyed by its string
 * key.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

internal class MiaojieJsInterfaceImplGetBillsOnResultSuccess(private val map: Map<*, *>) :
    (ParamNativeCallJs) -> Unit {
    override fun invoke(params: ParamNativeCallJs) {
        for ((k, v) in map) {
            val key = k as String
            // A code of 200.0 becomes "200.0" and then 200, and null values become empty strings.
            val value = if (key == "code") v.toString().toFloat().toInt() else v
            params.field(key, value ?: "")
        }
    }

}
