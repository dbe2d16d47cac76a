/*
 * Chrome client for the in-app web container that mostly hands WebView callbacks to injected
 * helpers. JS prompts and file choosing go to their delegates, while titles and full-screen views
 * go to the render view. A geolocation request first asks for coarse location permission and
 * grants the origin only on success. The one state held is the custom-view callback: it is set
 * when full-screen starts and cleared after the WebView is told the view has gone. Environment
 * configs decide whether titles are replaced and whether console messages are consumed.
 */
package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.Manifest
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.tcutils.Callback

import javax.inject.Inject

class MiaojieWebChromeClient @Inject constructor(
    private val fileChooserDelegate: FileChooserDelegate,
    private val renderView: MiaojieRenderView,
    private val permissionHelper: IPermissionHelper,
    private val jsPromptDelegate: JsPromptDelegate,
    private val envManager: EnvManager
) : WebChromeClient() {
    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        return jsPromptDelegate.onJsPrompt(view, url, message, defaultValue, result)
    }

    /**
     * Holds the callback only between onShowCustomView and onHideCustomView. It is null while no
     * full-screen view is shown.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        permissionHelper.ensurePermissionsAndDo(
            object : Callback<List<String>> {
                override fun onSuccess(res: List<String>) {
                    // Grants location to this origin with retain set to false, so the grant is not
                    // remembered for later requests.
                    callback?.invoke(origin, true, false)
                }

                override fun onFailure(list: List<String>?) {
                }
            },
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // If the title is in specialTitles and the config does not keep original titles, the app
        // label from the package's applicationInfo is shown instead. A missing view, context or
        // resources gives an empty title, and so does a null title on the other branch.
        val safeTitle = if (specialTitles.contains(title) && !envManager.configs.keepsOriginalTitle()) {
            view?.context?.resources?.let { resources ->
                val applicationInfo = view.context?.packageManager
                    ?.getPackageInfo(view.context?.packageName, 0)?.applicationInfo
                resources.getString(applicationInfo!!.labelRes)
            } ?: ""
        } else {
            title ?: ""
        }
        renderView.showTitle(safeTitle)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return fileChooserDelegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        // The callback is stored even when the view is null, so onHideCustomView can still notify
        // it.
        this.customViewCallback = callback
        if (view != null) {
            renderView.renderViewOnFullScreenMode(view)
        }
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        // Tells the WebView the full-screen view is gone before the render view leaves full-screen
        // mode. The callback is then dropped so a later hide does not call it again.
        customViewCallback?.onCustomViewHidden()
        renderView.exitFullScreenMode()
        customViewCallback = null
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // Returning true marks the message as handled, so the WebView does not log it itself.
        return envManager.configs.isConsoleLogSuppressed()
    }


    override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        fileChooserDelegate.openFileChooser(valueCallback, acceptType, capture)
    }


}
