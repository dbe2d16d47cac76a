package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface FaceIdRecognitionJsHelper {

    fun getIDPhoto(webInterface: MiaojieWebInterface, paramsJsCallNative: String)

    fun faceRecognition(webInterface: MiaojieWebInterface, paramsJsCallNative: String)
}
