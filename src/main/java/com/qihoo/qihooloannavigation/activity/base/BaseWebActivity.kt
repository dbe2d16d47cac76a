package com.qihoo.qihooloannavigation.activity.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import dagger.Lazy
import javax.inject.Inject

/**
 * 单个 WebView 的页面。WebView 由注入提供（在 setContentView 之后才取得，故为 Lazy）。
 */
abstract class BaseWebActivity : BaseActivity() {
    @Inject
    lateinit var webView: Lazy<WebView>

    protected abstract fun handleIntent(intent: Intent)

    protected open fun initListeners() {}

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        initListeners()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        webView.get().destroy()
        super.onDestroy()
    }
}
