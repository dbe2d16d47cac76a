package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/** 网页 <input type="file"> 的文件选择 */
interface FileChooserDelegate {
    fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                          fileChooserParams: WebChromeClient.FileChooserParams?): Boolean

    fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?)
}
