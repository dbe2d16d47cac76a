/*
 * Passes a response string to the JS function named callfuncName, but only while the weakly held
 * web interface still exists. If that interface is gone, the response is dropped without any
 * error.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface

import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference

internal class MiaojieJsInterfaceImplPostBigDataFileResponseClosure(
    private val reference: WeakReference<MiaojieWebInterface>,
    private val callfuncName: String
) : Consumer<String> {
    @Throws(Exception::class)
    override fun accept(response: String) {
        val webInterface = reference.get() ?: return
        webInterface.callJs(callfuncName, response)
    }

}
