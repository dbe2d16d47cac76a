/*
 * A Dagger module that supplies the activity-scoped web objects for MiaojieSafeWebActivity. The
 * activity itself serves as the MiaojieRenderView and the ActivityResultHandler. The render view
 * is passed into both the WebViewClient and the WebChromeClient, and those two clients are then
 * attached to the WebView found in the activity's layout. Dagger works out the order from the
 * parameters, so the clients always exist before the WebView is configured. Under ActivityScope,
 * each provider runs at most once per activity component.
 */
package com.qihoo.qihooloannavigation.activity.safeweb

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.FileChooserDelegate
import com.qihoo.qihooloannavigation.activity.miaojieweb.clients.ShouldOverrideUrlLoadingDelegate
import com.qihoo.qihooloannavigation.activity.safeweb.clients.MiaojieSafeWebChromeClient
import com.qihoo.qihooloannavigation.activity.safeweb.clients.MiaojieSafeWebViewClient
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.appScope.di.ActivityScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler
import com.qihoo.qihooloannavigation.utils.ThirdPartySecurityHelper

import dagger.Module
import dagger.Provides

@Module
@Suppress("unused")
abstract class MiaojieSafeActivityInjectorModule {
    @Module
    companion object {
        @JvmStatic
        @Provides
        @ActivityScope
        fun provideRenderView(activity: MiaojieSafeWebActivity): MiaojieRenderView {
            // This only works because MiaojieSafeWebActivity implements MiaojieRenderView, and the
            // same activity instance is then shared with both web clients.
            return activity
        }

        @JvmStatic
        @Provides
        @ActivityScope
        fun provideWebView(activity: MiaojieSafeWebActivity, webViewClient: WebViewClient, webChromeClient: WebChromeClient): WebView {
            // The layout containing R.id.webView must already be set on the activity when this
            // provider runs, because the settings are applied straight to the view that is found.
            return activity.findViewById<WebView>(R.id.webView).apply {
                with(settings) {
                    javaScriptEnabled = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                    domStorageEnabled = true
                    databaseEnabled = true
                    setAppCacheEnabled(true)
                    allowFileAccess = true
                    setSupportZoom(false)
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                    useWideViewPort = true
                    savePassword = false
                    // File URLs may not run scripts that reach other origins or other file URLs.
                    allowUniversalAccessFromFileURLs = false
                    allowFileAccessFromFileURLs = false
                    // Images load automatically only on API 19 and above. On older devices this is
                    // set to false.
                    loadsImagesAutomatically = Build.VERSION.SDK_INT >= 19
                    defaultTextEncodingName = "utf-8"
                }
                scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                isHorizontalScrollBarEnabled = false
                isVerticalScrollBarEnabled = false
                // Removing these named JavaScript interfaces keeps page scripts from calling them.
                removeJavascriptInterface("searchBoxJavaBridge_")
                removeJavascriptInterface("accessibility");
                removeJavascriptInterface("accessibilityTraversal");
                requestFocus()

                // The clients come from provideWebViewClient and provideWebChromeClient below, so
                // the WebView shares the same render view instance they hold.
                this.webViewClient = webViewClient
                this.webChromeClient = webChromeClient
                setDownloadListener { url, _, _, _, _ ->
                    // Downloads are handed to an external viewer only for permitted hosts
                    val uri=Uri.parse(url)
                    // If the host is not permitted, the download is dropped without any message.
                    if(ThirdPartySecurityHelper.isHostPermitted(context,url)){
                        val intent = Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    }
                }
            }
        }

        @JvmStatic
        @Provides
        @ActivityScope
        fun provideWebViewClient(shouldOverrideUrlLoadingDelegate: ShouldOverrideUrlLoadingDelegate, miaojieRenderView: MiaojieRenderView,safeWebStatistic: SafeWebStatistic): WebViewClient {
            // The client receives the URL-override delegate, the render view used for failure
            // reporting, and the statistic used to report requests.
            return MiaojieSafeWebViewClient(shouldOverrideUrlLoadingDelegate, miaojieRenderView,safeWebStatistic)
        }

        @JvmStatic
        @Provides
        @ActivityScope
        fun provideWebChromeClient(
                fileChooserDelegate: FileChooserDelegate,
                miaojieRenderView: MiaojieRenderView,
                permissionHelper: IPermissionHelper,
                activity: MiaojieSafeWebActivity
                ): WebChromeClient {
            // The activity is passed as a plain Activity so the client can look up its progress
            // bar.
            return MiaojieSafeWebChromeClient(fileChooserDelegate, miaojieRenderView, permissionHelper, activity)
        }

        @JvmStatic
        @Provides
        @ActivityScope
        fun provideActivityResultHandler(activity: MiaojieSafeWebActivity): ActivityResultHandler {
            // Activity results are handled by the activity itself, which must implement
            // ActivityResultHandler.
            return activity
        }
    }


}
