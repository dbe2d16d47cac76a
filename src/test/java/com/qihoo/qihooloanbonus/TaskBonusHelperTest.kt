package com.qihoo.qihooloanbonus

import android.app.Activity
import app.runtime.AdManager
import awe.jhg.rt.os.OffersBrowserConfig
import awe.jhg.rt.os.OffersManager
import awe.jhg.rt.os.OffersWallActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskBonusHelperTest {
    @Test
    fun wallIsConfiguredOnceOpenedForTheUserAndReportsItsExit() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TaskBonusHelper.initAds(app, "appId", "secret", false)
        AdManager.a(app).run { assertEquals(listOf("appId", "secret", false), listOf(appId, appSecret, debugMode)) }

        var exits = 0
        TaskBonusHelper.launch(host, "u1", "做任务", 0xff0096ff.toInt()) { exits++ }
        val wall = shadowOf(app).nextStartedActivity
        assertEquals(OffersWallActivity::class.java.name, wall.component!!.className)
        assertEquals("u1", wall.getStringExtra(OffersWallActivity.USER_ID))
        OffersBrowserConfig.getInstance(app).run { assertEquals(listOf("做任务", 0xff0096ff.toInt(), false), listOf(title, titleBgColor, flag)) }
        val offers = OffersManager.getInstance(app)
        assertEquals(listOf(true, 1), listOf(offers.flag, offers.started))
        assertEquals(0, exits)
        Robolectric.buildActivity(OffersWallActivity::class.java, wall).setup().get().finish()
        assertEquals(1, exits)

        TaskBonusHelper.launch(host, "u2", "other", 0)
        assertEquals(listOf("u2", 1), listOf(offers.userId, offers.started))
        TaskBonusHelper.release(host)
        TaskBonusHelper.launch(host, "u2", "other", 0)
        assertEquals("a launch after release starts the wall again", listOf(1, 2), listOf(offers.released, offers.started))
    }
}
