package com.qihoo.qihooloannavigation

import android.content.Intent
import android.widget.TextView
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import com.qihoo.qihooloannavigation.debug.DebugSettingActivity
import com.qihoo.qihooloannavigation.debug.NativeTestActivity
import com.qihoo.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/** The jobs that rest on the backend, the statistics and the debug build, played on the started app. */
class BackendJobsTest : JobTest() {
    private val player = AppPlayer.launched(files)
    private val backend = AppPlayer.backend
    private val configs get() = AppInjectHelper.getInstance(player.app).appComponent.envManager().configs

    private fun text(name: String) = (player.shownView(name) as TextView).text.toString()

    @Test
    fun thePagesProxyRequestsGetTheBackendsAnswerOrFail() {
        player.steps("""serve answer /api/quota {"quota":5000}""",
                """js miaojie.request {"callback":"post","data":{"url":"/api/quota","method":"POST","params":{"uid":"77"}}}""",
                """js miaojie.request {"callback":"get","data":{"url":"/api/quota","params":{"uid":"78"}}}""",
                """js miaojie.request {"callback":"none","data":{"url":"/api/none"}}""")
        assertEquals("""{"quota":5000}""" to """{"quota":5000}""", player.answerTo("post") to player.answerTo("get"))
        assertEquals(listOf("POST" to "77", "GET" to "78"), backend.received.filter { it.path == "/api/quota" }.map { it.method to it.params["uid"] })
        assertEquals("", player.answerTo("none"))
    }

    @Test
    fun theSplashAdIsCachedThenShownWithItsCountdownAndOpensItsLink() {
        ImageIO.write(BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB), "png", File(files, "ad.png"))
        player.steps("serve splash ad.png https://m.example.com/ad 1")
        player.relaunch() // fetches and caches it, behind the default splash
        assertTrue(backend.received.any { it.path == "/files/ad.png" })

        player.steps("back", "back", "launch") // the ad shows for 3 s
        assertTrue(player.shownView("iv_ad") != null && text("tv_count_down").matches(Regex("\\ds跳过")))
        player.steps("tap tv_count_down")
        assertNull(player.shownView("iv_ad"))

        player.steps("back", "back", "launch")
        player.steps("tap iv_ad")
        assertEquals("https://m.example.com/ad", (player.top as MiaojieSafeWebActivity).webView.get().url)
        player.steps("back")
        assertTrue(player.top is MiaojieWebNaviHomeActivity)
    }

    @Test
    fun pagesDownloadOnlyFromTheHostsTheBackendPermits() {
        player.steps("serve whitelist dl.example.com")
        player.relaunch()
        player.steps("download https://evil.example.com/a.apk", "download https://dl.example.com/a.apk")
        assertEquals(listOf("https://dl.example.com/a.apk"), player.outside.filter { it.action == Intent.ACTION_VIEW }.map { it.dataString })
    }

    @Test
    fun aNewerH5PackageIsInstalledOnceAndABrokenOneLeavesTheInstalledOne() {
        ZipOutputStream(File(files, "miaojie_h5_release_20200101000000.zip").outputStream()).use {
            it.putNextEntry(ZipEntry("index.html")); it.write("v2".toByteArray()); it.closeEntry()
        }
        File(files, "miaojie_h5_release_20210101000000.zip").writeText("not a zip")
        val asked = backend.received.size
        val fetched = { backend.received.drop(asked).count { it.path.startsWith("/files/miaojie_h5") } }
        player.steps("serve h5 miaojie_h5_release_20200101000000.zip")
        player.relaunch() // after the splash the app checks its H5
        val hint = player.app.getString(R.string.money_come_to_you) // the progress dialog comes and goes
        assertTrue(player.until { ShadowDialog.getShownDialogs().any { !it.isShowing && it.findViewById<TextView>(R.id.tv_hint)?.text == hint } })
        assertEquals("20200101000000", configs.localH5Version)
        val index = File(player.app.filesDir, "h5ResourceHome/miaojie/index.html")
        assertEquals("v2", index.readText())

        player.relaunch()
        player.settle(500)
        assertEquals(1, fetched())

        player.steps("serve h5 miaojie_h5_release_20210101000000.zip")
        player.relaunch()
        assertTrue(player.until { fetched() == 2 })
        player.settle(500)
        assertEquals("20200101000000" to "v2", configs.localH5Version to index.readText())
    }

    @Test
    fun eventsAndVisitsReachTheStatisticsAndTheSafePagePostsItsRequests() {
        val reports = AppPlayer.stat.documents.size
        player.steps("""js miaojie.onEvent {"data":{"eventId":"loan_click","params":{"from":"home"}}}""")
        assertTrue(player.until {
            val new = AppPlayer.stat.documents.drop(reports)
            new.any { "loan_click" in it.optJSONArray("event")?.toString().orEmpty() } && new.any { it.has("activity") }
        })

        player.steps("""js miaojie.openSafeWindow {"data":{"url":"https://pay.example.com/order","extra":{"from":"home"}}}""", "back")
        assertTrue(player.until { backend.received.any { it.path == BackendServer.EVENTS } })
        val events = backend.received.last { it.path == BackendServer.EVENTS }
        assertEquals("miaojie", events.params["appId"])
        assertTrue(events.params["data"]!!.isNotEmpty())
    }

    @Test
    fun theDebugBuildsSettingsSwitchTheEnvironmentAndOpenPages() {
        shadowOf(player.app.packageManager).getInternalMutablePackageInfo(player.app.packageName).applicationInfo!!.metaData
                .putString("MIAOJIE_ENV", "debug")
        player.relaunch()
        player.steps("tap tv_title")
        assertTrue(player.top is DebugSettingActivity)
        player.steps("tap rb_env_debug")
        assertEquals("http://test.api.example/gateway/", text("tv_base_url"))
        player.steps("tap rb_env_release", "tap sw_check_apk_upgrade")
        assertEquals(backend.url("") to "app及h5更新已关闭", text("tv_base_url") to text("tv_is_open_upgrade"))

        player.steps("type url_safe https://m.example.com/safe", "tap tv_press_to_enter_target_safe")
        assertEquals("https://m.example.com/safe", (player.top as MiaojieSafeWebActivity).webView.get().url)
        player.steps("back", "tap tv_force_upgrade_h5_on_next_start")
        assertEquals("-1", configs.localH5Version)

        player.steps("tap tv_press_to_enter_native_test", "tap cookie test")
        assertTrue(player.top is NativeTestActivity)
        assertEquals("{token=asdf, seckey=cccc}", ShadowToast.getTextOfLatestToast())
        player.steps("tap 活体检测")
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCrashInTheDebugBuildLeavesItsLog() {
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        com.qihoo.qihooloannavigation.debug.init(player.app) // as the debug build's Application does
        try {
            player.steps("crash boom")
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        val log = File(android.os.Environment.getExternalStorageDirectory(), "TJCrashLog").listFiles()!!.single()
        assertTrue(log.readText().contains("java.lang.IllegalStateException: boom"))
        assertEquals(null, player.top)
    }
}
