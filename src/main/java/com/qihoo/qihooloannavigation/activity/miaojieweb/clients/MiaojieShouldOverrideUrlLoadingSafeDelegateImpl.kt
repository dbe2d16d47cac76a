/*
 * Decides, for a WebView, whether a navigation stays in the view or is taken over by the app. Both
 * overloads of the delegate contract feed one scheme check. For file, http and https it returns
 * false, so the WebView loads the page itself. For tel it opens the dialer and returns true. Every
 * other scheme returns true and is dropped. No state is kept between calls.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.qihoo.qihooloannavigation.utils.Logger

import javax.inject.Inject

class MiaojieShouldOverrideUrlLoadingSafeDelegateImpl @Inject constructor() :
    ShouldOverrideUrlLoadingDelegate {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Logger.log("ShouldOverride safe 1", "shouldOverrideUrlLoading")
        // A null or empty URL returns true, so the WebView loads nothing.
        if (TextUtils.isEmpty(url)) {
            return true
        }
        return proceedWithUri(view, Uri.parse(url))
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Logger.log("ShouldOverride safe 2", "shouldOverrideUrlLoading")
        // A null request is treated as Uri.EMPTY before the scheme check.
        val uri = request?.url ?: Uri.EMPTY
        return proceedWithUri(view, uri)
    }

    private fun proceedWithUri(view: WebView?, uri: Uri): Boolean {
        Logger.log("ShouldOverride safe", "proceedWithUri: ${uri.scheme!!.toLowerCase()}")
        val uriScheme = uri.scheme!!.toLowerCase()
        return when {
            "file" == uriScheme ||
                    isHttpOrHttps(uriScheme) -> false
            isTelScheme(uriScheme) -> {
                dialNumber(view?.context, uri)
                true
            }
            else -> true
        }
    }

    private fun isHttpOrHttps(uriScheme: String): Boolean {
        val schemeStr = uriScheme.toLowerCase()
        return TextUtils.equals("http", schemeStr) ||
                TextUtils.equals("https", schemeStr)
    }

    private fun isTelScheme(uriScheme: String): Boolean {
        val schemeStr = uriScheme.toLowerCase()
        return TextUtils.equals("tel", schemeStr)
    }

    /**
     * With no context the dial is skipped, but the caller still returns true, so the tel link is
     * consumed without effect.
     */
    private fun dialNumber(context: Context?, uri: Uri) {
        context ?: return

        val intent = Intent(Intent.ACTION_DIAL, uri)
        context.startActivity(intent)
    }


}
