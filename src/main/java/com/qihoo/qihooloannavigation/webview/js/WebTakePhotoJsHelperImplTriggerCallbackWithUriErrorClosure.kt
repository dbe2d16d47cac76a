/*
 * Reports a failed image step to the page: for any Throwable, it sends an empty failure result to
 * the JS callback `callbackName`, then hides the progress dialog.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.tcutils.ParamNativeCallJs
import io.reactivex.functions.Consumer

/**
 * bmp处理出错时，回调失败并结束
 */
internal class WebTakePhotoJsHelperImplTriggerCallbackWithUriErrorClosure(
    private val webInterface: MiaojieWebInterface,
    private val callbackName: String
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        webInterface.callJs(callbackName, ParamNativeCallJs.buildFailure { })
        webInterface.hideProgressDialog()
    }
}
