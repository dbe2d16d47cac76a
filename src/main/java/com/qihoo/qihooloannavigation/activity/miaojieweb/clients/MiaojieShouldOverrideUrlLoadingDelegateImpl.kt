package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.annotation.RequiresApi
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * 受信任页面的跳转：http/https/file 在 WebView 中加载，tel: 拨号，其余 scheme（应用深链）交给系统。
 */
class MiaojieShouldOverrideUrlLoadingDelegateImpl : ShouldOverrideUrlLoadingDelegate {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url.isNullOrBlank()) {
            return true
        }
        return proceedWithUri(view, Uri.parse(url))
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
            proceedWithUri(view, request?.url ?: Uri.EMPTY)

    private fun proceedWithUri(view: WebView?, uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase() ?: return true
        if (scheme == "http" || scheme == "https" || scheme == "file") {
            return false
        }
        val action = if (scheme == "tel") Intent.ACTION_DIAL else Intent.ACTION_VIEW
        try {
            view?.context?.startActivity(Intent(action, uri))
        } catch (e: ActivityNotFoundException) {
            // 没有能处理该 scheme 的应用
        }
        return true
    }
}
