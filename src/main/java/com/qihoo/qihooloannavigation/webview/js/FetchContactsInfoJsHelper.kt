/*
 * Declares a contract, marked with MiaojieCoreAppScope, for fetching contacts info given a
 * MiaojieWebInterface and a raw parameter string from a JavaScript-to-native call.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface FetchContactsInfoJsHelper {

    fun fetchContactsInfo(webInterface: MiaojieWebInterface, paramsJsCallNative: String)
}
