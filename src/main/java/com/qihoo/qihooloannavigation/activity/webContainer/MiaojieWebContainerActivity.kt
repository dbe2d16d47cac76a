package com.qihoo.qihooloannavigation.activity.webContainer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.annotation.StyleRes
import android.view.View
import android.view.ViewGroup
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.base.BaseActivity
import com.qihoo.qihooloannavigation.activity.base.UrlResumable
import com.qihoo.qihooloannavigation.activity.miaojieweb.WebPagePushManager
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNaviEventListener
import com.qihoo.qihooloannavigation.fragment.frameContainer.MiaojieWebFrameContainerFragment
import com.qihoo.qihooloannavigation.utils.WebThemeHelper
import javax.inject.Inject

/**
 * 受信任 H5 页的容器：承载 MiaojieWebFrameContainerFragment，打开一个 url。
 */
open class MiaojieWebContainerActivity : BaseActivity(), UrlResumable, MiaojieWebNaviEventListener, WebFullScreenRenderView {

    @Inject
    lateinit var webPagePushManager: WebPagePushManager

    @Inject
    lateinit var webThemeHelper: WebThemeHelper

    protected lateinit var frameContainerFragment: MiaojieWebFrameContainerFragment

    companion object {
        private const val PARAM_KEY_URL = "url"
        private const val PARAM_KEY_WEB_THEME = "param_key_web_theme"

        fun start(context: Context, openUrl: String, sourceScene: String = "default", flags: Int = 0) {
            val intent = Intent(context, MiaojieWebContainerActivity::class.java)
                    .putExtra(PARAM_KEY_URL, openUrl)
                    .putExtra(PARAM_KEY_WEB_THEME, sourceScene)
                    .addFlags(flags)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun startForResult(activity: Activity, requestCode: Int, url: String, theme: String = "default", vararg flags: Int) {
            val intent = Intent(activity, MiaojieWebContainerActivity::class.java)
                    .putExtra(PARAM_KEY_URL, url)
                    .putExtra(PARAM_KEY_WEB_THEME, theme)
            flags.forEach { intent.addFlags(it) }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val webTheme: String
        get() = intent.getStringExtra(PARAM_KEY_WEB_THEME) ?: "default"

    open fun getUrl(): String = intent.getStringExtra(PARAM_KEY_URL) ?: ""

    @StyleRes
    override fun getThemeResId(): Int = webThemeHelper.resolveTheme(webTheme, false)

    override fun getLayoutId(): Int = R.layout.activity_web_container

    override fun configureWindow() {
        setTheme(getThemeResId())
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        frameContainerFragment = MiaojieWebFrameContainerFragment.newInstance(getUrl(), webTheme)
        applyTransaction(supportFragmentManager.beginTransaction().add(R.id.fragment_container, frameContainerFragment))
    }

    override fun shouldInterceptUrl(url: String): Boolean =
            ::frameContainerFragment.isInitialized && frameContainerFragment.shouldInterceptUrl(url)

    override fun openUrl(url: String) {
        if (::frameContainerFragment.isInitialized) frameContainerFragment.openUrl(url)
    }

    override fun onBack(fromUrl: String, toUrl: String, params: String) {
        if (::frameContainerFragment.isInitialized) frameContainerFragment.onBack(fromUrl, toUrl, params)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // JS 桥以本 Activity 启动页面，结果交给当前网页
        if (handleActivityResult(requestCode, resultCode, data) || ::frameContainerFragment.isInitialized
                && frameContainerFragment.handleActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (::frameContainerFragment.isInitialized && frameContainerFragment.handleBackPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun renderViewOnFullScreenMode(view: View) {
        findViewById<ViewGroup>(R.id.container_full).apply {
            visibility = View.VISIBLE
            addView(view)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun exitFullScreenMode() {
        findViewById<ViewGroup>(R.id.container_full).apply {
            removeAllViews()
            visibility = View.GONE
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        webPagePushManager.onActivityResumed(this)
    }

    override fun onPause() {
        webPagePushManager.onActivityPaused(this)
        super.onPause()
    }

    override fun onDestroy() {
        webPagePushManager.onActivityDestroyed(this)
        super.onDestroy()
    }
}
