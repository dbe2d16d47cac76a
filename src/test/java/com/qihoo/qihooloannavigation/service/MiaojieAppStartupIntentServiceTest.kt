package com.qihoo.qihooloannavigation.service

import android.content.Intent
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import com.qihoo.qihooloannavigation.appScope.di.freshAppComponent
import com.qihoo.qihooloannavigation.utils.ThirdPartySecurityHelper
import com.qihoo.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MiaojieAppStartupIntentServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start(18080) // the manifest's MIAOJIE_BASE_URL

    @After
    fun tearDown() = server.stop()

    @Test
    fun fetchesAndCachesTheSplashAdAndSavesTheDownloadWhitelist() {
        freshAppComponent() // the component of this test's Application, as the service gets it
        server.folder = File(app.cacheDir, "backend").apply { mkdirs(); File(this, "ad.png").writeBytes(byteArrayOf(1, 2, 3)) }
        server.splash += mapOf("adv_type" to "4", "view_type" to "1", "img_url" to server.url("files/ad.png"), "link_url" to "https://m.example.com/ad")
        server.whitelist += "dl.example.com"

        val intent = Intent(app, MiaojieAppStartupIntentService::class.java)
        Robolectric.buildService(MiaojieAppStartupIntentService::class.java, intent).create().startCommand(0, 1)

        val component = AppInjectHelper.getInstance(app).appComponent
        val splash = component.splashHelper()
        val logUrl = { component.prefHelper().get("pref_key_safe_statistic_url", "") }
        for (i in 0 until 100) {
            splash.clearSplashInfo() // reread what was saved
            if (splash.shouldShowSplash() && ThirdPartySecurityHelper.isHostPermitted(app, "https://dl.example.com/a.apk") && logUrl() != "") break
            Thread.sleep(50)
        }
        assertEquals("https://m.example.com/ad", splash.getSplashInfo()?.link_url)
        assertTrue(splash.shouldShowSplash()) // its image is cached
        assertTrue(ThirdPartySecurityHelper.isHostPermitted(app, "https://dl.example.com/a.apk"))
        assertFalse(ThirdPartySecurityHelper.isHostPermitted(app, "https://other.example.com/a.apk"))
        assertEquals(server.url(BackendServer.EVENTS), logUrl())
    }
}
