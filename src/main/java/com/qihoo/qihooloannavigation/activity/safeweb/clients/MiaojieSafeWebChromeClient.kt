/*
 * A WebChromeClient for the safe web screen. It shows load progress in the activity's progress bar
 * and forwards page titles and full-screen video views to MiaojieRenderView. Both file-chooser
 * entry points go to FileChooserDelegate. Geolocation prompts are answered only after
 * IPermissionHelper obtains coarse location permission.
 */
package com.qihoo.qihooloannavigation.activity.safeweb.clients

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.appScope.tribePackages
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.tcutils.Callback

import javax.inject.Inject

class MiaojieSafeWebChromeClient @Inject constructor(
        private val fileChooserDelegate: FileChooserDelegate,
        private val miaojieRenderView: MiaojieRenderView,
        private val permissionHelper: IPermissionHelper,
        activity: Activity) : WebChromeClient() {
    /**
     * The progress bar is looked up lazily, on the first progress callback, once the layout
     * exists. For package names in tribePackages on API 21 and above, it is given the yellow
     * progress drawable.
     */
    private val loadingView by lazy {
        activity.findViewById<ProgressBar>(R.id.progressbar_web_loading).apply {
            if ((tribePackages.contains(activity.packageName))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    progressDrawable=activity.getDrawable(R.drawable.yellow_progress_web_loading)
                }
            }
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // For example, 40 shows the bar at 40, while 100 hides it. Any later value below 100 shows
        // the bar again.
        if (newProgress == 100) {//100%关闭加载框
            loadingView.visibility = View.GONE
        } else {
            loadingView.visibility = View.VISIBLE
            loadingView.progress = newProgress
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // A null title is shown as an empty string.
        miaojieRenderView.showTitle(title ?: "")
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A null custom view is ignored, so full-screen mode is not entered.
        if (view != null) {
            miaojieRenderView.renderViewOnFullScreenMode(view)
        }
    }

    override fun onHideCustomView() {
        miaojieRenderView.exitFullScreenMode()
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        return fileChooserDelegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    override fun openFileChooser(
            valueCallback: ValueCallback<Uri>?,
            acceptType: String?,
            capture: String?) {
        // The single-Uri file chooser variant goes to the same delegate as onShowFileChooser.
        fileChooserDelegate.openFileChooser(valueCallback, acceptType, capture)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // Once permission is granted, the origin gets location access with retain set to false, so
        // the grant is not remembered. If permission is denied, the WebView callback is never
        // invoked.
        permissionHelper.ensurePermissionsAndDo(object : Callback<List<String>> {
            override fun onSuccess(res: List<String>) {
                callback?.invoke(origin, true, false)
            }

            override fun onFailure(error: List<String>?) {
                // nothing to do when the permission is denied
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
