package com.qihoo.qihooloannavigation

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import com.qihoo.stub.BackendServer
import com.qihoo.stub.FingerprintServer
import com.qihoo.stub.PushServer
import com.qihoo.stub.StatServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * The README's start command, not a test (surefire's default includes skip it):
 * `mvn -B -q test -Dtest=StartApp -Dsteps=steps/example.txt`. Starts the stand-in servers on the manifest's ports,
 * boots the manifest's Application and launcher activity, plays the step file and prints what a person would see.
 * Steps: `open URI`, `tap ID`, `js NAME.METHOD JSON`, `back`, `push JUMPDATA TEXT`, `wait SECONDS`; `#` comments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartApp.PageWebView::class])
class StartApp {
    companion object {
        private val meta = Regex("""android:name="([^"]+)"\s+android:value="([^"]+)"""")
                .findAll(File("src/main/AndroidManifest.xml").readText()).associate { it.groupValues[1] to it.groupValues[2] }
        private fun port(key: String) = meta.getValue(key).substringAfterLast(':').takeWhile(Char::isDigit).toInt()
        val backend = BackendServer()
        val stat = StatServer()
        val push = PushServer()
        val js = CopyOnWriteArrayList<String>()

        @BeforeClass @JvmStatic
        fun startServers() { // before the Application boots: it starts the push client and statistics at once
            backend.start(port("MIAOJIE_BASE_URL")); stat.start(port("DC_UPLOAD_URL"))
            push.start(port("QPUSH_SERVER")); FingerprintServer.start(port("com.ralvetec.client.DFP_URL"))
        }

        @AfterClass @JvmStatic
        fun stopServers() { backend.stop(); stat.stop(); push.stop(); FingerprintServer.stop() }
    }

    /** A WebView that loads pages as a real one reports them (page callbacks) and keeps the JavaScript run in it. */
    @Implements(WebView::class)
    class PageWebView : ShadowWebView() {
        init { performSuccessfulPageLoadClientCallbacks() }

        @Implementation
        override fun loadUrl(url: String) { if (url.startsWith("javascript:")) js += url else super.loadUrl(url) }

        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) { js += script; super.evaluateJavascript(script, callback) }
    }

    private class Screen(val controller: ActivityController<out Activity>, val requestCode: Int) {
        val activity: Activity get() = controller.get()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Screen>()
    private var anyActivity: Activity? = null
    private var toasts = 0
    private var messageId = 1L

    @Test
    fun run() {
        ShadowStatFs.registerStats("/", 262144, 262144, 262144) // as on a device: free disk space, the app's icon
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, app.getDrawable(app.applicationInfo.icon))
        step("launch") { start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1) }
        File(System.getProperty("steps") ?: "steps/example.txt").readLines().map(String::trim)
                .filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
                    val (word, rest) = (line.split(Regex("\\s+"), 2) + "").let { it[0] to it[1] }
                    step(line) {
                        when (word) {
                            "open" -> open(rest)
                            "tap" -> tap(rest)
                            "js" -> callBridge(rest.substringBefore(' '), rest.substringAfter(' ', ""))
                            "back" -> ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.onBackPressed()
                                    ?: stack.lastOrNull()?.activity?.onBackPressed()
                            "push" -> push.push(messageId++, rest.substringAfter(' ', ""), rest.substringBefore(' '))
                            "wait" -> settle((rest.toDouble() * 1000).toLong())
                            else -> println("  ? unknown step")
                        }
                    }
                }
    }

    private fun step(title: String, action: () -> Unit) {
        println("> $title")
        action()
        settle(1000)
        val top = stack.lastOrNull()?.activity
        println("  activity: ${top?.javaClass?.simpleName ?: "(none: the app is closed)"}")
        top?.let { views(it.window.decorView) }.orEmpty().filterIsInstance<WebView>().filter { it.isShown }
                .forEach { println("  web: " + it.url.replace(app.dataDir.path, "<app data>")) }
        js.forEach { println("  js: $it") }
        js.clear()
        if (ShadowToast.shownToastCount() > toasts) println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            println("  dialog: " + views(dialog.window!!.decorView).filterIsInstance<TextView>()
                    .filter { it.isShown && it.text.isNotBlank() }.joinToString(" | ") { it.text })
        }
    }

    private fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Runs the app for [millis]: the main looper and its clock, the activities and services it starts, the ones that finish. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            while (true) {
                val next = anyActivity?.let { shadowOf(it).nextStartedActivityForResult } ?: break // the app's, from any context
                start(next.intent, next.requestCode)
            }
            generateSequence { shadowOf(app).nextStartedService }.toList().forEach { intent ->
                app.packageManager.resolveService(intent, 0)?.serviceInfo?.takeIf { it.packageName == app.packageName }?.let {
                    Robolectric.buildService(Class.forName(it.name).asSubclass(Service::class.java), intent).create().startCommand(0, 1)
                }
            }
            stack.lastOrNull { it.activity.isFinishing }?.let { close(it) }
        }
    }

    private fun start(intent: Intent, requestCode: Int) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) return println("  (opens outside the app: $intent)")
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
