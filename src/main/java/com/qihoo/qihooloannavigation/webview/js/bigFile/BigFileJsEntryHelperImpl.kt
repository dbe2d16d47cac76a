package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.tcutils.MoshiHelper

import javax.inject.Inject

@MiaojieCoreAppScope
class BigFileJsEntryHelperImpl @Inject constructor() : BigFileJsEntryHelper {

    @Inject
    lateinit var idCardBigFileJsHelper: IdCardBigFileJsHelper

    @Inject
    lateinit var photoBigFileJsHelper: PhotoBigFileJsHelper

    @Inject
    lateinit var faceRecognitionBigFileJsHelper: FaceRecognitionBigFileJsHelper

    override fun sendMessage(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        val type = MoshiHelper.getString(paramsJsCallNative, "", "data", "type")
        when (type) {
            "idCard" -> idCardBigFileJsHelper.handleIdCardCall(webInterface, paramsJsCallNative)
            "photo" -> photoBigFileJsHelper.handlePhotoCall(webInterface, paramsJsCallNative)
            "faceRecognition" -> faceRecognitionBigFileJsHelper.handleFaceRecognitionCall(webInterface, paramsJsCallNative)
        }
    }
}
