/*
 * Combines the fileId and filePath pair from an RxJava stream with the base64String fixed at
 * construction to form a Triple.
 */
package com.qihoo.qihooloannavigation.webview.js

import io.reactivex.functions.Function

/**
 * 将Pair映射到Triple
 */
internal class FaceIdRecognitionJsHelperImplGetIDPhotoWithImageClosure(private val base64String: String) :
    Function<Pair<String, String>, Triple<String, String, String>> {

    override fun apply(pair: Pair<String, String>): Triple<String, String, String> {
        // For example, the pair (a, b) with base64String c gives Triple(a, b, c).
        val (fileId, filePath) = pair
        return Triple(fileId, filePath, base64String)
    }
}
