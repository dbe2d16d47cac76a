/*
 * Declares six operations that a web page can trigger, each receiving the raw, unparsed parameter
 * string of the JS call.
 */
package com.qihoo.qihooloannavigation.webview.js

interface CommonJsInterface {

    fun setHeader(paramsJsCallNativeRaw: String)

    fun forward(paramsJsCallNativeRaw: String)

    fun request(paramsJsCallNativeRaw: String)

    fun forwardInside(paramsJsCallNativeRaw: String)

    fun openSafeWindow(paramsJsCallNativeRaw: String)

    fun back(paramsJsCallNativeRaw: String)

}
