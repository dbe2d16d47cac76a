package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.webkit.JsPromptResult
import android.webkit.WebView

/** JS 经 prompt("call://method('params')") 调用原生的通道 */
interface JsPromptDelegate {
    fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean
}
