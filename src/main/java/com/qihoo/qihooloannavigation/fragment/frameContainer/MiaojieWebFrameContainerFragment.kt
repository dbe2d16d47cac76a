/*
 * Hosts several MiaojieWebFragment children in one container view, keeping one child per page key
 * derived from a URL and switching between them by hiding the current child and then showing the
 * cached one or adding a new one. The starting "url" and "param_key_web_theme" arguments come from
 * newInstance, and onFragmentCreated opens that first URL or finishes the activity when it is
 * empty. Navigation events go through openTab, except openUrl, which discards every child and
 * rebuilds from one page. currentFragment marks the visible child and gets first chance at
 * activity results and back presses. A lazily built view cache is cleared in onDestroyView.
 */
package com.qihoo.qihooloannavigation.fragment.frameContainer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNaviEventListener
import com.qihoo.qihooloannavigation.fragment.BaseFragment
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.WebThemeHelper
import java.util.Locale
import javax.inject.Inject

class MiaojieWebFrameContainerFragment : BaseFragment(), MiaojieWebNaviEventListener, WebTabContainer {

    companion object {

        /**
         * The bundle keys written here are read back by onFragmentCreated, openTab and openUrl.
         */
        fun newInstance(url: String, theme: String = "default"): MiaojieWebFrameContainerFragment {
            return MiaojieWebFrameContainerFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("param_key_web_theme", theme)
                }
            }
        }

        // Opens the url in a new MiaojieWebContainerActivity
        fun openInContainer(activity: Activity, url: String, theme: String) {
            MiaojieWebContainerActivity.start(activity, url, theme)
        }
    }

    override fun getLayoutRes() = R.layout.fragment_web_frame_container

    @Inject
    lateinit var webThemeHelper: WebThemeHelper

    private var currentFragment: MiaojieWebFragment? = null

    /**
     * Keyed by toPageKey, except in openUrl, which keys by the raw path. Entries are removed only
     * by openUrl.
     */
    private val fragmentMap = mutableMapOf<String, MiaojieWebFragment>()

    private val tag = "miaojie"

    private fun toPageKey(url: String): String {
        return Uri.parse(url).path ?: Uri.parse(url).host ?: System.currentTimeMillis().toString()
    }

    /**
     * Returns true only when an already cached page is shown again. It returns false when the
     * request is intercepted or a new fragment is added.
     */
    private fun openTab(url: String, theme: String = ""): Boolean {
        val pageKey = toPageKey(url)
        var hasFragment = false
        // 如果目标URL页面地址与当前页面相同，忽略打开请求
        if (currentFragment?.shouldInterceptUrl(url) == true) {
            return false
        }

        // 多Fragment的嵌套模式方案
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Hiding before showing or adding leaves only the target child visible.
        currentFragment?.let {
            fragmentTransaction.hide(it)
        }
        if (fragmentMap[pageKey] != null) {
            fragmentMap[pageKey]?.let {
                fragmentTransaction.show(it)
                hasFragment = true
            }
        } else {
            // A blank theme falls back to the argument theme, lowercased. For example, argument
            // "Dark" with theme "" gives "dark". A non-blank theme is passed through unchanged.
            fragmentTransaction.add(R.id.frame_container,
                    fragmentMap.getOrPut(pageKey) {
                        (arguments?.getString("param_key_web_theme") ?: "default")
                                .lowercase(Locale.getDefault())
                                .let {
                                    MiaojieWebFragment.newInstance(
                                        url,
                                        if (theme.isBlank()) {
                                            it
                                        } else {
                                            theme
                                        }
                                    )
                                }
                    })
        }
        applyTransaction(fragmentTransaction)
        // Not set when the request is intercepted, so the previous child stays current.
        currentFragment = fragmentMap[pageKey]

        return hasFragment
    }

    override fun onFragmentCreated(savedInstanceState: Bundle?) {
        val url = arguments?.getString("url") ?: ""
        if (url.isEmpty()) {
            activityContext.finish()
            return
        }
        openTab(url)
    }

    //---------------- Event Handling

    override fun openTabWithUrl(url: String, theme: String) {
        // Opens a separate container activity instead of adding a tab here.
        openInContainer(activityContext, url, theme)
    }

    override fun onBack(fromUrl: String, toUrl: String, params: String) {
        // Switches to the target page first, so the onBack below reaches that page rather than the
        // one being left.
        if (!toUrl.isBlank()) {
            openTab(toUrl)
        }
        currentFragment?.onBack(fromUrl, toUrl, params)
    }

    override fun replaceTabUrl(url: String, theme: String) {
        // The resume event goes only to a reshown cached page. A newly added page does not get it.
        if (openTab(url, theme)) {
            currentFragment?.callEventListener("onWebTabResume")
        }
        activity?.runOnUiThread {
            // webview页面根据主题去设置状态栏颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The boolean tells the theme helper whether the host is the navigation home
                // activity. The result is null only if the fragment is detached.
                val color = activity?.resources?.getColor(webThemeHelper.getStatusBarColorRes(theme, activity is MiaojieWebNaviHomeActivity))
                if (color != null) {
                    getActivity()?.getWindow()?.statusBarColor = color
                }
            }
        }
    }

    /**
     * Matches any cached page key, not just the visible one.
     */
    override fun shouldInterceptUrl(targetUrl: String) = fragmentMap.keys.contains(
            toPageKey(targetUrl)
    )

    override fun openUrl(url: String) {
        Logger.log("", "reloadPage, url = $url")
        val targetPage = Uri.parse(url).path
        // Unlike toPageKey, there is no host or timestamp fallback. A URL without a path is
        // ignored.
        if (targetPage.isNullOrEmpty()) {
            return
        }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // 移除所有已保存的Fragment
        fragmentMap.entries
                .forEach {
                    // Removes every cached child so that the reload leaves exactly one page.
                    fragmentTransaction.remove(it.value)
                }
        fragmentMap.clear()
        // 重新加载
        currentFragment = null
        fragmentTransaction.add(R.id.frame_container,
                fragmentMap.getOrPut(targetPage) {
                    (arguments?.getString("param_key_web_theme") ?: "default")
                            .lowercase(Locale.getDefault())
                            .let {
                                // Always uses the argument theme, because openUrl takes no theme
                                // parameter.
                                MiaojieWebFragment.newInstance(url, it)
                            }
                })
        applyTransaction(fragmentTransaction)
        currentFragment = fragmentMap[targetPage]
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The visible child is asked first, and the base class only if the child does not consume
        // the result.
        if (currentFragment?.handleActivityResult(requestCode, resultCode, data) == true
                || super.handleActivityResult(requestCode, resultCode, data)) {
            return true
        }
        return false
    }

    //---------------- Back Press

    override fun handleBackPress(): Boolean {
        // Same order as activity results: the child's own back handling runs before the base
        // class.
        if (currentFragment?.handleBackPress() == true ||
                super.handleBackPress()) {
            return true
        }
        return false
    }

    //---------------- View Cache

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Created on first lookup and emptied, not nulled, by clearViewCache.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun findCachedView(viewResId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null entry is looked up again on each call, so an id not found before the view existed
        // is retried later.
        if (viewCache!![viewResId] == null) {
            view?.let { viewCache!![viewResId] = it.findViewById(viewResId) }
        }
        return viewCache!![viewResId]
    }

}
