/*
 * Hosts a web page that is opened from a URL passed as an Intent extra, resolved through
 * H5ResManager, and loaded by GET or as a POST body. The companion start methods pack moduleName,
 * url, params and type into the Intent that handleIntent later reads. A back press first goes
 * through the registered interceptors, one of which leaves full-screen video mode. If none handles
 * it, the press steps back in web history, or goes to the navigator when there is no history left.
 * renderViewOnFullScreenMode and exitFullScreenMode share the fullScreen flag and the full-screen
 * container, and the orientation they request leads onConfigurationChanged to switch the window's
 * full-screen flags.
 */
package com.qihoo.qihooloannavigation.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.base.BaseWebActivity
import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManager
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.appScope.tribePackages
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic
import com.qihoo.qihooloannavigation.utils.WebThemeHelper
import com.qihoo.qihooloannavigation.utils.android.IBackPressedInterceptor
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.qihooloannavigation.widget.TCWebToolbar

import javax.inject.Inject

class MiaojieSafeWebActivity : BaseWebActivity(), MiaojieRenderView {

    @Inject
    lateinit var pushManager: WebPagePushManager

    @Inject
    lateinit var safeWebStatistic: SafeWebStatistic

    @Inject
    lateinit var navigator: MiaojieWebNavigator

    @Inject
    lateinit var webThemeHelper: WebThemeHelper

    @Inject
    lateinit var h5ResManager: H5ResManager

    /**
     * Resolved on first use, so it needs the layout holding tool_bar to be in place by then. The
     * left button calls onBackPressed, so it passes through the same interceptor chain as the
     * hardware back key.
     */
    private val toolbar by lazy {
        val theme = webThemeHelper.getToolbarConfig("default", false)
        findViewById<TCWebToolbar>(R.id.tool_bar).apply {
            setConfig(theme)
            setLeftClickListener(View.OnClickListener { onBackPressed() })
        }
    }
    private val networkErrorView by lazy { findViewById<View>(R.id.container_network_error) }
    /**
     * A getter rather than a cached field, so every access runs a fresh findViewById.
     */
    private val container_full: ViewGroup get() = findViewById(R.id.container_full)
    /**
     * True from renderViewOnFullScreenMode until exitFullScreenMode, and read by the back-press
     * interceptor.
     */
    private var fullScreen: Boolean = false

    private val fullScreenVideoBackPressedInterceptor: IBackPressedInterceptor by lazy {
        object : IBackPressedInterceptor {
            /**
             * Consumes the press only while in full-screen mode, by leaving that mode instead of
             * navigating back.
             */
            override fun handleBackPress(): Boolean {
                if (fullScreen) {
                    exitFullScreenMode()
                    return true
                }

                return false
            }
        }
    }

    companion object {
        fun startWithModule(context: Context, moduleName: String, url: String) {
            // Passes empty params and type, so handleIntent takes the loadUrl branch.
            start(context, moduleName, url, "", "")
        }

        fun start(context: Context, moduleName: String, url: String, params: String, type: String) {
            val intent = Intent(context, MiaojieSafeWebActivity::class.java).apply {
                putExtra("moduleName", moduleName)
                putExtra("url", url)
                putExtra("params", params)
                putExtra("type", type)
            }
            context.startActivity(intent)
        }

        // only the url is passed on; theme and flags are not used
        fun startForResult(activity: Activity, requestCode: Int, url: String, theme: String = "default", vararg flags: Int) {
            val intent = Intent(activity, MiaojieSafeWebActivity::class.java).apply {
                putExtra("url", url)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun handleIntent(intent: Intent) {
        // Missing params or type extras default to empty strings.
        val url = h5ResManager.getH5ResPath(this.intent.getStringExtra("url"))
        val params = this.intent.getStringExtra("params") ?: ""
        val type = this.intent.getStringExtra("type") ?: ""
        // The type is upper-cased before comparing, so "post" or "Post" sends params as the POST
        // body. An empty type, "GET" or any other value loads the URL normally.
        if (!TextUtils.isEmpty(type) && "POST" == type.toUpperCase()) {
            webView.get().postUrl(url, params.toByteArray())
        } else {
            webView.get().loadUrl(url)
        }
    }

    override fun showTitle(title: String) {
        toolbar.setTitle(title, null)
    }

    override fun onPageLoadFailed() {
        // Only when this package is listed in tribePackages is the error image swapped before the
        // error view is shown.
        if (tribePackages.contains(packageName)) {
            findViewById<ImageView>(R.id.img_network_err).setImageResource(R.drawable.yellow_page_404)

        }
        networkErrorView.visibility = View.VISIBLE
    }

    override fun onLocalPageLoadFailed() {
    }

    override fun registerBackPressedInterceptor() {
        super.registerBackPressedInterceptor()
        addBackPressedInterceptor(fullScreenVideoBackPressedInterceptor)
    }

    override fun onBackPressed() {
        if (interceptBackPressed()) return
        // Any back press that no interceptor consumes also reveals the close button, which stays
        // visible afterwards.
        toolbar.showClose()
        findViewById<View>(R.id.iv_close).visibility = View.VISIBLE
        if (webView.get().canGoBack()) {
            webView.get().goBack()
        } else {
            // With no web history left, the navigator gets the current URL, or "" when the WebView
            // reports none.
            navigator.backTo(webView.get().url ?: "", "")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_webview
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<View>(R.id.iv_close).setOnClickListener {
            navigator.backTo(webView.get().url ?: "", "")
        }
    }

    override fun onPause() {
        // pushManager is told before super.onPause and onDestroy, and after super.onResume.
        pushManager.onActivityPaused(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        pushManager.onActivityResumed(this)
    }

    override fun onDestroy() {
        pushManager.onActivityDestroyed(this)
        super.onDestroy()
    }

    override fun onStop() {
        // Pending statistics are flushed each time the activity stops.
        safeWebStatistic.flush()
        super.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration matches neither branch and leaves the window flags unchanged.
        when (newConfig?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    override fun exitFullScreenMode() {
        // Requesting portrait here is what lets a later portrait configuration change clear
        // FLAG_FULLSCREEN.
        container_full.removeAllViews()
        container_full.visibility = View.GONE
        fullScreen = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * The landscape request pairs with the landscape branch of onConfigurationChanged, which makes
     * the window full screen.
     */
    override fun renderViewOnFullScreenMode(view: View) {
        container_full.visibility = View.VISIBLE
        container_full.addView(view)
        fullScreen = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}
