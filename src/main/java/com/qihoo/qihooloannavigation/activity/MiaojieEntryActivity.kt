/*
 * Handles an incoming deep link. It reads the "page" and "p" query parameters and then chooses one
 * of three actions: restart the app, open "p" in the full web container, or open it in the safe
 * web page that has no JS bridge. Every branch finishes this activity.
 */
package com.qihoo.qihooloannavigation.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.qihoo.qihooloannavigation.activity.base.BaseActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.utils.ThirdPartySecurityHelper

class MiaojieEntryActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return com.qihoo.qihooloannavigation.R.layout.activity_miaojie_entry
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        // Both values default to empty, so a missing or failing query read falls through to
        // restartApp.
        var page = ""
        var path = ""
        try {
            page = this.intent.data?.getQueryParameter("page") ?: ""
        } catch (e: Exception) {
        }
        try {
            val currentPage = this.intent.data?.getQueryParameter("p")?.toLowerCase()
            // 外部传入的 file:// 地址不打开
            if (currentPage?.startsWith("file://") == true) {
                path = ""
            } else path = this.intent.data?.getQueryParameter("p") ?: ""
        } catch (e: Exception) {
        }
        // A page value of "index" takes precedence over any p value.
        if (page == "index") {
            restartApp()
        } else if (path.isBlank()) { // 启动
            restartApp()
        } else if (Uri.parse(path).scheme == null || ThirdPartySecurityHelper.isHostPermitted(this, path)) { // Page
            openWebPage(path)
        } else { // 未授权域名的外部页在无 JS 桥的安全页打开
            MiaojieSafeWebActivity.startWithModule(this, "miaojie", path)
            finish()
        }
    }

    private fun openWebPage(url: String) {
        MiaojieWebContainerActivity.start(this, url)
        finish()
    }

    private fun restartApp() {
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        // CLEAR_TOP together with SINGLE_TOP reuses an existing launch activity instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }
}
