package com.qihoo.qihooloannavigation.activity

import android.content.Intent
import android.net.Uri
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.utils.ThirdPartySecurityHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MiaojieEntryActivityTest {

    private fun openDeepLink(page: String): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("miaojie://open?p=" + Uri.encode(page)))
        val entry = Robolectric.buildActivity(MiaojieEntryActivity::class.java, link).setup().get()
        assertTrue(entry.isFinishing)
        return shadowOf(entry).nextStartedActivity
    }

    @Test
    fun aDeepLinkOpensItsPageInTheWebContainerAndLeavesNoEntryPageBehind() {
        ThirdPartySecurityHelper.savePermittedHosts(RuntimeEnvironment.getApplication(), listOf("example.com"))
        val opened = openDeepLink("https://example.com/loan")
        assertEquals(MiaojieWebContainerActivity::class.java.name, opened.component?.className)
        assertEquals("https://example.com/loan", opened.getStringExtra("url"))
    }

    @Test
    fun aDeepLinkToAHostNotPermittedOpensOnlyInTheSafePageWithoutBridges() {
        ThirdPartySecurityHelper.savePermittedHosts(RuntimeEnvironment.getApplication(), listOf("example.com"))
        val opened = openDeepLink("https://other.example/loan")
        assertEquals(MiaojieSafeWebActivity::class.java.name, opened.component?.className)
        assertEquals("https://other.example/loan", opened.getStringExtra("url"))
    }
}
