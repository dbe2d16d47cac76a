/*
 * Bridges calls from web page JavaScript to native code. Each @JavascriptInterface method strips
 * one pair of enclosing quotes from its raw argument and reads fields under "data" with
 * MoshiHelper. It then hands work to the UI thread through webInterface(), which a subclass
 * supplies, to open pages or configure the toolbar; request instead goes through envManager's
 * delegate. envManager must be injected before request runs, and the toolbar is looked up lazily
 * inside those UI blocks.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.base.CommonWebInterface
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.widget.TCWebToolbar
import com.qihoo.tcutils.MoshiHelper
import javax.inject.Inject

abstract class CommonJsInterfaceImpl : CommonJsInterface {

    /**
     * Only request reads this; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal open lateinit var envManager: EnvManager

    abstract fun webInterface(): CommonWebInterface

    /**
     * Resolved on first use, which happens in runOnUi blocks; the !! throws if the activity's
     * layout has no R.id.tool_bar.
     */
    protected open val toolbar: TCWebToolbar by lazy {
        webInterface().activity.findViewById<TCWebToolbar>(R.id.tool_bar)!!
    }

    /**
     * Strips only when both ends are quotes, e.g. "{\"data\":1}" wrapped in quotes becomes the
     * bare JSON; a lone quote character is also reduced to an empty string.
     */
    protected fun filterDoubleQuotes(paramsJsCallNativeRaw: String) =
        if (paramsJsCallNativeRaw.startsWith("\"") && paramsJsCallNativeRaw.endsWith("\""))
            paramsJsCallNativeRaw.drop(1).dropLast(1)
        else
            paramsJsCallNativeRaw

    @JavascriptInterface
    override fun forward(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val url = MoshiHelper.getString(params, "", "data", "url")
        // A blank or missing data.url returns before any UI work is posted.
        if (url.isBlank()) {
            return
        }
        webInterface().runOnUi {
            webInterface().openPage(url)
        }
    }

    @JavascriptInterface
    override fun forwardInside(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val url = MoshiHelper.getString(params, "", "data", "url")
        if (url.isBlank()) {
            return
        }
        webInterface().runOnUi {
            webInterface().openInnerPage(url)
        }
    }

    @JavascriptInterface
    override fun request(paramsJsCallNativeRaw: String) {
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        // The returned disposable is registered with webInterface() so it is held there rather
        // than dropped.
        val disposable = envManager.getH5RequestDelegate().request(webInterface(), params)
        webInterface().addDisposable(disposable)
    }

    @JavascriptInterface
    override fun setHeader(paramsJsCallNativeRaw: String) {
        Logger.log("setHeader", "header: $paramsJsCallNativeRaw")
        val params = filterDoubleQuotes(paramsJsCallNativeRaw)
        val title = MoshiHelper.getString(params, "", "data", "title")
        // isBack defaults to "true"; toBoolean yields true only for "true" in any case, so any
        // other value hides the left button.
        val isBack = MoshiHelper.getString(params, "true", "data", "isBack").toBoolean()
        val leftCallback = MoshiHelper.getString(params, "", "data", "leftCallback")
        val leftText = MoshiHelper.getString(params, "", "data", "leftText")
        val leftIcon = MoshiHelper.getString(params, "", "data", "leftIcon")
        val rightCallback = MoshiHelper.getString(params, "", "data", "rightCallback")
        val rightText = MoshiHelper.getString(params, "", "data", "rightText")
        val rightIcon = MoshiHelper.getString(params, "", "data", "rightIcon")
        val rightButtons = MoshiHelper.getMapList(params, "data", "rightButton")
        webInterface().runOnUi {
            if (!TextUtils.isEmpty(title)) {
                toolbar.setTitle(title, null)
            }
            if (isBack) {
                // On the navigation home activity the left button is never shown, even when isBack
                // is true.
                if (webInterface().activity !is MiaojieWebNaviHomeActivity) {
                    toolbar.showLeft()
                }
            } else {
                toolbar.hideLeft()
            }
            // The back-press action and plain left click are bound only when a callback exists
            // without a left icon or text; the icon and text branches below use leftCallback even
            // if it is empty.
            if (!TextUtils.isEmpty(leftCallback) && TextUtils.isEmpty(leftIcon) && TextUtils.isEmpty(leftText)) {
                webInterface().setBackPressedAction(leftCallback)
                toolbar.setLeftClickListener {
                    webInterface().callJs(leftCallback, "")
                }
            }
            if (!TextUtils.isEmpty(leftIcon)) {
                toolbar.setLeftImage(Uri.parse(leftIcon)) {
                    webInterface().callJs(leftCallback, "")
                }
            }
            if (!TextUtils.isEmpty(leftText)) {
                toolbar.setLeftText(leftText) {
                    webInterface().callJs(leftCallback, "")
                }
            }
            if (!TextUtils.isEmpty(rightIcon)) {
                toolbar.setRightImage(Uri.parse(rightIcon)) {
                    webInterface().callJs(rightCallback, "")
                }
            }
            if (!TextUtils.isEmpty(rightText)) {
                toolbar.setRightText(rightText) {
                    webInterface().callJs(rightCallback, "")
                }
            }
            // When several entries share a type, the last text and the last image win; a null
            // value becomes the string "null" through the template.
            if (rightButtons.isNotEmpty()) {
                var text = ""
                var image = ""
                for (button in rightButtons) {
                    if ("text" == button["type"]) {
                        text = "${button["value"]}"
                        continue
                    }
                    if ("image" == button["type"]) {
                        image = "${button["value"]}"
                    }
                }
                toolbar.setRightTextAndImage(text, Uri.parse(image)) {
                    webInterface().callJs(rightCallback, "")
                }
            }
        }

    }
}
