/*
 * Declares one operation that turns a JS-bridge parameter string into an Observable of a response
 * string.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import io.reactivex.Observable

@MiaojieCoreAppScope
interface PostBigDataFileJsHelper {
    fun postBigDataFileForRequestResult(paramsJsCallNative: String): Observable<String>
}
