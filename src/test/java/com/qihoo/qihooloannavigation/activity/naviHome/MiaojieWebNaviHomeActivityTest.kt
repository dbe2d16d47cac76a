package com.qihoo.qihooloannavigation.activity.naviHome

import android.os.Looper
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity
import com.qihoo.qihooloannavigation.appScope.di.freshAppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MiaojieWebNaviHomeActivityTest {
    private val component = freshAppComponent()

    @Test
    fun theFirstLaunchShowsTheIntroAndInstallsTheBundledH5() {
        val activity = Robolectric.buildActivity(MiaojieWebNaviHomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MiaojieIntroActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(File(component.h5ResManager().getH5RootDir(), "index.html").isFile)
        assertEquals("20190801000000", component.envManager().configs.localH5Version)
    }
}
