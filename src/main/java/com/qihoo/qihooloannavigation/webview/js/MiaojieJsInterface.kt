/*
 * Declares the native entry points a WebView page can call by name. Each takes one raw string of
 * parameters and returns Unit, so the page gets no return value from the call and any answer must
 * reach it by another route. Further entry points are inherited from CommonJsInterface.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.content.pm.PackageManager
import android.webkit.JavascriptInterface

interface MiaojieJsInterface : CommonJsInterface {

    /**
     * The parameter arrives unparsed, so each implementation decodes its own payload and must cope
     * with empty or malformed text.
     */
    @JavascriptInterface
    fun onEvent(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun getAddressInfo(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppInfo(paramsJsCallNativeRaw: String)

    /**
     * The storage calls here and below act on whatever store the implementation chooses.
     */
    @JavascriptInterface
    fun getStorage(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun setStorage(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun removeStorage(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun removeStorageAll(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    @Throws(PackageManager.NameNotFoundException::class)
    fun shareLink(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun commitAllConnections(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun specifyTheConnection(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun checkBillTask(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun getBills(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun launchTaskBonus(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun stopBillTask(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun getDeviceInfo(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun fetchInfoLogs(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun postBigDataFile(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun commitConfigs(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun getNodeInfo(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun getContactsInfo(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun faceRecognition(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun getPhoto(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun getIDPhoto(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun fetchContactsInfo(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun getJPushID(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun showLaunchView(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun canOpenURL(paramsJsCallNativeRaw: String)

    @JavascriptInterface
    fun clipboard(paramsJsCallNativeRaw: String)

    /**
     * Nothing in this interface orders this call before postBigDataFile, so the page decides the
     * sequence itself.
     */
    @JavascriptInterface
    fun generateBigDataFile(paramsJsCallNativeRaw: String)
}
