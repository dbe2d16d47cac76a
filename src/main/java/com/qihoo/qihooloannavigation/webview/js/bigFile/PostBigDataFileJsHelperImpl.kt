/*
 * Reads a stored file whose id comes from the JS call's JSON parameters and places its UTF-8 text
 * in a form map with any extra parameters. It signs that map with the supplied key and posts it to
 * the given url. The file id and url are parsed eagerly, while loading, reading, signing and
 * posting run only once the returned Observable is subscribed.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.utils.FileUtils
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.TCRequestHelper
import io.reactivex.Observable
import java.util.LinkedHashMap
import javax.inject.Inject

@MiaojieCoreAppScope
class PostBigDataFileJsHelperImpl @Inject constructor() : PostBigDataFileJsHelper {

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var jsBigFileManager: JsBigFileManager

    override fun postBigDataFileForRequestResult(paramsJsCallNative: String): Observable<String> {
        val fileId: String = MoshiHelper.getString(paramsJsCallNative, "", "data", "fileId")
        val url = MoshiHelper.getString(paramsJsCallNative, "", "data", "url")

        return Observable.just(fileId)
                .flatMap { jsBigFileManager.loadFile(it) }
                .map {
                    // A missing file ends the stream with BigFileNotExistException, so nothing is
                    // posted.
                    if (!it.exists()) {
                        throw BigFileNotExistException()
                    }

                    // If readBytes returns null, the body becomes an empty string and the post
                    // still goes ahead.
                    String(FileUtils.readBytes(it.absolutePath) ?: ByteArray(0), Charsets.UTF_8)
                }
                .map { fileString ->
                    val fileKey: String = MoshiHelper.getString(paramsJsCallNative, "", "data", "fileKey")
                    val secKey: String = MoshiHelper.getString(paramsJsCallNative, "", "data", "seckey")
                    val extraParams: Map<String, String> = MoshiHelper.getMap(paramsJsCallNative, "data", "extraParams")

                    // Insertion order is kept: file text first, then extras, then sign. An extra
                    // whose key equals fileKey overwrites the file text.
                    val paramKeyMap: LinkedHashMap<String, String> = LinkedHashMap()
                    paramKeyMap[fileKey] = fileString
                    for (entry: Map.Entry<String, String> in extraParams) {
                        paramKeyMap[entry.key] = entry.value
                    }

                    // The signature covers the file text and every extra. A "sign" entry among the
                    // extras is signed, then replaced.
                    paramKeyMap["sign"] = TCRequestHelper.generateSign(paramKeyMap, secKey)
                    paramKeyMap
                }
                .flatMap {
                    envManager.webViewService.postBigDataFile(url, it)
                }
    }
}
