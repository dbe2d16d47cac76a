package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.webview.js.bigFile.BigFileNotExistException
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

internal class MiaojieJsInterfaceImplPostBigDataFileErrorClosure(private val webInterfaceRef:WeakReference<*>,private val callback: String)
    : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val errorCode = if (throwable is BigFileNotExistException){
            "FILE_NOT_EXIST"
        }else ""
        val mwi : MiaojieWebInterface? = webInterfaceRef.get() as MiaojieWebInterface?
        mwi?.callJs(callback,errorCode)
    }
}
