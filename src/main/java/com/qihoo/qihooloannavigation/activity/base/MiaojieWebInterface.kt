package com.qihoo.qihooloannavigation.activity.base

import com.qihoo.qihooloannavigation.utils.ActivityResultHandler

/**
 * 受信任的 H5 页（MiaojieWebFragment）提供给 JS 桥的能力。
 */
interface MiaojieWebInterface : CommonWebInterface, ActivityResultHandler {
    val currentUrl: String

    fun showDefaultProgressDialog(cancelable: Boolean)

    fun hideProgressDialog()

    fun openSafeWebPage(url: String, params: String, type: String)

    fun openTab(url: String, theme: String)

    fun getCookie(): String

    /** 目标地址与当前页面是同一页 */
    fun shouldInterceptUrl(targetUrl: String): Boolean

    fun loadUrl(url: String) {
        openInnerPage(url)
    }
}
