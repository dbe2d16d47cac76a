package com.qihoo.qihooloannavigation.sdkInterface

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.support.v4.content.LocalBroadcastManager
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class QHLoanNaviPushHelperTest {

    @Test
    fun pushPagesCarryTheHostsSrcAndToken() {
        val app = RuntimeEnvironment.getApplication()
        val content = """{"p":"https://m.example/loan?id=7","description":"new offer"}"""

        val received = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received += intent }
        }, IntentFilter(MiaojieConst.pushArrivedKey))

        QHLoanNaviPushHelper.onPushArrived(app, content, "host", "tok")
        ShadowLooper.idleMainLooper()
        // the token stays in the app: nothing goes to the other apps' receivers
        assertTrue(shadowOf(app).broadcastIntents.isEmpty())
        val broadcast = received.single()
        assertEquals(MiaojieConst.pushArrivedKey, broadcast.action)
        assertEquals("new offer", broadcast.getStringExtra(MiaojieConst.pushDescriptionKey))
        val arrived = Uri.parse(broadcast.getStringExtra(MiaojieConst.pushUrlKey))

        QHLoanNaviPushHelper.onPushClicked(app, content, "host", "tok")
        val clicked = Uri.parse(shadowOf(app).nextStartedActivity.getStringExtra("url"))

        for (url in listOf(arrived, clicked)) {
            assertEquals("7", url.getQueryParameter("id"))
            assertEquals("host", url.getQueryParameter("src"))
            assertEquals("tok", url.getQueryParameter("auth_token"))
        }
    }
}
