package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import io.reactivex.Observable
import java.io.File

/**
 * 大文件缓存：H5 需要的大块数据（图片 base64 等）先落盘，再以 fileId 交给 H5
 */
@MiaojieCoreAppScope
interface JsBigFileManager {

    fun loadFile(fileId: String): Observable<File>

    // 返回 (fileId, 文件 uri)
    fun loadFileChunk(string: String, validateTimestamp: Long): Observable<Pair<String, String>>

    fun clearCache()
}
