package com.qihoo.qihooloannavigation.activity

import android.content.Intent
import android.net.Uri
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MiaojieEntryActivityTest {

    @Test
    fun aDeepLinkOpensItsPageInTheWebContainerAndLeavesNoEntryPageBehind() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("miaojie://open?p=" + Uri.encode("https://example.com/loan")))
        val entry = Robolectric.buildActivity(MiaojieEntryActivity::class.java, link).setup().get()

        val opened = shadowOf(entry).nextStartedActivity
        assertEquals(MiaojieWebContainerActivity::class.java.name, opened.component?.className)
        assertEquals("https://example.com/loan", opened.getStringExtra("url"))
        assertTrue(entry.isFinishing)
    }
}
