package com.qihoo.qihooloannavigation.activity

import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import com.qihoo.qihooloannavigation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MiaojieSafeWebActivityTest {

    @Test
    fun backDuringAFullScreenVideoLeavesFullScreenFirst() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MiaojieSafeWebActivity::class.java)
                .putExtra("url", "https://example.com/video")
        val activity = Robolectric.buildActivity(MiaojieSafeWebActivity::class.java, intent).setup().get()
        val fullScreen = activity.findViewById<View>(R.id.container_full)

        // the page's video asks for full screen through the WebView's chrome client
        shadowOf(activity.webView.get()).webChromeClient.onShowCustomView(View(activity), WebChromeClient.CustomViewCallback { })
        assertEquals(View.VISIBLE, fullScreen.visibility)

        activity.onBackPressed()
        assertEquals(View.GONE, fullScreen.visibility)
        assertEquals("https://example.com/video", shadowOf(activity.webView.get()).lastLoadedUrl)
        assertFalse(activity.isFinishing)
    }
}
