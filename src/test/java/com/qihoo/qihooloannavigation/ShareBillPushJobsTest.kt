package com.qihoo.qihooloannavigation

import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.tcsnslib.R as SnsR
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A page's share, the bill import and the push messages, played on the started app as the other apps answer. */
class ShareBillPushJobsTest : JobTest() {
    private val player = AppPlayer.launched(files)

    private fun answer(callback: String) = JSONObject(player.answerTo(callback)!!)

    private fun share(callback: String, appName: String) = player.steps("""js miaojie.shareLink {"callback":"$callback","data":""" +
            """{"appName":"$appName","title":"秒借","desc":"借钱","imageUrl":"","url":"https://m.example.com/s"}}""")

    @Test
    fun thePageSharesToTheAppItNamesAndGetsItsAnswer() {
        share("session", "wechat")
        share("timeline", "wechat_timeline")
        val notInstalled = player.app.getString(SnsR.string.wechat_not_installed)
        assertEquals(listOf("F" to notInstalled, "F" to notInstalled), listOf("session", "timeline").map { answer(it).let { a -> a.getString("flag") to a.getString("msg") } })

        for ((code, flag) in listOf("ok" to "S", "cancel" to "C", "error 发送失败" to "F")) {
            share("weibo_$flag", "weibo")
            player.steps("shared $code")
            assertEquals(flag, answer("weibo_$flag").getString("flag"))
        }
        assertEquals("发送失败", answer("weibo_F").getString("msg"))

        share("qq", "qq")
        assertEquals("unsupported", answer("qq").getString("msg"))
    }

    @Test
    fun theBillImportEndsWithTheVendorsResultAndCanBeStopped() {
        val getBills = """js miaojie.getBills {"callback":"%s","data":{"apikey":"k1","type":"email","encry_user_id":"u1","runmode":"foreground"}}"""
        player.steps(getBills.format("bills"), """js miaojie.checkBillTask {"callback":"running"}""")
        assertEquals("1", answer("running").getJSONObject("data").getString("hastask"))
        player.steps("bill 1 task-9 done")
        val data = answer("bills").getJSONObject("data")
        assertEquals(listOf(1, "task-9", "email"), listOf(data.get("code"), data.get("taskId"), data.get("taskType")))
        player.steps("""js miaojie.checkBillTask {"callback":"ended"}""")
        assertEquals("0", answer("ended").getJSONObject("data").getString("hastask"))

        player.steps(getBills.format("stopped"), """js miaojie.stopBillTask {"callback":"stop"}""", """js miaojie.checkBillTask {"callback":"after"}""")
        assertEquals("S" to "0", answer("stop").getString("flag") to answer("after").getJSONObject("data").getString("hastask"))
    }

    @Test
    fun aTappedNotificationOpensItsPageOrTheHomeAndAToJsMessageGoesToThePage() {
        player.steps("""push [{"p":"https://m.example.com/bill"}] 您的账单已出""", "notification")
        assertTrue(player.top is MiaojieWebContainerActivity && "web: https://m.example.com/bill" in player.report())

        player.steps("""push [{"page":"index"}] 回首页""", "notification")
        assertTrue(player.top is MiaojieWebNaviHomeActivity)

        player.steps("""push [{"page":"to_js","p":"onPush"}] 给页面""")
        player.settle(500)
        assertTrue(player.report().any { it.startsWith("js:") && "onReceiveMessage" in it && "给页面" in it })

        player.steps("""push [{"p":"https://m.example.com/repay"},{"n":3},{"top":true}] 请还款""", "notification")
        assertTrue(player.top is MiaojieWebContainerActivity && "web: https://m.example.com/repay" in player.report())
    }
}
