/*
 * Reports a failed big-data-file post back to the web page through its callback. A missing file
 * sends the code FILE_NOT_EXIST, and any other throwable sends an empty string.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileNotExistException
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

internal class MiaojieJsInterfaceImplPostBigDataFileErrorClosure(private val webInterfaceRef:WeakReference<MiaojieWebInterface>,private val callback: String)
    : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val errorCode = if (throwable is BigFileNotExistException){
            "FILE_NOT_EXIST"
        }else ""
        // The interface is held weakly, so if the page is already gone the callback is silently
        // skipped.
        val webInterface : MiaojieWebInterface? = webInterfaceRef.get()
        webInterface?.callJs(callback,errorCode)
    }
}
