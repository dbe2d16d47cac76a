/*
 * A WebViewClient for the safe web screen. It reports page failures to MiaojieRenderView, sends
 * each intercepted request URL to SafeWebStatistic, and hands URL-override decisions to
 * ShouldOverrideUrlLoadingDelegate. Two pairs of overloads cover old and new API levels. Version
 * checks make sure only one overload of each pair reports a given request.
 */
package com.qihoo.qihooloannavigation.activity.safeweb.clients

import android.annotation.TargetApi
import android.os.Build
import android.support.annotation.RequiresApi
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic

import javax.inject.Inject

class MiaojieSafeWebViewClient @Inject constructor(
        private val shouldOverrideUrlLoadingDelegate: ShouldOverrideUrlLoadingDelegate,
        private val miaojieRenderView: MiaojieRenderView,
        private val safeWebStatistic: SafeWebStatistic) : WebViewClient() {
    override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?) {
        // The legacy callback treats any error as a failure of the whole page.
        miaojieRenderView.onPageLoadFailed()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Sub-resource failures, such as a missing image, are ignored. Only main-frame errors, or
        // errors that come with no request, mark the page as failed.
        if (request == null || request.isForMainFrame) {
            miaojieRenderView.onPageLoadFailed()
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (request?.url != null) {
                // Each request is reported with its Accept header. If the header is absent, an
                // empty string is sent instead.
                safeWebStatistic.reportEvent(request.url.toString(), request.requestHeaders["Accept"]
                        ?: "")
            }
        }
        // Passing on the default result lets WebView load the request normally.
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // On API 21 and above the request-based overload has already reported the request, so this
        // check stops it from being reported twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            safeWebStatistic.reportEvent(url ?: "", "")
        }

        return super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The request-based and URL-based overloads both defer to the same delegate, so the
        // override rules live in one place.
        return shouldOverrideUrlLoadingDelegate.shouldOverrideUrlLoading(view,request)

    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return shouldOverrideUrlLoadingDelegate.shouldOverrideUrlLoading(view,url)
    }
}
