package com.qihoo.qihooloannavigation.debug

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.appScope.di.freshAppComponent
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class DebugSettingActivityTest {
    private val component = freshAppComponent()

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun zip(file: File, entry: String) =
            ZipOutputStream(file.outputStream()).use { it.putNextEntry(ZipEntry(entry)); it.write(1); it.closeEntry() }

    /** Taps "load H5 from a file" and returns the chosen file from the picker; waits for [done]. */
    private fun loadH5From(file: File, done: () -> Boolean) {
        shadowOf(component.context() as Application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(DebugSettingActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tv_press_to_load_h5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor(done)
    }

    @Test
    fun anH5PackageFromAFileIsUnzippedIntoTheH5Root() {
        val file = File(component.context().cacheDir, "miaojie_h5_debug_20190101000000.zip")
        zip(file, "debug.html")
        val configs = component.envManager().configs
        loadH5From(file) { configs.localH5Version == "20190101000000" }
        assertEquals("20190101000000", configs.localH5Version)
        assertTrue(File(component.h5ResManager().getH5RootDir(), "debug.html").isFile)
    }

    @Test
    fun aFileWithoutAVersionIsRefusedWithAToast() {
        val file = File(component.context().cacheDir, "notes.zip").apply { writeText("x") }
        loadH5From(file) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请选择正确h5资源文件！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun forcingAnUpgradeFromAUrlInstallsThatPackage() {
        val file = File(component.context().cacheDir, "served.zip").apply { zip(this, "online.html") }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(200, file.length()); it.responseBody.use { out -> out.write(file.readBytes()) } }
            start()
        }
        try {
            val activity = Robolectric.buildActivity(DebugSettingActivity::class.java).setup().get()
            activity.findViewById<EditText>(R.id.et_h5_online_location)
                    .setText("http://127.0.0.1:${server.address.port}/miaojie_h5_online_20210101000000.zip")
            activity.findViewById<TextView>(R.id.tv_press_force_upgrade_h5).performClick()
            val configs = component.envManager().configs
            waitFor { configs.localH5Version == "20210101000000" }
            assertEquals("20210101000000", configs.localH5Version)
            assertTrue(File(component.h5ResManager().getH5RootDir(), "online.html").isFile)
        } finally {
            server.stop(0)
        }
    }
}
