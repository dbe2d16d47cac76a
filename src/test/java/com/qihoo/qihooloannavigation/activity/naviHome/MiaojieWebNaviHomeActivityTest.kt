package com.qihoo.qihooloannavigation.activity.naviHome

import android.content.Context
import android.os.Looper
import android.view.View
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class MiaojieWebNaviHomeActivityTest {

    private fun zip(vararg entries: Pair<String, ByteArray>): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { z -> entries.forEach { z.putNextEntry(ZipEntry(it.first)); z.write(it.second); z.closeEntry() } }
    }.toByteArray()

    /** The H5 package the app bundles as assets/miaojie_local_resource/<a>_h5_<b>_<14 digits>.zip */
    private fun bundleH5(context: Context, version: String) {
        val apk = File(context.cacheDir, "bundled_h5.apk")
        apk.writeBytes(zip("assets/miaojie_local_resource/miaojie_h5_local_$version.zip" to
                zip("index.html" to "<html>home</html>".toByteArray())))
        context.assets.addAssetPath(apk.path)
    }

    @Test
    fun startsWithoutAVestShowingTheSplashAndInstallsTheNewerBundledH5() {
        val component = AppInjectHelper.getInstance(RuntimeEnvironment.getApplication()).appComponent
        bundleH5(component.context(), "29991231235959") // newer than any package installed before

        // no host vest config (EmptyVestConfigs): no intro, the default splash shows and closes
        val activity = Robolectric.buildActivity(MiaojieWebNaviHomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotEquals(MiaojieIntroActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.splash_fragment_container).visibility)
        val root = component.h5ResManager().getH5RootDir()
        assertTrue(File(root, "index.html").isFile)
        assertEquals("29991231235959", component.envManager().configs.localH5Version)
    }
}
