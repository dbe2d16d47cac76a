/*
 * Declares an entry point, marked with the core app scope, through which a web page's message
 * string and its calling web interface are passed on for big-file handling.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface BigFileJsEntryHelper {
    /**
     * MessageJsCallNative:{
     * "data": {
     * "enableInstantData": true,
     * "lifeTimeMilli": 缓存保持，默认5分钟,单位ms
     * }
     * }
     */
    fun sendMessage(webInterface: MiaojieWebInterface, params: String)
}
