package com.qihoo.commonvest

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.di.freshAppComponent
import com.qihoo.qihooloannavigation.sdkInterface.ILocationData
import com.qihoo.qihooloannavigation.webview.js.MiaojieJsInterface
import com.qihoo.sdk.report.QHStatAgent
import com.qihoo.tcsnslib.TCShareActivity
import com.qihoo.tcsnslib.agent.errorMsgKey
import com.qihoo.tcutils.Callback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VestHostMethodHolderTest {
    private val component = freshAppComponent()
    private val app = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theFaceAndIdCardPagesStayClosedWhenTheLicenceIsRefused() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        component.livePageLauncher().launchFaceRecognitionPage(activity, 1)
        idleUntil { ShadowToast.shownToastCount() == 1 }
        component.livePageLauncher().launchIdRecognitionPage(activity, 2, 0)
        idleUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theShareScreenResultReachesThePageAsSuccessCancelOrFailure() {
        val intent = Intent(app, MiaojieWebContainerActivity::class.java).putExtra("url", "https://m.example.com/loan")
        val activity = Robolectric.buildActivity(MiaojieWebContainerActivity::class.java, intent).setup().get()
        val webView = shadowOf(activity.findViewById<WebView>(R.id.webView))
        val bridge = webView.getJavascriptInterface("miaojie") as MiaojieJsInterface

        fun shareAndAnswer(resultCode: Int, data: Intent?): String {
            bridge.shareLink("""{"callback":"onShare","data":{"title":"t","desc":"d","url":"https://m.example.com/a"}}""")
            shadowOf(Looper.getMainLooper()).idle()
            val share = shadowOf(activity).nextStartedActivityForResult
            assertEquals(TCShareActivity::class.java.name, share.intent.component?.className)
            shadowOf(activity).receiveResult(share.intent, resultCode, data)
            shadowOf(Looper.getMainLooper()).idle()
            return Uri.decode(webView.lastEvaluatedJavascript.substringAfter("'onShare',null,'").substringBeforeLast("'"))
        }
        assertEquals("""{"flag":"S","data":{},"msg":""}""", shareAndAnswer(Activity.RESULT_OK, null))
        assertEquals("""{"flag":"C","data":{},"msg":""}""", shareAndAnswer(Activity.RESULT_CANCELED, null))
        assertEquals("""{"flag":"F","data":{},"msg":"微信未安装"}""", shareAndAnswer(-100, Intent().putExtra(errorMsgKey, "微信未安装")))
    }

    @Test
    fun theChannelComesFromTheManifestElseTheVestDefaultAndReachesTheStatistics() {
        assertEquals("official", component.channelMarker().getChannel())
        assertEquals("official", QHStatAgent.getChannel(app))

        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData.putString(ChannelHelper.CHANNEL_KEY, " ")
        assertEquals("default", MiaojieHostMethodHolder(app).channelMarker().getChannel())
    }

    @Test
    fun theLocationIsTheLatestFixOrAFailure() {
        val results = mutableListOf<ILocationData?>()
        val callback = object : Callback<ILocationData> {
            override fun onSuccess(res: ILocationData) { results.add(res) }
            override fun onFailure(res: ILocationData?) { results.add(null) }
        }
        component.locationFetcher().getLocationData(callback)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 39.9; longitude = 116.3; time = 1 })
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.98; longitude = 116.31; time = 2 })
        component.locationFetcher().getLocationData(callback)

        assertNull(results[0])
        // no address found for it: the address parts are blank
        assertEquals(listOf("39.98", "116.31", "", ""), results[1]!!.run { listOf(latitude, longitude, city, address) })
    }
}
