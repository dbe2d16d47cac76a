/*
 * Dispatches a JavaScript big-file call to the ID card, photo or face recognition helper, passing
 * the raw JSON string on unchanged so each helper parses its own fields. The helpers are
 * field-injected, so sendMessage must only run after injection.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.tcutils.MoshiHelper

import javax.inject.Inject

@MiaojieCoreAppScope
class BigFileJsEntryHelperImpl @Inject constructor() : BigFileJsEntryHelper {

    @Inject
    lateinit var idCardHelper: IdCardBigFileJsHelper

    @Inject
    lateinit var photoHelper: PhotoBigFileJsHelper

    @Inject
    lateinit var faceRecognitionHelper: FaceRecognitionBigFileJsHelper

    override fun sendMessage(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        // Reads data.type with an empty default; a missing or unrecognised value matches no
        // branch, so no helper runs and no callback is sent.
        val type = MoshiHelper.getString(paramsJsCallNative, "", "data", "type")
        when (type) {
            "idCard" -> idCardHelper.handleIdCardCall(webInterface, paramsJsCallNative)
            "photo" -> photoHelper.handlePhotoCall(webInterface, paramsJsCallNative)
            "faceRecognition" -> faceRecognitionHelper.handleFaceRecognitionCall(webInterface, paramsJsCallNative)
        }
    }
}
