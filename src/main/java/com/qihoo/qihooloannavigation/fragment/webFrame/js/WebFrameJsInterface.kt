/*
 * Extends MiaojieJsInterface with one more method that page JavaScript can call.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.js

import android.webkit.JavascriptInterface
import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterface

interface WebFrameJsInterface : MiaojieJsInterface {
    /**
     * Page script passes its argument as one unparsed string.
     */
    @JavascriptInterface
    fun switchWebTab(paramsJsCallNativeRaw: String)
}
