package com.qihoo.qihooloannavigation.sdkInterface

import android.net.Uri
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QHLoanNaviPushHelperTest {

    @Test
    fun pushPagesCarryTheHostsSrcAndToken() {
        val app = RuntimeEnvironment.getApplication()
        val content = """{"p":"https://m.example/loan?id=7","description":"new offer"}"""

        QHLoanNaviPushHelper.onPushArrived(app, content, "host", "tok")
        val broadcast = shadowOf(app).broadcastIntents.single()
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
