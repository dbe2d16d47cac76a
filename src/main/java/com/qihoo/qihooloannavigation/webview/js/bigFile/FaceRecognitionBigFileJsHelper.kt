/*
 * Contract for handling a face recognition request from JavaScript, given the web interface and
 * the raw JSON call string.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface FaceRecognitionBigFileJsHelper {

    fun handleFaceRecognitionCall(webInterface: MiaojieWebInterface, paramsJsCallNative: String)
}
