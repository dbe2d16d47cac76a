package com.qihoo.qihooloannavigation

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.qihoo.qihooloannavigation.appScope.di.freshAppComponent
import com.qihoo.qihooloannavigation.widget.TCWebToolbar
import com.qihoo.stub.BackendServer
import com.qihoo.stub.FingerprintServer
import com.qihoo.stub.PushServer
import com.qihoo.stub.StatServer
import com.qihoo.tcsnslib.TCShareActivity
import com.ralvetec.client.manager.MoxieSDK
import com.sina.weibo.sdk.api.share.BaseResponse
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.time.Duration
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Plays the app in Robolectric as a person, the phone and WebView would: the steps of the start command (README), the
 * activities and services the app starts, the results handed back. The start command (StartApp) and the job tests use it,
 * with the [PageWebView] shadow and the stand-in servers ([startServers]) on the manifest's ports.
 * Files that steps name are relative to [stepDir].
 */
class AppPlayer(private val stepDir: File) {
    companion object {
        private val meta = Regex("""android:name="([^"]+)"\s+android:value="([^"]+)"""")
                .findAll(File("src/main/AndroidManifest.xml").readText()).associate { it.groupValues[1] to it.groupValues[2] }
        private fun port(key: String) = meta.getValue(key).substringAfterLast(':').takeWhile(Char::isDigit).toInt()
        val backend = BackendServer()
        val stat = StatServer()
        val push = PushServer()
        val js = CopyOnWriteArrayList<String>()
        val reloaded = CopyOnWriteArrayList<String>()
        val posted = HashMap<String, String>()

        /** Before the Application boots: it starts the push client and statistics at once. */
        fun startServers() {
            backend.start(port("MIAOJIE_BASE_URL")); stat.start(port("DC_UPLOAD_URL"))
            push.start(port("QPUSH_SERVER")); FingerprintServer.start(port("com.ralvetec.client.DFP_URL"))
        }

        fun stopServers() { backend.stop(); stat.stop(); push.stop(); FingerprintServer.stop() }

        /** The page's own request for [url], as WebView hands it to its WebViewClient. */
        private fun mainFrameRequest(url: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf("Accept" to "text/html")
        }

        /**
         * For the job tests: a fresh app component (a new process; of the product [shell] where given), the app launched
         * as the launcher does, its intro left.
         */
        fun launched(stepDir: File, shell: String? = null) = AppPlayer(stepDir).apply {
            freshAppComponent(shell)
            val asked = backend.received.size
            launch()
            settle(1000)
            steps("back")
            until { started(asked) }
        }
    }

    /** A WebView that loads pages as a real one reports them (page callbacks) and keeps the JavaScript run in it. */
    @Implements(WebView::class)
    class PageWebView : ShadowWebView() {
        init { performSuccessfulPageLoadClientCallbacks() }

        /** A page load asks the WebViewClient for the page's request first, as WebView does for each request. */
        @Implementation
        override fun loadUrl(url: String) {
            if (url.startsWith("javascript:")) return run { js += url }
            webViewClient?.shouldInterceptRequest(realView as WebView, mainFrameRequest(url))
            super.loadUrl(url)
        }

        /** A reload loads the page again (its callbacks run again). */
        @Implementation
        override fun reload() { super.reload(); (realView as WebView).url?.let { reloaded += it; loadUrl(it) } }

        /** A posted page loads as a real WebView loads it: its URL is the page's, the form is kept to be shown. */
        @Implementation
        fun postUrl(url: String, postData: ByteArray) { posted[url] = String(postData); super.loadUrl(url) }

        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) { js += script; super.evaluateJavascript(script, callback) }
    }

    private class Screen(val controller: ActivityController<out Activity>, val requestCode: Int) {
        val activity: Activity get() = controller.get()
    }

    val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Screen>()
    private val phone = PhoneContent()
    /** The outside activity the app opened for a result (a permission dialog, a picker), with the screen that asked. */
    private var asking: Pair<Screen, Intent>? = null
    /** The newest answer (decoded JSON) each page callback got, for `$CALLBACK.FIELD` in later `js` steps. */
    val answers = HashMap<String, String>()
    private val scripts = ArrayList<String>()
    /** The intents the app started that open outside it, in order. */
    val outside = ArrayList<Intent>()
    private var anyActivity: Activity? = null
    private var toasts = 0
    private val notifications = app.getSystemService(NotificationManager::class.java)
    private val seenNotifications = HashSet<String>()
    private var dialogs = 0
    private var messageId = 1L
    /** What the page's file input received since the last report; the page's location prompt (its origin, whether allowed). */
    private val pageFiles = ArrayList<String>()
    private var locationPrompt: Pair<String, Boolean>? = null
    /** The page's video view, while WebView hands it to the app for full screen. */
    private var video: View? = null

    val top: Activity? get() = stack.lastOrNull()?.activity
    /** The folder the backend serves its files from: what `serve` steps hand it. */
    private val served = RuntimeEnvironment.getTempDirectory().createIfNotExists("served").toFile()
    /** How many requests of each server the report has shown. */
    private val shownRequests = IntArray(5)

    init {
        ShadowStatFs.registerStats("/", 262144, 262144, 262144) // as on a device: free disk space, the app's icon,
        RuntimeEnvironment.getTempDirectory().createIfNotExists("sdcard").let { // public folders (DCIM) on the external storage
            ShadowEnvironment.setExternalStorageDirectory(it); ShadowEnvironment.setExternalStoragePublicDirectory(it)
        }
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, app.getDrawable(app.applicationInfo.icon))
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, phone)
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, phone)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.sina.weibo" }) // the phone has Weibo
        SigningKey.sign(shadowOf(app.packageManager), app.packageName)
        js.clear(); reloaded.clear(); PhoneGeocoder.addresses.clear()
        backend.apply { folder = served; apk = null; vestState = null; splash.clear(); whitelist.clear(); answers.clear() }
        shownRequests.indices.forEach { shownRequests[it] = requestLines(it).size }
    }

    /** Taps the app's icon. */
    fun launch() = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)

    /** Plays one step of the start command (README). */
    fun play(line: String) {
        val (word, rest) = (line.split(Regex("\\s+"), 2) + "").let { it[0] to it[1] }
        when (word) {
            "open" -> open(rest)
            "tap" -> tap(rest)
            "type" -> (shownView(rest.substringBefore(' ')) as? TextView)?.setText(rest.substringAfter(' ', "")) ?: println("  (no text field ${rest.substringBefore(' ')})")
            "crash" -> crash(rest.ifEmpty { "crash" })
            "shared" -> shared(rest.substringBefore(' '), rest.substringAfter(' ', "").ifEmpty { null })
            "bill" -> try { // the vendor's screens and server end the running task
                if (rest.startsWith("error")) MoxieSDK.getInstance().taskError(rest.substringAfter(' ', ""))
                else rest.split(' ', limit = 3).let { MoxieSDK.getInstance().taskResult(it[0].toInt(), it.getOrElse(1) { "" }, it.getOrElse(2) { "" }) }
            } catch (e: IllegalStateException) {
                println("  (${e.message})")
            }
            "notification" -> notifications.activeNotifications.maxByOrNull { it.postTime }?.let { tray ->
                tray.notification.contentIntent.send()
                if (tray.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) notifications.cancel(tray.tag, tray.id)
            } ?: println("  (no notification)")
            "page" -> page(rest.substringBefore(' '), rest.substringAfter(' ', ""))
            "js" -> callBridge(rest.substringBefore(' '), withAnswers(rest.substringAfter(' ', "")))
            "back" -> openDialogs().lastOrNull()?.onBackPressed()
                    ?: stack.lastOrNull()?.activity?.onBackPressed()
            "push" -> push.push(messageId++, rest.substringAfter(' ', ""), rest.substringBefore(' '))
            "serve" -> serve(rest.substringBefore(' '), rest.substringAfter(' ', ""))
            "launch" -> if (top == null) launch() else println("  (the app is open: its icon brings it to the front)")
            "download" -> topWebViews().firstNotNullOfOrNull { shadowOf(it).downloadListener }
                    ?.onDownloadStart(rest, "", "", "application/octet-stream", 0) ?: println("  (no page to download in)")
            "wait" -> settle((rest.toDouble() * 1000).toLong())
            "allow", "deny" -> answerPermissions(word == "allow")
            "pick" -> answer(Activity.RESULT_OK, Intent().setData(stepUri(rest)))
            "cancel" -> answer(Activity.RESULT_CANCELED, null)
            "contact" -> rest.split(' ').let { phone.addContact(it[0], it[1]) }
            "call" -> rest.split(' ').let { phone.addCall(it[0], it[1], it[2].toInt(), it[3].toLong()) }
            "location" -> rest.split(' ').let { words ->
                val (lat, lng) = words.take(2).map(String::toDouble)
                shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
                        .apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
                if (words.size > 2) PhoneGeocoder.addresses[lat to lng] = Address(Locale.CHINA).apply { // as the phone's geocoder gives it
                    countryName = words[2]; adminArea = words.getOrNull(3); locality = words.getOrNull(4)
                    subLocality = words.getOrNull(5); thoroughfare = words.getOrNull(6); setAddressLine(0, words.drop(2).joinToString(""))
                }
            }
            else -> println("  ? unknown step")
        }
    }

    /** Whether the start has asked the backend, since its [asked]th request, for the H5 package or the vest state: it is over. */
    fun started(asked: Int) = backend.received.drop(asked).any { it.path == "/resource/h5/upgrade" || it.path == "/vest/state" }

    /** For the job tests: presses back until the app is closed, taps its icon, and runs the app until its start is over. */
    fun relaunch() {
        repeat(6) { if (top != null) steps("back") }
        val asked = backend.received.size
        steps("launch")
        until { started(asked) }
    }

    /** Plays the steps, each followed by a little of the app's time. */
    fun steps(vararg lines: String) = lines.forEach { play(it); settle(300) }

    /** What a person sees now, and the JavaScript run in the pages since the last report. */
    fun report(): List<String> {
        val lines = ArrayList<String>()
        lines += "activity: ${top?.javaClass?.simpleName ?: "(none: the app is closed)"}"
        val shown = top?.let { views(it.window.decorView) }.orEmpty().filter { it.isShown }
        shown.filterIsInstance<TCWebToolbar>().forEach { bar ->
            lines += "toolbar: " + views(bar).filter { it.isShown && it.id != View.NO_ID && (it is ImageView || it is TextView && it.text.isNotBlank()) }
                    .joinToString(" | ") { app.resources.getResourceEntryName(it.id) + ((it as? TextView)?.let { text -> " " + text.text } ?: "") }
        }
        val bars = shown.filterIsInstance<TCWebToolbar>().flatMap(::views)
        shown.filter { it.id != View.NO_ID && it !in bars && (it is ImageView || it is TextView && it.text.isNotBlank()) }.takeIf { it.isNotEmpty() }?.let { own ->
            lines += "views: " + own.joinToString(" | ") { app.resources.getResourceEntryName(it.id) + ((it as? TextView)?.let { text -> " " + text.text } ?: "") }
        }
        shown.filterIsInstance<WebView>().forEach { web ->
            lines += "web: " + (web.url ?: "(no page)") + (posted[web.url]?.let { " (posted $it)" } ?: "") + (if (web.url in reloaded) " (reloaded)" else "")
        }
        reloaded.clear()
        video?.takeIf { it.isShown }?.let { lines += "video: full screen in " + app.resources.getResourceEntryName((it.parent as View).id) +
                if (top?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) " (landscape)" else "" }
        pageFiles.forEach { lines += "page file: $it" }
        pageFiles.clear()
        locationPrompt?.takeIf { (_, allowed) -> allowed || asking == null }?.let { (origin, allowed) ->
            lines += "page location: $origin " + if (allowed) "allowed" else "not allowed"
            locationPrompt = null
        }
        scripts.forEach { lines += "js: $it" }
        shownRequests.indices.forEach { server ->
            requestLines(server).let { all -> all.drop(shownRequests[server]).forEach { lines += it }; shownRequests[server] = all.size }
        }
        scripts.clear()
        notifications.activeNotifications.filter { seenNotifications.add(it.key + it.postTime) }.forEach {
            lines += "notification: " + it.notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " +
                    it.notification.extras.getCharSequence(Notification.EXTRA_TEXT)
        }
        if (ShadowToast.shownToastCount() > toasts) lines += "toast: ${ShadowToast.getTextOfLatestToast()}"
        toasts = ShadowToast.shownToastCount()
        ShadowDialog.getShownDialogs().filterIndexed { i, dialog -> dialog in openDialogs() || i >= dialogs && !dialog.isShowing }.forEach { dialog ->
            lines += (if (dialog.isShowing) "dialog: " else "dialog (closed): ") + views(dialog.window!!.decorView).filterIsInstance<TextView>()
                    .filter { it.text.isNotBlank() && (it.isShown || !dialog.isShowing) }.joinToString(" | ") { it.text }
        }
        dialogs = ShadowDialog.getShownDialogs().size
        return lines.map { it.replace(app.dataDir.path, "<app data>") }
    }

    /**
     * The app the share screen handed off to (the phone has Weibo, not WeChat) answers: `ok`, `cancel` or `error MESSAGE`,
     * with an intent to the share screen that carries Weibo's response.
     */
    private fun shared(code: String, message: String?) {
        val screen = stack.lastOrNull { it.activity is TCShareActivity } ?: return println("  (no share screen open)")
        val errCode = when (code) { "ok" -> BaseResponse.ERR_OK; "cancel" -> BaseResponse.ERR_CANCEL; else -> BaseResponse.ERR_FAIL }
        screen.controller.newIntent(Intent(app, TCShareActivity::class.java).putExtras(Bundle().also {
            BaseResponse(errCode, message, System.currentTimeMillis().toString()).toBundle(it)
        }))
    }

    /** Hands the backend stand-in what it serves from now on; files are copied from [stepDir] into [served]. */
    private fun serve(what: String, args: String) {
        val arg = args.split(' ')
        fun file(name: String) = File(stepDir, name).copyTo(File(served, File(name).name), true).name
        when (what) {
            "answer" -> backend.answers[arg[0]] = args.substringAfter(' ', "")
            "whitelist" -> backend.whitelist += arg[0]
            "splash" -> backend.splash += mapOf("adv_type" to "4", "view_type" to arg[2], "img_url" to backend.url("files/" + file(arg[0])),
                    "link_url" to arg[1])
            "h5" -> file(arg[0])
            "apk" -> backend.apk = BackendServer.Apk(file(arg[0]), arg[1], args.split(' ', limit = 3).getOrElse(2) { "" })
            "vest" -> backend.vestState = arg[0].toInt()
            else -> println("  ? unknown serve")
        }
    }

    /** What the stand-in server [server] (backend, statistics, push, fingerprint) has received, a line a request. */
    private fun requestLines(server: Int): List<String> {
        fun short(value: Any?) = value.toString().let { if (it.length > 40) it.take(40) + "…(${it.length})" else it }
        return when (server) {
            0 -> backend.received.map { "backend: ${it.method} ${it.path} " + it.params.entries.joinToString(" ") { (k, v) -> "$k=${short(v)}" } }
            1 -> stat.requests.map { "statistics: " + short(it) }
            2 -> stat.documents.map { doc -> "statistics report: " + doc.keys().asSequence().joinToString(", ") { key ->
                key + ((doc.opt(key) as? JSONArray)?.let { list -> (0 until list.length()).map { list.optJSONObject(it)?.optString("key") } } ?: "")
            } }
            3 -> push.received.map { "push: op ${it.op} ${it.props}" }
            else -> FingerprintServer.received.map { "fingerprint: " + short(it) }
        }
    }

    /** Runs the app until [done] (at most [millis]); whether it is done. */
    fun until(millis: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) settle(100)
        return done()
    }

    /** Runs the app until the page callback [callback] gets an answer (at most 10 s); the answer, or null. */
    fun answerTo(callback: String): String? = if (until { callback in answers }) answers[callback] else null

    private fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Runs the app for [millis]: the main looper and its clock, the activities and services it starts, the ones that finish. */
    fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            stack.lastOrNull { it.activity.isFinishing }?.let { close(it) }
            while (true) {
                val next = anyActivity?.let { shadowOf(it).nextStartedActivityForResult } ?: break // the app's, from any context
                start(next.intent, next.requestCode)
            }
            generateSequence { shadowOf(app).nextStartedService }.toList().forEach { intent ->
                app.packageManager.resolveService(intent, 0)?.serviceInfo?.takeIf { it.packageName == app.packageName }?.let {
                    Robolectric.buildService(Class.forName(it.name).asSubclass(Service::class.java), intent).create().startCommand(0, 1)
                }
            }
            while (js.isNotEmpty()) Uri.decode(js.removeAt(0)).let { script ->
                scripts += script
                Regex("""\.callback\('([^']*)',null,'(.*)'\)$""").find(script)?.let { answers[it.groupValues[1]] = it.groupValues[2] }
            }
        }
    }

    private fun start(intent: Intent, requestCode: Int) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            println("  (opens outside the app: $intent" + (intent.data?.let { " data $it" } ?: "") + ")")
            outside += intent
            if (requestCode >= 0) stack.lastOrNull { !it.activity.isFinishing }?.let { asking = it to intent; it.controller.pause() }
            return
        }
        val cls = Class.forName(info.name).asSubclass(Activity::class.java)
        val existing = stack.indexOfLast { it.activity.javaClass == cls }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && existing >= 0) {
            while (stack.size > existing + 1) close(stack.last())
            stack[existing].controller.pause().newIntent(intent).resume()
            return
        }
        stack.lastOrNull()?.controller?.pause()
        stack += Screen(Robolectric.buildActivity(cls, intent).setup(), requestCode)
        anyActivity = stack.last().activity
    }

    /** Ends [screen]; when it was on top, the one below gets its result and comes back (all but the top are paused). */
    private fun close(screen: Screen) {
        val top = stack.last() === screen
        stack.remove(screen)
        if (top) stack.lastOrNull().let { below ->
            screen.controller.pause()
            if (below != null && screen.requestCode >= 0) shadowOf(below.activity).callOnActivityResult(screen.requestCode,
                    shadowOf(screen.activity).resultCode, shadowOf(screen.activity).resultIntent)
            below?.controller?.resume()
        }
        screen.controller.stop().destroy()
    }

    /** As the system's permission dialog answers: grants or refuses all it asks for, and the asking activity gets the result. */
    private fun answerPermissions(grant: Boolean) {
        val names = asking?.second?.takeIf { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
                ?.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: return println("  (no permission request open)")
        if (grant) shadowOf(app).grantPermissions(*names) else shadowOf(app).denyPermissions(*names)
        if (android.Manifest.permission.REQUEST_INSTALL_PACKAGES in names) shadowOf(app.packageManager).setCanRequestPackageInstalls(grant) // the phone's setting
        answer(Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        IntArray(names.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }))
    }

    /** The outside activity ends with [code] and [data]: the screen that opened it gets them and comes back. */
    private fun answer(code: Int, data: Intent?) {
        val (screen, intent) = asking ?: return println("  (nothing outside the app is open)")
        asking = null
        shadowOf(screen.activity).receiveResult(intent, code, data)
        if (!screen.activity.isFinishing) screen.controller.resume()
    }

    /** A URI of a step; a relative `file:` one names a file in [stepDir]. */
    private fun stepUri(uri: String) =
            if (uri.startsWith("file:") && !uri.startsWith("file:/")) Uri.fromFile(File(stepDir, uri.substring(5))) else Uri.parse(uri)

    /** Puts in the JSON each `$CALLBACK.FIELD` from the answer that callback got (a field of its data, else of the answer). */
    private fun withAnswers(json: String) = Regex("""\$(\w+)\.(\w+)""").replace(json) { match ->
        val answer = answers[match.groupValues[1]]?.let(::JSONObject) ?: return@replace match.value
        (answer.optJSONObject("data")?.opt(match.groupValues[2]) ?: answer.opt(match.groupValues[2]) ?: match.value).toString()
    }

    private fun topWebViews() = stack.lastOrNull()?.let { views(it.activity.window.decorView) }.orEmpty()
            .filterIsInstance<WebView>().filter { it.isShown }

    /** A deep link the manifest takes starts its activity; any other URL is followed as a link tapped in the page. */
    private fun open(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        if (app.packageManager.resolveActivity(intent, 0) != null) return app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val web = topWebViews().firstOrNull() ?: return println("  (no page to follow the link in)")
        if (shadowOf(web).webViewClient?.shouldOverrideUrlLoading(web, uri) != true) web.loadUrl(uri)
    }

    /** The dialogs open over the screen on top (a dialog of a screen below is hidden behind it). */
    private fun openDialogs() = ShadowDialog.getShownDialogs().filter { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity }.let { it == null || it === top }
    }

    /** The shown view with that id name, or with that text: in the open dialog first, then on the screen on top. */
    fun shownView(name: String): View? {
        val id = listOf(app.resources.getResourcePackageName(R.id.tool_bar), "android").map { app.resources.getIdentifier(name, "id", it) }
                .firstOrNull { it != 0 }
        val roots = openDialogs().reversed().map { it.window!!.decorView } +
                listOfNotNull(stack.lastOrNull()?.activity?.window?.decorView)
        return roots.flatMap(::views).firstOrNull { it.isShown && (if (id != null) it.id == id else (it as? TextView)?.text?.toString() == name) }
    }

    /** Clicks the view; an item of a list (named by its text) is clicked as its list clicks it. */
    private fun tap(name: String) {
        val view = shownView(name) ?: return println("  (no view $name shown)")
        val item = generateSequence(view) { it.parent as? View }.zipWithNext().firstOrNull { it.second is AdapterView<*> }
        if (item == null) view.performClick() else (item.second as AdapterView<*>).let { list ->
            list.performItemClick(item.first, list.getPositionForView(item.first), list.getItemIdAtPosition(list.getPositionForView(item.first)))
        }
    }

    /**
     * An uncaught exception on a thread of the app, as a bug throws one: the app's crash handler runs. Its exit ends
     * the app's process (here: the app's activities are gone); the crash logs it left on the external storage are shown.
     */
    private fun crash(message: String) {
        var exit: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status").also { exit = status }
        })
        try {
            thread(name = "crash") { throw IllegalStateException(message) }.join()
        } finally {
            System.setSecurityManager(null)
        }
        exit?.let { println("  (the app's process exits: $it)"); stack.clear() }
        android.os.Environment.getExternalStorageDirectory().walk().filter { it.isFile && it.name.startsWith("crash") }.forEach {
            println("  crash log ${it.name}: " + it.readLines().filter { line -> "Exception" in line }.joinToString(" / "))
        }
    }

    /**
     * What the page's own content makes WebView do (README: `page`): the WebView on screen calls the clients the app set on
     * it, with the page's title, a failed load, its file input, its location prompt, its `prompt()` or its full-screen video.
     */
    private fun page(what: String, arg: String) {
        val web = topWebViews().firstOrNull() ?: return println("  (no page on screen)")
        val chrome = shadowOf(web).webChromeClient ?: return println("  (the page has no WebChromeClient)")
        val url = web.url ?: ""
        when (what) {
            "title" -> chrome.onReceivedTitle(web, arg)
            "fails" -> shadowOf(web).webViewClient?.onReceivedError(web, mainFrameRequest(url), object : WebResourceError() {
                override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
                override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
            })
            "file" -> chrome.onShowFileChooser(web, { uris -> pageFiles += uris?.joinToString().orEmpty().ifEmpty { "(nothing)" } },
                    object : WebChromeClient.FileChooserParams() {
                        override fun getMode() = MODE_OPEN
                        override fun getAcceptTypes() = arrayOf(arg)
                        override fun isCaptureEnabled() = false
                        override fun getTitle() = null
                        override fun getFilenameHint() = null
                        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType(arg)
                    }).let { if (!it) println("  (the app does not take the file input)") }
            "location" -> Uri.parse(url).let { it.scheme + "://" + it.authority.orEmpty() }.let { origin ->
                locationPrompt = origin to false
                chrome.onGeolocationPermissionsShowPrompt(origin) { allowedOrigin, allow, _ -> locationPrompt = allowedOrigin to allow }
            }
            "prompt" -> {
                val message = "call://" + arg.substringBefore(' ').substringAfter('.') + "('" + withAnswers(arg.substringAfter(' ', "")) + "')"
                if (!chrome.onJsPrompt(web, url, message, "", JsPromptResult {})) println("  (the prompt is not taken: WebView shows it)")
            }
            "video" -> if (arg == "end") chrome.onHideCustomView() else chrome.onShowCustomView(View(web.context).also { video = it }) {}
            else -> println("  ? unknown page step")
        }
    }

    /** As WebView calls an @JavascriptInterface method: on its own thread, on the object the app added under [name]. */
    private fun callBridge(name: String, json: String) {
        val target = topWebViews().firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface(name.substringBefore('.')) }
                ?: return println("  (no bridge ${name.substringBefore('.')} in the page)")
        val method = target.javaClass.methods.firstOrNull {
            it.name == name.substringAfter('.') && it.isAnnotationPresent(JavascriptInterface::class.java) && it.parameterCount == 1
        } ?: return println("  (no bridge method $name)")
        val bridge = thread(name = "JavaBridge") {
            try {
                method.invoke(target, json)?.let { println("  returned: $it") }
            } catch (e: java.lang.reflect.InvocationTargetException) {
                println("  threw: ${e.targetException}")
            }
        }
        while (bridge.isAlive) settle(100)
    }
}
