package com.qihoo.qihooloannavigation.activity.naviHome

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity
import com.qihoo.qihooloannavigation.appScope.di.freshAppComponent
import com.qihoo.qihooloannavigation.fragment.splash.MiaojieSplashFragment
import com.qihoo.qihooloannavigation.service.MiaojieAppStartupIntentService
import com.qihoo.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MiaojieWebNaviHomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private var component = freshAppComponent()
    private var backend: BackendServer? = null

    @After
    fun tearDown() {
        backend?.stop()
    }

    /** Starts the activity the launcher starts, as the launcher does. */
    private fun launch(): MiaojieWebNaviHomeActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() } as MiaojieWebNaviHomeActivity
    }

    private fun homePage() = "file://${component.h5ResManager().getH5RootDir()}/index.html"

    private fun loadedUrl(home: Activity) = shadowOf(home.findViewById<WebView>(R.id.webView)).lastLoadedUrl

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue(condition())
    }

    @Test
    fun theFirstLaunchShowsTheIntroInstallsTheBundledH5LoadsTheHomePageAndStartsTheStartupService() {
        val server = BackendServer().start(18080).also { backend = it } // the manifest's MIAOJIE_BASE_URL
        val home = launch()

        val intro = shadowOf(home).nextStartedActivityForResult
        assertEquals(MiaojieIntroActivity::class.java.name, intro.intent.component?.className)
        assertTrue(File(component.h5ResManager().getH5RootDir(), "index.html").isFile)
        assertEquals("20190801000000", component.envManager().configs.localH5Version)
        assertEquals(homePage(), loadedUrl(home))
        assertEquals(MiaojieAppStartupIntentService::class.java.name, shadowOf(app).nextStartedService?.component?.className)

        shadowOf(home).receiveResult(intro.intent, Activity.RESULT_OK, null) // the intro ends: the render is finished
        waitFor { server.received.any { it.path == "/resource/h5/upgrade" } }
    }

    @Test
    fun withTheBackendDownTheHomePageStillLoadsFromTheBundledPackage() {
        val home = launch() // nothing listens on the backend's port

        assertEquals(homePage(), loadedUrl(home))
        assertTrue(File(component.h5ResManager().getH5RootDir(), "index.html").isFile)
    }

    @Test
    fun theSecondLaunchShowsTheDefaultSplashInsteadOfTheIntroAndKeepsTheInstalledH5() {
        val first = launch()
        assertEquals(MiaojieIntroActivity::class.java.name, shadowOf(first).nextStartedActivity?.component?.className)
        first.finish()
        val index = File(component.h5ResManager().getH5RootDir(), "index.html").apply { writeText("as installed") }
        component = freshAppComponent() // a new process: the component reads what the first one saved

        val home = launch()
        assertNull(shadowOf(home).nextStartedActivity)
        val splash = home.supportFragmentManager.findFragmentById(R.id.splash_fragment_container) as MiaojieSplashFragment
        assertEquals(R.drawable.commonvest_splash, shadowOf(splash.view!!.findViewById<ImageView>(R.id.iv_splash).drawable).createdFromResId)
        assertEquals("as installed", index.readText())
        assertEquals(homePage(), loadedUrl(home))

        waitFor { home.supportFragmentManager.findFragmentById(R.id.splash_fragment_container) == null } // after 2 s
        assertEquals(View.GONE, home.findViewById<View>(R.id.splash_fragment_container).visibility)
    }
}
