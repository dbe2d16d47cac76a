/*
 * Hosts one WebView page in a fragment and acts as the native side of a web navigation bridge, so
 * the render-view and navigator interfaces call into it to run JavaScript callbacks, set the
 * title, show dialogs, open tabs and handle back presses. onFragmentCreated initializes the
 * WebView, sets webReady, installs the default back interceptor and loads the start URL resolved
 * by the H5 resource manager. The first local page failure fetches upgrade info, then downloads
 * and unzips the H5 bundle while showing progress, and finally reloads. Later failures show the
 * network error view. Rx subscriptions go to one container that is cleared in onStop or another
 * that is disposed in onDestroy, which also tears the WebView down.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieRenderView
import com.qihoo.qihooloannavigation.activity.webContainer.WebFullScreenRenderView
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNaviEventListener
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.appScope.tribePackages
import com.qihoo.qihooloannavigation.debug.DebugSettingActivity
import com.qihoo.qihooloannavigation.fragment.BaseFragment
import com.qihoo.qihooloannavigation.fragment.web.WebFrame
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer
import com.qihoo.qihooloannavigation.fragment.web.WebViewInitializor
import com.qihoo.qihooloannavigation.utils.CustomDialogHelper
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.ProgressListener
import com.qihoo.qihooloannavigation.utils.buildEventListenerUrl
import com.qihoo.qihooloannavigation.utils.buildJsCallbackUrl
import com.qihoo.qihooloannavigation.utils.WebThemeHelper
import com.qihoo.qihooloannavigation.utils.android.IBackPressedInterceptor
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.qihooloannavigation.utils.upgrade.H5UpgradeInfo
import com.qihoo.qihooloannavigation.widget.RocketFlash
import com.qihoo.qihooloannavigation.widget.TCWebToolbar
import com.qihoo.qihooloannavigation.widget.TCWebToolbarConfig

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.HashMap

import javax.inject.Inject

class MiaojieWebFragment : BaseFragment(), MiaojieRenderView, MiaojieWebNaviEventListener, WebFrame {

    companion object {
        /**
         * Stores the start URL under "url" and the theme under "param_key_web_theme", the same
         * keys that onFragmentCreated and toolbarConfig read back.
         */
        fun newInstance(url: String, theme: String): MiaojieWebFragment {
            return MiaojieWebFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("param_key_web_theme", theme)
                }
            }
        }

    }

    @Inject
    lateinit var webTabContainer: WebTabContainer

    @Inject
    lateinit var miaojieWebNavigator: MiaojieWebNavigator

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var h5ResManager: H5ResManager

    @Inject
    lateinit var webThemeHelper: WebThemeHelper

    // 初始化 web view
    @Inject
    lateinit var webViewInitializor: WebViewInitializor

    /**
     * Set only after webViewInitializor.init and cleared in onDestroy; while it is false callJs
     * returns at once, so callbacks that arrive before creation or after destruction are dropped.
     */
    private var webReady = false

    /**
     * Overwritten by each showProgressDialog call, so hideProgressDialog dismisses only the most
     * recently built dialog.
     */
    private var progressDialog: CustomDialogHelper? = null
    /**
     * The interceptor installed by setBackPressedAction, kept so that the next call can remove it
     * before adding its replacement.
     */
    private var backPressedInterceptor: IBackPressedInterceptor? = null

    /**
     * Makes the H5 download in onLocalPageLoadFailed run at most once per fragment instance; every
     * later failure goes straight to onPageLoadFailed.
     */
    private var upgradeChecked = false

    private val sourceTag = "miaojie"

    // 暂停页面内所有视频
    private val pauseVideosScript = "javascript:" +
            "for(var i=0;i<document.getElementsByTagName('Video').length;i++){" +
            "var video=document.getElementsByTagName('Video')[i];" +
            "video.pause();}"


    /**
     * Configured on first access with the theme-based config; its left button calls
     * handleBackPress, so it follows the same interceptor chain as the back key.
     */
    private val toolbar: TCWebToolbar by lazy { findViewById<TCWebToolbar>(R.id.tool_bar).apply {
        setConfig(toolbarConfig)
        setLeftClickListener(View.OnClickListener { handleBackPress() })
    } }

    private val webAreaContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.container_web_area) }

    private val webView: WebView by lazy { findViewById<WebView>(R.id.webView) }

    /**
     * Uses the "default" theme when the argument is absent; the boolean tells the theme helper
     * whether the host is the navigation home activity.
     */
    private val toolbarConfig: TCWebToolbarConfig by lazy {
        val webTheme = arguments?.getString("param_key_web_theme") ?: "default"
        webThemeHelper.getToolbarConfig(webTheme, activityContext is MiaojieWebNaviHomeActivity)
    }

    /**
     * The default back action asks the navigator to go back from the current URL, or from an empty
     * string when the WebView has none, and returns true to mark the press as consumed.
     * setBackPressedAction removes it once the page registers its own action.
     */
    private val defaultBackPressedInterceptor by lazy { object : IBackPressedInterceptor {
        override fun handleBackPress(): Boolean {
            val currUrl = webView.url

            miaojieWebNavigator.backTo(currUrl ?: "")
            return true
        }
    } }

    /**
     * Holds the subscriptions passed to addDisposable; clear() in onStop disposes them but keeps
     * the container usable, so subscriptions added after a restart still work.
     */
    private val disposables2Stop: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Disposed rather than cleared in onDestroy, so the container will not hold anything added
     * after that point.
     */
    private val disposables2Destroy: CompositeDisposable by lazy { CompositeDisposable() }

    // 初始化  toolbar
    private fun setupToolbar() {
        // The home activity hides the left button; in debug configs a tap on the title opens the
        // debug settings.
        if (isNaviHome()) {
            toolbar.hideLeft()
            if (envManager.configs.isDebug) {
                findViewById<View>(R.id.tv_title).setOnClickListener { DebugSettingActivity.start(activityContext) }
            }
        }
    }

    private fun isNaviHome() = activityContext is MiaojieWebNaviHomeActivity

    private fun releaseWebView() {
        // The order matters: views are detached, history is emptied, the page is replaced with
        // about:blank and paused, and destroy() comes last, after which this WebView must not be
        // touched.
        webAreaContainer.removeAllViews()
        webView.clearHistory()
        webView.loadUrl("about:blank")
        webView.onPause()
        webView.removeAllViews()
        webView.destroyDrawingCache()
        webView.destroy()
    }

    override fun runOnUi(action: Runnable) {
        // When the fragment is detached, activity is null and the action is skipped without error.
        activity?.runOnUiThread(action)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_miaojie_web

    /**
     * note: 要执行的代码请写在这个方法里面，而不是 onCreateView
     */
    override fun onFragmentCreated(savedInstanceState: Bundle?) {
        // The initializer runs before webReady is set and before the first load; a missing "url"
        // argument reaches getH5ResPath as an empty string.
        webViewInitializor.init(webView)
        webReady = true

        setupToolbar()
        addBackPressedInterceptor(defaultBackPressedInterceptor)
        webView.loadUrl(h5ResManager.getH5ResPath(arguments?.getString("url") ?: ""))
    }

    override fun onStop() {
        disposables2Stop.clear()
        super.onStop()
    }

    /**
     * Generic disposables live only until the next onStop; work that must outlive a stop belongs
     * in addDisposableToDestroy.
     */
    override fun addDisposable(disposable: Disposable) {
        disposables2Stop.add(disposable)
    }

    // 添加一个 在 onDestroy 时自动 执行 dispose 的 Disposable
    protected fun addDisposableToDestroy(disposable: Disposable) {
        disposables2Destroy.add(disposable)
    }

    override fun showTitle(title: String) {
        toolbar.setTitle(title, null)
    }

    override fun callJs(method: String, param: String?) {
        if (!webReady) return

        // A blank result means there is nothing to send, so no UI work is posted.
        val jsUrl = buildJsCallbackUrl(method, param)
        if (jsUrl.isNotBlank()) {
            Logger.log(javaClass.simpleName, "callJs, jsUrl = $jsUrl")
            runOnUi(Runnable {
                // On SDK levels above 18, a "javascript:" URL is run with evaluateJavascript and
                // any other URL with loadUrl; older levels always use loadUrl. callEventListener
                // and exitFullScreenMode repeat the same branch.
                if (Build.VERSION.SDK_INT > 18) {
                    // 4.4 以下的机型不兼容 evaluateJavascript, 故全用 loadUrl
                    if (jsUrl.startsWith("javascript:")) {
                        webView.evaluateJavascript(jsUrl, null)
                    } else {
                        webView.loadUrl(jsUrl)
                    }
                } else {
                    webView.loadUrl(jsUrl)
                }
            })
        }
    }

    override fun openSafeWebPage(url: String, params: String, type: String) {
        // Passes the literal "miaojie" as the source, the same text as sourceTag.
        MiaojieSafeWebActivity.start(activityContext, "miaojie", url, params, type)
    }

    fun showProgressDialog(hint: String, cancelable: Boolean) {
        runOnUi(Runnable {
            // Each call builds a fresh dialog; the hint line is hidden when the hint is empty, and
            // canceledOnTouchOutside is true whatever cancelable says.
            progressDialog = CustomDialogHelper.create(activityContext, R.layout.progress_dialog)
                    .setCancelable(cancelable)
                    .setCanceledOnTouchOutside(true)
                    .setText(R.id.tv_progress_hint, hint)
                    .setVisibility(R.id.tv_progress_hint, if (TextUtils.isEmpty(hint)) View.GONE else View.VISIBLE)
                    .build()

            // 换皮肤事件
            if (tribePackages.contains(activityContext.getPackageName())) {
                // Packages in tribePackages swap in the yellow animation before start, so the
                // animation started below is the skinned one.
                progressDialog?.contentView?.let { parent -> parent.findViewById<ImageView>(R.id.iv_progress)?.let {
                    it.setImageResource(R.drawable.yellow_anim_list_progress)
                }
                }
            }
            (progressDialog?.contentView?.findViewById<ImageView>(R.id.iv_progress)?.drawable as AnimationDrawable).start()
        })
    }

    /**
     * Works like callJs but builds the URL from the event name and its arguments with
     * buildEventListenerUrl, and does not check webReady; an empty name or an empty built URL does
     * nothing.
     */
    fun callEventListener(function: String, vararg args: String) {
        if (TextUtils.isEmpty(function)) {
            return
        }
        buildEventListenerUrl(function, *args).let {
            if (!TextUtils.isEmpty(it)) {
                Logger.log(javaClass.simpleName, "callEventListener, url = $it")
                runOnUi(Runnable {
                    if (Build.VERSION.SDK_INT > 18) {
                        // 4.4 以下的机型不兼容 evaluateJavascript, 故全用 loadUrl
                        if (it.startsWith("javascript:")) {
                            webView.evaluateJavascript(it, null)
                        } else {
                            webView.loadUrl(it)
                        }
                    } else {
                        webView.loadUrl(it)
                    }
                })
            }
        }
    }


    override fun showDefaultProgressDialog(cancelable: Boolean) {
        // The empty hint hides the hint text in the dialog.
        showProgressDialog("", cancelable)
    }

    override fun onBack(fromUrl: String, toUrl: String, params: String) {
        runOnUi(Runnable {
            // Sends the page an "onBack" event carrying fromUrl and params; toUrl is not
            // forwarded.
            callEventListener("onBack", fromUrl, params)
        })
    }

    /**
     * Created on first lookup and cleared in onDestroyView, so a newly created view hierarchy
     * never gets views from the old one.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun findCachedView(id: Int) : View? {
        if (viewCache == null) viewCache = HashMap()
        var cached = viewCache?.get(id)
        if (cached == null) {
            // Returns null without caching when no root view exists yet; a null lookup result is
            // stored but treated as a miss, so it is looked up again next time.
            val root = getView() ?: return null
            cached = root.findViewById<View>(id)
            viewCache?.put(id, cached)
        }
        return cached
    }


    /**
     * Empty when the WebView has no URL yet; getCookie uses this value as its key.
     */
    override val currentUrl: String
        get() = webView.url ?: ""

    override fun openTab(url: String, theme: String) {
        webTabContainer.openTabWithUrl(url, theme)
    }

    /**
     * Reads the shared CookieManager for the current page URL and returns an empty string when
     * there are no cookies.
     */
    override fun getCookie(): String = CookieManager.getInstance().getCookie(currentUrl) ?: ""

    /**
     * Pages opened this way go to a new tab with the "default" theme.
     */
    override fun openPage(url: String) { openTab(url, "default") }

    override fun hideProgressDialog() { runOnUi(Runnable { progressDialog?.dismiss() }) }

    override fun setBackPressedAction(method: String) {
        // 清理回退事件拦截器

        backPressedInterceptors.remove(defaultBackPressedInterceptor)
        // Removes both the default interceptor and any earlier page-set one, so only one page
        // action is active: calling with "a" and then "b" leaves only the interceptor that calls
        // JS method "b".
        backPressedInterceptors.remove(backPressedInterceptor)

        backPressedInterceptor = object : IBackPressedInterceptor {
            override fun handleBackPress(): Boolean {
                // Hands the back press to the page by calling the named JS method with no
                // parameter, and always reports it as consumed.
                callJs(method, null)
                return true
            }
        }
        backPressedInterceptors.add(backPressedInterceptor!!)
    }

    override fun onLocalPageLoadFailed() {
        if (!upgradeChecked) {
            upgradeChecked = true
            // Selects the rocket skin for tribePackages or the default downloading layout; the
            // callbacks below capture it and update different views for each skin.
            var useRocket = false
            val packageName = view?.context?.packageName
            val inflater: LayoutInflater
            if (tribePackages.contains(packageName)) {
                useRocket = true
                inflater = LayoutInflater.from(context)
                // Inflated and attached into the upgrade container, which stays hidden until the
                // upgrade request is subscribed.
                inflater.inflate(R.layout.layout_yellow_rocket, findCachedView(R.id.container_upgrade_h5_when_no_page) as LinearLayout, true)
            } else {
                inflater = LayoutInflater.from(context)
                inflater.inflate(R.layout.layout_web_downloading_local_resource, findCachedView(R.id.container_upgrade_h5_when_no_page) as LinearLayout, true)
            }

            // The chain fetches upgrade info, downloads the bundle while reporting progress,
            // unzips it under the returned version, deletes the downloaded file, and then, on the
            // main thread, hides the container and reloads. Success and error both reload, and
            // because upgradeChecked is set, a failure after that reload shows the error view.
            val disposable = h5ResManager.fetchH5UpgradeInfo()
                    .doOnSubscribe { runOnUi(Runnable {
                        (findCachedView(R.id.container_upgrade_h5_when_no_page) as LinearLayout).let {
                            it.visibility = View.VISIBLE
                            if (useRocket) {
                                RocketFlash.start(activity as Activity, findViewById<View>(R.id.lay_rocket_body), findViewById<View>(R.id.img_rocket_tail))
                            } else {
                                Glide.with(this).asGif().load(R.drawable.loading_money).into(findViewById<ImageView>(R.id.iv_icon))
                            }
                        }
                    }) }
                    .flatMap(Function { upgradeInfo: H5UpgradeInfo -> h5ResManager.downloadH5Res(upgradeInfo, object : ProgressListener {
                        override fun onProgress(progress: Int) { runOnUi(Runnable {
                            // Values from 0 to 100 update the view; for example, 42 shows "42%" in
                            // rocket mode or sets the bar to 42. Any value outside that range
                            // stops the rocket animation or hides the bar.
                            if (progress in 0..100) {
                                if (useRocket) {
                                    val progressText = String.format("%d%%", progress)
                                    findViewById<TextView>(R.id.tv_progress).text = progressText
                                } else {
                                    (findCachedView(R.id.h5_upgrade_progress) as ProgressBar).let {
                                        it.visibility = View.VISIBLE
                                        it.progress = progress
                                    }
                                }
                            } else {
                                if (useRocket) {
                                    RocketFlash.stop()
                                } else {
                                    (findCachedView(R.id.h5_upgrade_progress) as ProgressBar).visibility = View.GONE
                                }
                            }
                        }) }
                    }) })
                    .flatMap(Function { (version, upgradeFile) -> h5ResManager.unzipH5Res(upgradeFile, version).doOnNext(Consumer<Any> { upgradeFile.delete() }) })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ _: Boolean? ->
                        (findCachedView(R.id.container_upgrade_h5_when_no_page) as LinearLayout).let {
                            it.visibility = View.GONE
                            webView.reload()
                        }
                    }) { error: Throwable ->
                        Logger.error(javaClass.simpleName, error.message ?: "error in onLocalPageNotFound!")
                        (findCachedView(R.id.container_upgrade_h5_when_no_page) as LinearLayout).visibility = View.GONE
                        webView.reload()
                    }
            // Tied to onDestroy, not onStop, so the download keeps running while the fragment is
            // stopped.
            addDisposableToDestroy(disposable)
        } else {
            onPageLoadFailed()
        }
    }

    override fun shouldInterceptUrl(targetUrl: String): Boolean {
        // 目标地址与当前页面路径相同（忽略大小写）时返回 true
        val targetUri = Uri.parse(targetUrl)
        val currentUri = Uri.parse(webView.url ?: "")
        val targetPath = targetUri.path
        val currentPath = currentUri.path
        if (!TextUtils.isEmpty(targetPath) && !TextUtils.isEmpty(currentPath)) {
            val targetFileName = targetPath.toLowerCase()
            val curFileName = currentPath.toLowerCase()
            if (targetFileName == curFileName) {
                return true
            }
        }

        return false
    }

    override fun onPageLoadFailed() {
        // 皮肤
        if (tribePackages.contains(activityContext.getPackageName())) {
            // Skinned packages get the yellow 404 image before the error container is shown.
            findViewById<ImageView>(R.id.img_network_err).setImageResource(R.drawable.yellow_page_404)
        }
        findViewById<View>(R.id.container_network_error).visibility = View.VISIBLE
    }

    override fun openInnerPage(url: String) {
        // Loads in this same WebView, whereas openPage opens a new tab.
        webView.loadUrl(h5ResManager.getH5ResPath(url))
    }

    override fun exitFullScreenMode() {
        // Acts only when the host implements WebFullScreenRenderView; after leaving full screen it
        // runs pauseVideosScript, which starts with "javascript:" and so uses evaluateJavascript
        // on SDK levels above 18.
        if (activityContext is WebFullScreenRenderView) {
            (activityContext as WebFullScreenRenderView).exitFullScreenMode()
            runOnUi(Runnable {
                if (Build.VERSION.SDK_INT > 18) {
                    // 4.4 以下的机型不兼容 evaluateJavascript, 故全用 loadUrl
                    if (pauseVideosScript.startsWith("javascript:")) {
                        webView.evaluateJavascript(pauseVideosScript, null)
                    } else {
                        webView.loadUrl(pauseVideosScript)
                    }
                } else {
                    webView.loadUrl(pauseVideosScript)
                }
            })
        }
    }

    override fun renderViewOnFullScreenMode(view: View) {
        // Does nothing when the host activity does not implement WebFullScreenRenderView.
        if (activityContext is WebFullScreenRenderView) {
            (activityContext as WebFullScreenRenderView).renderViewOnFullScreenMode(view)
        }
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroy() {
        // Disposed before the WebView is released, so pending upgrade callbacks that call
        // webView.reload cannot run against a destroyed WebView.
        disposables2Destroy.dispose()
        releaseWebView()
        webReady = false
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so the cache is emptied after
        // super.onDestroyView.
        clearViewCache()
    }
}
