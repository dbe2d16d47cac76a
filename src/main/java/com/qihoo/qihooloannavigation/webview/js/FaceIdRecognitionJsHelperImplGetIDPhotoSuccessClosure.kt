/*
 * Writes the three strings given at construction into the ParamNativeCallJs under the keys fileId,
 * filePath and image, in that order; image receives base64String.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.tcutils.ParamNativeCallJs

/**
 * 文件字段配置助手
 */
internal class FaceIdRecognitionJsHelperImplGetIDPhotoSuccessClosure(
    private val fileId: String,
    private val filePath: String,
    private val base64String: String
) : (ParamNativeCallJs) -> Unit {

    override fun invoke(receiver: ParamNativeCallJs) {
        receiver.field("fileId", fileId)
        receiver.field("filePath", filePath)
        receiver.field("image", base64String)
    }
}
