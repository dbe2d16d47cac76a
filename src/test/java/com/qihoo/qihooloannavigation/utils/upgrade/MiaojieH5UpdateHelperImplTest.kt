package com.qihoo.qihooloannavigation.utils.upgrade

import android.app.Activity
import android.os.Looper
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.appScope.di.freshAppComponent
import com.qihoo.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class MiaojieH5UpdateHelperImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start(18080) // the manifest's MIAOJIE_BASE_URL

    @After
    fun tearDown() = server.stop()

    @Test
    fun aNewerH5PackageOnTheBackendIsDownloadedAndInstalled() {
        val component = freshAppComponent()
        server.folder = File(app.cacheDir, "backend").apply { mkdirs() }
        ZipOutputStream(File(server.folder, "miaojie_h5_online_20300101000000.zip").outputStream()).use {
            it.putNextEntry(ZipEntry("upgraded.html")); it.write(1); it.closeEntry()
        }

        // after the first render the home screen of a package without the shadow vest checks its H5 this way
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        component.vestHelper().startVest(home)
        val configs = component.envManager().configs
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (configs.localH5Version == "20300101000000") break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("20300101000000", configs.localH5Version)
        assertTrue(File(component.h5ResManager().getH5RootDir(), "upgraded.html").isFile)
        // and the home page is opened again, from the new package
        assertEquals(MiaojieWebNaviHomeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
