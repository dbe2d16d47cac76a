package com.qihoo.qihooloannavigation

import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.io.File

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
}
