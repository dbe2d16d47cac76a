/*
 * Reports a bill-fetch result to the web page through the shared MiaojieJsInterfaceImpl state. It
 * clears loading, parses the result string as a JSON map and calls the JS function named
 * callbackName with a success or failure payload. The page is reached through interfaceReference,
 * and when that is null or cleared, nothing is sent. A throwable while building or sending a
 * payload is logged and answered with an empty failure payload.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs
import com.qihoo.tcutils.StringResultListener

class MiaojieJsInterfaceImplGetBillsClosure : StringResultListener {
    override fun onResult(success: Boolean, result: String) {
        MiaojieJsInterfaceImpl.apply {
            // This is reset before anything else, so it is cleared even when no reply reaches the
            // page.
            loading = false
            if (success) {
                try {
                    Logger.info("Moxie SDK Suc: ", result)
                    // A parse exception and a null parse result both become an empty map, so the
                    // page still gets a reply.
                    val map = try {
                        MoshiHelper.getDecoder().adapter(Map::class.java).fromJson(result)
                    } catch (e: Exception) {
                        null
                    } ?: mapOf<Any?, Any>()

                    // Because apply is inline, this return leaves onResult itself.
                    val callbackInterface = interfaceReference?.get() ?: return
                    callbackInterface.callJs(
                        callbackName, ParamNativeCallJs.buildSuccess(
                            MiaojieJsInterfaceImplGetBillsOnResultSuccess(
                                map
                            )
                        )
                    )
                } catch (t: Throwable) {
                    Logger.error("Moxie SDK suc exc: ", t.message ?: "")
                    val callbackInterface = interfaceReference?.get() ?: return
                    callbackInterface.callJs(
                        callbackName, ParamNativeCallJs.buildFailure(
                            MiaojieJsInterfaceImplGetBillsOnResultSuccessError
                        )
                    )
                }
            } else {
                // Takes the same steps as the success branch, but the map is sent as a failure
                // payload.
                try {
                    Logger.info("Moxie SDK Fail: ", result)
                    val map = try {
                        MoshiHelper.getDecoder().adapter(Map::class.java).fromJson(result)
                    } catch (e: Exception) {
                        null
                    } ?: mapOf<Any?, Any>()

                    val callbackInterface = interfaceReference?.get() ?: return
                    callbackInterface.callJs(
                        callbackName, ParamNativeCallJs.buildFailure(
                            MiaojieJsInterfaceImplGetBillsOnResultFailure(
                                map
                            )
                        )
                    )
                } catch (t: Throwable) {
                    Logger.error("Moxie SDK Fail exc: ", t.message ?: "")
                    val callbackInterface = interfaceReference?.get() ?: return
                    callbackInterface.callJs(
                        callbackName, ParamNativeCallJs.buildFailure(
                            MiaojieJsInterfaceImplGetBillsOnResultFailureError
                        )
                    )
                }
            }
        }
    }

}
