package com.qihoo.qihooloannavigation

import android.net.Uri
import android.webkit.JsPromptResult
import android.webkit.WebView
import android.widget.TextView
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** What a page's own content makes WebView do (the `page` steps), played on the started app's pages. */
class PageContentJobsTest : JobTest() {
    private val player = AppPlayer.launched(files)
    private val container = """js miaojie.forward {"data":{"url":"https://m.example.com/loan"}}"""
    private val safePage = """js miaojie.openSafeWindow {"data":{"url":"https://m.example.com/safe"}}"""

    private fun title() = (player.shownView("tv_title") as TextView).text.toString()

    private fun reportAfter(vararg steps: String) = player.steps(*steps).let { player.report() }

    @Test
    fun thePagesTitleShowsAndAnUnopenablePageIsNamedAfterTheApp() {
        player.steps("page title 我的首页")
        assertEquals("我的首页", title())
        player.steps("page title 网页无法打开")
        assertEquals(player.app.getString(R.string.app_name), title())
        player.steps(container, "page title 借款")
        assertTrue(player.top is MiaojieWebContainerActivity && title() == "借款")
        player.steps("back", safePage, "page title 安全页")
        assertTrue(player.top is MiaojieSafeWebActivity && title() == "安全页")
    }

    @Test
    fun aFailedHomePageFetchesTheServedH5PackageAndReloadsAndAFailedRemotePageShowsTheError() {
        val reloaded = { player.until { AppPlayer.reloaded.isNotEmpty() }.also { AppPlayer.reloaded.clear() } }
        val asked = AppPlayer.backend.received.size
        player.steps("page fails") // nothing served: the downloading screen goes away again
        assertTrue(reloaded() && AppPlayer.backend.received.drop(asked).any { it.params["version"] == "-1" })
        assertNull(player.shownView("container_upgrade_h5_when_no_page"))

        player.relaunch()
        ZipOutputStream(File(files, "miaojie_h5_release_20200101000000.zip").outputStream()).use {
            it.putNextEntry(ZipEntry("index.html")); it.write("<title>2020</title>".toByteArray())
        }
        player.steps("serve h5 miaojie_h5_release_20200101000000.zip", "page fails")
        assertTrue(reloaded() && "2020" in File(player.app.filesDir, "h5ResourceHome/miaojie/index.html").readText())

        player.steps(container, "page fails")
        assertNotNull(player.shownView("img_network_err"))
    }

    @Test
    fun thePagesFileInputGetsThePickedFileOrNothing() {
        File(files, "photo.png").writeBytes(byteArrayOf(1))
        val received = reportAfter("page file image/*", "pick file:photo.png", "page file image/*", "cancel").filter { it.startsWith("page file:") }
        assertEquals(listOf("page file: " + Uri.fromFile(File(files, "photo.png")), "page file: (nothing)"), received)
    }

    @Test
    fun thePageGetsTheLocationOnlyOnceThePermissionIsGranted() {
        assertTrue("page location: file:// not allowed" in reportAfter("page location", "deny"))
        assertTrue("page location: file:// allowed" in reportAfter("tap 取消", "page location", "allow"))
    }

    @Test
    fun thePromptCallsOnlyTheBridgesJavascriptInterfaceMethods() {
        player.steps("""page prompt miaojie.setStorage {"callback":"stored","data":{"key":"city","value":"上海"}}""",
                """page prompt miaojie.getStorage {"callback":"read","data":{"key":"city"}}""")
        assertEquals("上海", JSONObject(player.answerTo("read")!!).getJSONObject("data").getString("value"))

        val web = player.shownView("webView") as WebView
        val chrome = shadowOf(web).webChromeClient!!
        for (message in listOf("call://access\$setCallbackName\$cp('x')", "setStorage('{}')", "call://setStorage(")) {
            assertFalse(message, chrome.onJsPrompt(web, web.url, message, "", JsPromptResult {}))
        }
    }

    @Test
    fun aVideoGoesFullScreenAndLeavesItWhenItEndsOrOnBackInTheSafePage() {
        val fullScreen = "video: full screen in container_full (landscape)"
        assertTrue(fullScreen in reportAfter(container, "page video"))
        assertTrue(reportAfter("page video end").none { it.startsWith("video:") })

        assertTrue(fullScreen in reportAfter("back", safePage, "page video"))
        assertTrue(reportAfter("back").none { it.startsWith("video:") } && player.top is MiaojieSafeWebActivity)
    }
}
