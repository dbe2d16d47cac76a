package com.qihoo.qihooloannavigation

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.qihoo.qihooloannavigation.widget.TCWebToolbar
import com.qihoo.stub.BackendServer
import com.qihoo.stub.FingerprintServer
import com.qihoo.stub.PushServer
import com.qihoo.stub.StatServer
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
        val posted = HashMap<String, String>()

        /** Before the Application boots: it starts the push client and statistics at once. */
        fun startServers() {
            backend.start(port("MIAOJIE_BASE_URL")); stat.start(port("DC_UPLOAD_URL"))
            push.start(port("QPUSH_SERVER")); FingerprintServer.start(port("com.ralvetec.client.DFP_URL"))
        }

        fun stopServers() { backend.stop(); stat.stop(); push.stop(); FingerprintServer.stop() }
    }

    /** A WebView that loads pages as a real one reports them (page callbacks) and keeps the JavaScript run in it. */
    @Implements(WebView::class)
    class PageWebView : ShadowWebView() {
        init { performSuccessfulPageLoadClientCallbacks() }

        @Implementation
        override fun loadUrl(url: String) { if (url.startsWith("javascript:")) js += url else super.loadUrl(url) }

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
    private var anyActivity: Activity? = null
    private var toasts = 0
    private var messageId = 1L

    val top: Activity? get() = stack.lastOrNull()?.activity

    init {
        ShadowStatFs.registerStats("/", 262144, 262144, 262144) // as on a device: free disk space, the app's icon,
        RuntimeEnvironment.getTempDirectory().createIfNotExists("sdcard").let { // public folders (DCIM) on the external storage
            ShadowEnvironment.setExternalStorageDirectory(it); ShadowEnvironment.setExternalStoragePublicDirectory(it)
        }
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, app.getDrawable(app.applicationInfo.icon))
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, phone)
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, phone)
        js.clear()
    }

    /** Taps the app's icon. */
    fun launch() = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)

    /** Plays one step of the start command (README). */
    fun play(line: String) {
        val (word, rest) = (line.split(Regex("\\s+"), 2) + "").let { it[0] to it[1] }
        when (word) {
            "open" -> open(rest)
            "tap" -> tap(rest)
            "js" -> callBridge(rest.substringBefore(' '), withAnswers(rest.substringAfter(' ', "")))
            "back" -> ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.onBackPressed()
                    ?: stack.lastOrNull()?.activity?.onBackPressed()
            "push" -> push.push(messageId++, rest.substringAfter(' ', ""), rest.substringBefore(' '))
            "wait" -> settle((rest.toDouble() * 1000).toLong())
            "allow", "deny" -> answerPermissions(word == "allow")
            "pick" -> answer(Activity.RESULT_OK, Intent().setData(stepUri(rest)))
            "cancel" -> answer(Activity.RESULT_CANCELED, null)
            "contact" -> rest.split(' ').let { phone.addContact(it[0], it[1]) }
            "call" -> rest.split(' ').let { phone.addCall(it[0], it[1], it[2].toInt(), it[3].toLong()) }
            "location" -> rest.split(' ').let { (lat, lng) ->
                shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
                        .apply { latitude = lat.toDouble(); longitude = lng.toDouble(); time = System.currentTimeMillis() })
            }
            else -> println("  ? unknown step")
        }
    }

    /** What a person sees now, and the JavaScript run in the pages since the last report. */
    fun report(): List<String> {
        val lines = ArrayList<String>()
        lines += "activity: ${top?.javaClass?.simpleName ?: "(none: the app is closed)"}"
        val shown = top?.let { views(it.window.decorView) }.orEmpty().filter { it.isShown }
        shown.filterIsInstance<TCWebToolbar>().forEach { bar ->
            lines += "toolbar: " + views(bar).filter { it.isShown && it.id != View.NO_ID && (it is ImageView || it is TextView && it.text.isNotBlank()) }
                    .joinToString(" | ") { app.resources.getResourceEntryName(it.id) + ((it as? TextView)?.let { text -> " " + text.text } ?: "") }
        }
        shown.filterIsInstance<WebView>().forEach { web ->
            lines += "web: " + (web.url ?: "(no page)").replace(app.dataDir.path, "<app data>") + (posted[web.url]?.let { " (posted $it)" } ?: "")
        }
        scripts.forEach { lines += "js: $it" }
        scripts.clear()
        if (ShadowToast.shownToastCount() > toasts) lines += "toast: ${ShadowToast.getTextOfLatestToast()}"
        toasts = ShadowToast.shownToastCount()
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            lines += "dialog: " + views(dialog.window!!.decorView).filterIsInstance<TextView>()
                    .filter { it.isShown && it.text.isNotBlank() }.joinToString(" | ") { it.text }
        }
        return lines
    }

    /** Runs the app until the page callback [callback] gets an answer (at most [millis]); the answer, or null. */
    fun answerTo(callback: String, millis: Long = 10000): String? {
        val end = System.currentTimeMillis() + millis
        while (callback !in answers && System.currentTimeMillis() < end) settle(100)
        return answers[callback]
    }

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
            println("  (opens outside the app: $intent)")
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

    private fun tap(name: String) {
        val id = listOf(app.packageName, "android").map { app.resources.getIdentifier(name, "id", it) }.firstOrNull { it != 0 }
                ?: return println("  (no id $name)")
        val roots = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } +
                listOfNotNull(stack.lastOrNull()?.activity?.window?.decorView)
        roots.firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf(View::isShown) }?.performClick() ?: println("  (no view $name shown)")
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
