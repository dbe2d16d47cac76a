package com.qihoo.tcsnslib

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.os.Looper
import com.qihoo.tcsnslib.agent.WeiboShareAgent
import com.qihoo.tcsnslib.agent.WxSessionShareAgent
import com.qihoo.tcsnslib.agent.WxTimelineShareAgent
import com.qihoo.tcsnslib.agent.errorMsgKey
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.share.BaseResponse
import com.sina.weibo.sdk.api.share.WeiboShareAPI
import com.sun.net.httpserver.HttpServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class TCShareActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val link = "https://m.example.com/loan?id=1"

    init {
        // the launcher icon, a 40x30 drawable, is the thumbnail when there is no image
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ShapeDrawable().apply { intrinsicWidth = 40; intrinsicHeight = 30 })
    }

    private fun share(appName: String, imageUrl: String = "", title: String = "标题"): ActivityController<TCShareActivity> {
        TCShareActivity.launchShare(host, 5050, appName, title, "描述", link, imageUrl)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(5050, started.requestCode)
        return Robolectric.buildActivity(TCShareActivity::class.java, started.intent).setup()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun assertResult(screen: TCShareActivity, code: Int, errorMsg: String? = null) {
        idleUntil { screen.isFinishing }
        assertEquals(code, shadowOf(screen).resultCode)
        assertEquals(errorMsg, shadowOf(screen).resultIntent?.getStringExtra(errorMsgKey))
    }

    private fun installWeChat() {
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
        })
    }

    /** the request the WeChat SDK handed to WeChat */
    private fun sentToWeChat(): SendMessageToWX.Req {
        var sent: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { sent = it }?.component?.packageName == "com.tencent.mm" }
        return SendMessageToWX.Req().apply { fromBundle(sent!!.extras) }
    }

    /** WeChat answers through its SDK channel to <applicationId>.wxapi.WXEntryActivity, which hands it on */
    private fun weChatAnswers(screen: ActivityController<TCShareActivity>, errCode: Int, errStr: String? = null) {
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendreq"
            bundle = Bundle().also {
                SendMessageToWX.Resp().apply { this.errCode = errCode; this.errStr = errStr }.toBundle(it)
                it.putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        val answer = shadowOf(app).nextStartedActivity
        assertEquals("${app.packageName}.wxapi.WXEntryActivity", answer.component!!.className)
        val entry = app.packageManager.resolveActivity(answer, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val entryClass = Class.forName(entry.targetActivity) as Class<Activity>
        val forwarded = shadowOf(Robolectric.buildActivity(entryClass, answer).setup().get()).nextStartedActivity
        screen.newIntent(forwarded)
    }

    @Test
    fun weChatNotInstalledReturnsTheError() {
        assertResult(share(TCShareActivity.WECHAT_TIMELINE).get(), -100, app.getString(R.string.wechat_not_installed))
    }

    @Test
    fun weChatSessionAndTimelineSendTheLinkAndReturnWeChatsAnswer() {
        installWeChat()
        for ((appName, scene, errCode, result) in listOf(
                listOf(TCShareActivity.WECHAT, SendMessageToWX.Req.WXSceneSession, BaseResp.ErrCode.ERR_OK, Activity.RESULT_OK),
                listOf(TCShareActivity.WECHAT_TIMELINE, SendMessageToWX.Req.WXSceneTimeline, BaseResp.ErrCode.ERR_USER_CANCEL, Activity.RESULT_CANCELED),
                listOf(TCShareActivity.WECHAT, SendMessageToWX.Req.WXSceneSession, BaseResp.ErrCode.ERR_SENT_FAILED, -100))) {
            val screen = share(appName as String)
            val req = sentToWeChat()
            assertEquals(scene, req.scene)
            assertEquals(link, (req.message.mediaObject as WXWebpageObject).webpageUrl)
            assertEquals("标题", req.message.title)
            assertEquals("描述", req.message.description)
            assertTrue(req.message.thumbData.isNotEmpty())
            assertTrue(!screen.get().isFinishing)
            weChatAnswers(screen, errCode as Int, if (result == -100) "发送失败" else null)
            assertResult(screen.get(), result as Int, if (result == -100) "发送失败" else null)
        }
    }

    @Test
    fun weiboNotInstalledReturnsTheError() {
        assertResult(share(TCShareActivity.WEIBO).get(), -100, app.getString(R.string.weibo_not_installed))
    }

    @Test
    fun weiboSendsTheMultiMessageWithADownloadedThumbnailAndReturnsItsAnswer() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.sina.weibolite" })
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        var hits = 0
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/thumb.png") { hits++; it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { b -> b.write(png) } }
        server.start()
        try {
            val thumbUrl = "http://127.0.0.1:${server.address.port}/thumb.png"
            for ((errCode, result) in listOf(BaseResponse.ERR_OK to Activity.RESULT_OK, BaseResponse.ERR_FAIL to -100)) {
                val sentBefore = WeiboShareAPI.sent.size
                val screen = share(TCShareActivity.WEIBO, thumbUrl)
                idleUntil { WeiboShareAPI.sent.size > sentBefore }
                val message = WeiboShareAPI.sent.last().multiMessage!!
                assertEquals("标题，描述", message.textObject!!.text)
                val page = message.mediaObject as WebpageObject
                assertEquals(listOf(link, "标题", "描述"), listOf(page.actionUrl, page.title, page.description))
                assertTrue(page.thumbData!!.isNotEmpty())
                val msg = if (result == -100) "fail" else null
                screen.newIntent(Intent().putExtras(Bundle().also { BaseResponse(errCode, msg, "t").toBundle(it) }))
                assertResult(screen.get(), result, msg)
            }
            assertEquals("the second share takes the cached thumbnail", 1, hits)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun appNameChoosesTheAgentAndAnUnknownOneIsRefused() {
        assertTrue(TCShareActivity.agentFor(host, TCShareActivity.WECHAT) is WxSessionShareAgent)
        assertTrue(TCShareActivity.agentFor(host, TCShareActivity.WECHAT_TIMELINE) is WxTimelineShareAgent)
        assertTrue(TCShareActivity.agentFor(host, TCShareActivity.WEIBO) is WeiboShareAgent)
        assertNull(TCShareActivity.agentFor(host, "qq"))
        assertResult(share("qq").get(), -100, "unsupported")
    }

    @Test
    fun oddThumbnailsFallBackToTheAppIconAndFailedSendsEndInError() {
        installWeChat()
        for (odd in listOf("thumb.png", "file:///no/such/thumb.png", "data:image/png;base64,AAAA")) {
            val screen = share(TCShareActivity.WECHAT, odd)
            val thumb = sentToWeChat().message.thumbData
            assertEquals(odd, listOf(40, 30), BitmapFactory.decodeByteArray(thumb, 0, thumb.size).let { listOf(it.width, it.height) })
            assertTrue(!screen.get().isFinishing)
        }
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        assertResult(share(TCShareActivity.WECHAT, "http://127.0.0.1:$closedPort/thumb.png").get(), -100)
        // a title past WeChat's 512-character limit: the SDK refuses the request
        assertResult(share(TCShareActivity.WECHAT, title = "长".repeat(600)).get(), -100)
    }
}
