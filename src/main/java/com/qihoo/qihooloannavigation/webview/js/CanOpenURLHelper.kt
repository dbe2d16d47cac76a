/*
 * Declares the app-scoped contract for checking, for a web page, whether a URL from a JS call can
 * be opened.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface CanOpenURLHelper {
    fun checkCanOpenUrl(webInterface: MiaojieWebInterface, paramsJsCallNative: String)
}
