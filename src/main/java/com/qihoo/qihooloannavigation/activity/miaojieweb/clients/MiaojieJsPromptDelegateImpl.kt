package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.WebView
import com.qihoo.qihooloannavigation.webview.data.JsCallNativeBundle
import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterface
import javax.inject.Inject

class MiaojieJsPromptDelegateImpl @Inject constructor() : JsPromptDelegate {
    @Inject
    lateinit var jsInterface: MiaojieJsInterface

    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        val bundle = JsCallNativeBundle.parse(message ?: return false)
        if (!bundle.isBundleValid) {
            return false
        }
        // 与 addJavascriptInterface 相同：只开放带 @JavascriptInterface 的方法
        val method = jsInterface.javaClass.methods.firstOrNull {
            it.name == bundle.methodName && it.isAnnotationPresent(JavascriptInterface::class.java)
                    && it.parameterTypes.contentEquals(arrayOf(String::class.java))
        } ?: return false
        method.invoke(jsInterface, bundle.params ?: "")
        result?.confirm("")
        return true
    }
}
