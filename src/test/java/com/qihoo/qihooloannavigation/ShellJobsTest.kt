package com.qihoo.qihooloannavigation

import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import jdk.security.jarsigner.JarSigner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipFile

/** The shadow-vest shell (com.qihoo.billkeeper) that the same code builds: its start follows the backend's vest state. */
class ShellJobsTest : JobTest() {
    private val player = AppPlayer.launched(files, "com.qihoo.billkeeper")
    private val backend = AppPlayer.backend
    private val userAgent get() = AppInjectHelper.getInstance(player.app).appComponent.envManager().configs.userAgentAppendix.split(" ")

    @Test
    fun rainyShowsTheVestAndSunnyTheRealPagesWithTheApkUpgrade() {
        player.steps("serve vest -1")
        player.relaunch() // after the splash the app asks the backend for its vest state
        assertTrue(player.until { userAgent.contains("REAL_INVALID") })

        File(files, "miaojie.apk").writeText("an APK signed by someone else")
        player.steps("serve vest 1", "serve apk miaojie.apk 1.1.0 修复问题")
        player.relaunch()
        assertTrue(player.until { "dialog: 发现最新版本 | 修复问题 | 暂不更新 | 立即更新" in player.report() })
        assertFalse(userAgent.contains("REAL_INVALID"))
        val asked = backend.received.size
        player.steps("tap tv_btn_left") // declined: the H5 check follows
        assertTrue(player.until { backend.received.drop(asked).any { it.path == "/resource/h5/upgrade" } })

        player.relaunch()
        assertTrue(player.until { player.report().any { it.startsWith("dialog: 发现最新版本") } })
        player.steps("tap tv_btn_right")
        assertTrue(player.until { backend.received.any { it.path == "/files/miaojie.apk" } })
        assertTrue(player.until { ShadowToast.getTextOfLatestToast() == "网络错误" }) // refused: nothing is handed to the installer
        assertTrue(player.outside.isEmpty())
    }

    /** An APK of the shell at [version], signed with the project's key as `jarsigner` signs it (README). */
    private fun signedApk(name: String, version: String) {
        val manifest = File(files, "AndroidManifest.xml").apply { writeText("""<manifest xmlns:android="http://schemas.android.com/apk/res/android"""" +
                """ package="com.qihoo.billkeeper" android:versionName="$version"/>""") }
        val unsigned = File(files, "unsigned.apk")
        ProcessBuilder("aapt", "package", "-f", "-M", manifest.path, "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", unsigned.path)
                .inheritIO().start().waitFor()
        ZipFile(unsigned).use { apk -> File(files, name).outputStream().use { JarSigner.Builder(SigningKey.entry).build().sign(apk, it) } }
    }

    @Test
    fun anApkSignedWithTheProjectsKeyGoesToTheInstallerAndIsInstalledAgainWithoutADownload() {
        signedApk("miaojie-2.0.0.apk", "2.0.0")
        player.steps("serve vest 1", "serve apk miaojie-2.0.0.apk 2.0.0 修复问题")
        val installs = { player.outside.filter { it.type == "application/vnd.android.package-archive" }.map { it.dataString } }
        shadowOf(player.app.packageManager).setCanRequestPackageInstalls(true) // the shell here can't ask: the phone allows its installs
        for (count in 1..2) {
            player.relaunch()
            assertTrue(player.until { player.report().any { it.startsWith("dialog: 发现最新版本") } })
            player.steps("tap tv_btn_right")
            assertTrue(player.until { installs().size == count })
            player.steps("tap tv_btn_left")
        }
        assertEquals("content://com.qihoo.qihooloannavigation.fileprovider/download/miaojie.apk", installs().distinct().single())
        assertEquals(1, backend.received.count { it.path == "/files/miaojie-2.0.0.apk" })
    }
}
