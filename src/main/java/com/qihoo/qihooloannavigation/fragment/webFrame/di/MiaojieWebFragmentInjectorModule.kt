/*
 * Supplies the Dagger bindings for the web fragment's WebView: a chrome client and a view client
 * built from injected delegates, and an initializor that configures a given WebView and attaches
 * both clients. All three are WebFrameScope, so within one scoped component the initializor
 * receives the same client instances that the other two providers return. Nothing is done to a
 * WebView until init is called on it. By that point Dagger has already resolved the clients, the
 * EnvManager configs and jsInterface.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.di

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.JsPromptDelegate
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.MiaojieWebChromeClient
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.MiaojieWebViewClient
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.WebFrameScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.fragment.web.WebViewInitializor
import com.qihoo.qihooloannavigation.fragment.webFrame.js.WebFrameJsInterface
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.utils.ThirdPartySecurityHelper
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
abstract class MiaojieWebFragmentInjectorModule {


    @Module
    companion object {

        /**
         * Scoped, so repeated requests within one component return this same client, and the
         * initializor below attaches that shared instance.
         */
        @Provides
        @WebFrameScope
        @JvmStatic
        fun provideWebChromeClient(fileChooserDelegate: FileChooserDelegate,
                                   miaojieRenderView: MiaojieRenderView,
                                   permissionHelper: IPermissionHelper,
                                   jsPromptDelegate: JsPromptDelegate,
                                   envManager: EnvManager): WebChromeClient {
            return MiaojieWebChromeClient(fileChooserDelegate, miaojieRenderView, permissionHelper,
                    jsPromptDelegate, envManager)
        }

        @Provides
        @WebFrameScope
        @JvmStatic
        fun provideWebViewClient(shouldOverrideUrlLoadingDelegate: ShouldOverrideUrlLoadingDelegate,
                                 miaojieRenderView: MiaojieRenderView): WebViewClient {
            return MiaojieWebViewClient(shouldOverrideUrlLoadingDelegate, miaojieRenderView)
        }

        @Provides
        @WebFrameScope
        @JvmStatic
        fun provideWebViewInitializor(
                webViewClient: WebViewClient,
                webChromeClient: WebChromeClient,
                envManager: EnvManager,
                jsInterface: WebFrameJsInterface): WebViewInitializor {
            return object : WebViewInitializor {

                override fun init(webView: WebView) {
                    val settings = webView.settings

                    settings.setJavaScriptEnabled(true)
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT)
                    settings.setDomStorageEnabled(true)
                    settings.setDatabaseEnabled(true)
                    settings.setAppCacheEnabled(true)
                    settings.setAllowFileAccess(true)
                    // With zoom off and wide viewport on, pages are laid out by their own viewport
                    // settings, and the user cannot pinch-zoom them.
                    settings.setSupportZoom(false)
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
                    settings.setUseWideViewPort(true)
                    // File URLs may be loaded, but because universal access stays off, scripts on
                    // file pages cannot read content from other origins.
                    settings.setAllowUniversalAccessFromFileURLs(false)
                    // For example, API 18 takes the else branch, so images are not loaded
                    // automatically there, while API 19 and later load them automatically.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        settings.setLoadsImagesAutomatically(true)
                    } else {
                        settings.setLoadsImagesAutomatically(false)
                    }
                    settings.setDefaultTextEncodingName("utf-8")
                    settings.setSavePassword(false)

                    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
                    webView.setHorizontalScrollBarEnabled(false)
                    webView.setVerticalScrollBarEnabled(false)
                    // Removing these names before jsInterface is added keeps page scripts from
                    // reaching any objects bound under them.
                    webView.removeJavascriptInterface("searchBoxJavaBridge_")
                    webView.removeJavascriptInterface("accessibility")
                    webView.removeJavascriptInterface("accessibilityTraversal")

                    webView.requestFocus()

                    webView.setWebViewClient(webViewClient)
                    webView.setWebChromeClient(webChromeClient)

                    // The configured appendix is added straight onto the current agent with no
                    // separator. A second init call on the same WebView would append it again,
                    // turning A+S into A+S+S.
                    webView.getSettings().setUserAgentString(
                        webView.getSettings().getUserAgentString() +
                                envManager.configs.userAgentAppendix)
                    // Downloads are handed to an external viewer only for permitted hosts
                    webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                        val uri = Uri.parse(url)
                        // Only url is used. Hosts that are not permitted are ignored silently, and
                        // if no activity can handle ACTION_VIEW for the uri, startActivity throws
                        // ActivityNotFoundException.
                        if (ThirdPartySecurityHelper.isHostPermitted(webView.getContext(), url)) {
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            webView.getContext().startActivity(intent)
                        }
                    }

                    // This runs last, so pages reach jsInterface through the name in
                    // MiaojieConst.jsInterfaceName. On API 17 and later, only its methods
                    // annotated with @JavascriptInterface can be called from scripts.
                    webView.addJavascriptInterface(jsInterface, MiaojieConst.jsInterfaceName)
                }
            }
        }
    }

}
