/*
 * Fills a native-to-JS parameter set to report a running task. It sets hastask to "1" and puts
 * each of the eight constructor values under its own key.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

internal class MiaojieJsInterfaceImplCheckBillTaskRunningClosure(
    private val loginCustom: Map<*, *>,
    private val agreement: String,
    private val type: String,
    private val encryUserId: String,
    private val apikey: String,
    private val taskinfo: String,
    private val runmode: String,
    private val cardId: String
) : (ParamNativeCallJs) -> Unit {
    override fun invoke(params: ParamNativeCallJs) {
        params.apply {
            field("hastask", "1")
            field("loginCustom", loginCustom)
            field("agreement", agreement)
            field("type", type)
            // Two keys, encry_user_id and card_id, use snake case, unlike their properties.
            field("encry_user_id", encryUserId)
            field("apikey", apikey)
            field("taskinfo", taskinfo)
            field("runmode", runmode)
            field("card_id", cardId)
        }
    }

}
