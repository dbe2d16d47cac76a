/*
 * Bridges calls from a web page's JavaScript into native navigation. Each bridge method strips
 * quotes from its raw JSON argument with filterDoubleQuotes and reads fields under "data" with
 * MoshiHelper. It then posts the real work to the UI thread through webInterface.runOnUi, since
 * JavaScript interface methods are called off the main thread.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.js

import android.webkit.JavascriptInterface
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer
import com.qihoo.qihooloannavigation.utils.android.ViewFetcher
import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterfaceImpl
import com.qihoo.qihooloannavigation.widget.TCWebToolbar
import com.qihoo.tcutils.MoshiHelper
import javax.inject.Inject

class WebFrameJsInterfaceImpl @Inject constructor() : MiaojieJsInterfaceImpl(), WebFrameJsInterface {
    @Inject lateinit var navigator: MiaojieWebNavigator
    @Inject lateinit var viewFetcher: ViewFetcher
    @Inject lateinit var webFrameContainer: WebTabContainer
    /**
     * Looked up once, on first access, through viewFetcher; the tool_bar view must be a
     * TCWebToolbar or the cast throws.
     */
    override val toolbar: TCWebToolbar by lazy { (viewFetcher.findViewById(R.id.tool_bar) as TCWebToolbar) }

    @JavascriptInterface
    override fun back(paramsJsCallNativeRaw: String) {
        val data = filterDoubleQuotes(paramsJsCallNativeRaw)
        val url = MoshiHelper.getString(data, "", "data", "url")
        var params = MoshiHelper.getString(data, "", "data", "data")
        //如果data.data是json，转为String
        val map = MoshiHelper.getMap(data, "data", "data")
        // When data.data is an object, it is re-encoded as a JSON string, so backTo always
        // receives params as text.
        if (map.isNotEmpty()) {
            var dataString: String? = ""
            try {
                val jsonAdapter = MoshiHelper.getEncoder().adapter<Map<String, Any>>(Map::class.java).failOnUnknown().lenient()
                dataString = jsonAdapter.toJson(map)
            } catch (e: Exception) {

            }
            // If encoding throws, dataString is still empty, so params becomes empty instead of
            // keeping the value read above.
            params = dataString ?: ""
        }
            // Passes the current page URL along with the target URL and the params.
            webInterface.runOnUi(Runnable {
            navigator.backTo(webInterface.currentUrl, url, params)
        })
    }

    @JavascriptInterface
    override fun switchWebTab(paramsJsCallNativeRaw: String) {
        val data = filterDoubleQuotes(paramsJsCallNativeRaw)
        val url = MoshiHelper.getString(data,"", "data", "url")
        val theme = MoshiHelper.getString(data,"","data", "theme")
        webInterface.runOnUi(Runnable {
            webFrameContainer.replaceTabUrl(url,theme)
        })
    }
}
