/*
 * WebView client that reports main-page load failures to the render view and separates local file
 * pages from other pages. Both error overloads classify by scheme: file calls
 * onLocalPageLoadFailed, and anything else calls onPageLoadFailed. Decisions on overriding URLs
 * are passed unchanged to the injected delegate.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.net.Uri
import android.os.Build
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView

import javax.inject.Inject

class MiaojieWebViewClient @Inject constructor(
    private val shouldOverrideDelegate: ShouldOverrideUrlLoadingDelegate,
    private val renderView: MiaojieRenderView
) : WebViewClient() {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Errors on sub-resources such as images or scripts are ignored. A null request has an
        // empty scheme and reports the generic failure.
        if (request == null || request.isForMainFrame) {
            val schemeStr = request?.url?.scheme ?: ""
            if (!TextUtils.isEmpty(schemeStr)) {
                if (schemeStr.toLowerCase() == "file") {
                    renderView.onLocalPageLoadFailed()
                    return
                }
            }
            renderView.onPageLoadFailed()
        }
    }

    /**
     * This older overload has no main-frame flag, so every error it receives is reported.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        val uri = Uri.parse(failingUrl)
        val scheme = uri.scheme
        if (!TextUtils.isEmpty(scheme)) {
            if (scheme!!.toLowerCase() == "file") {
                renderView.onLocalPageLoadFailed()
                return
            }
        }
        renderView.onPageLoadFailed()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return shouldOverrideDelegate.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return shouldOverrideDelegate.shouldOverrideUrlLoading(view, url)
    }

}
