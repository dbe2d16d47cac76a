package com.qihoo.qihooloannavigation.webview.js

import awe.jhg.rt.os.OffersWallActivity
import com.qihoo.qihooloannavigation.AppPlayer
import com.qihoo.qihooloannavigation.JobTest
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.permissions.TCPermissionsRequestActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The page's calls to the device helpers, played on the started app as a person and the phone answer them. */
class DeviceBridgeJobsTest : JobTest() {
    private val player = AppPlayer.launched(files)

    private fun answer(callback: String) = JSONObject(player.answerTo(callback)!!)

    private fun JSONObject.data(key: String) = getJSONObject("data").get(key)

    @Test
    fun deviceInfoIsAnsweredOnceThePhoneStatePermissionIsGranted() {
        player.steps("""js miaojie.getDeviceInfo {"callback":"denied"}""", "deny", "tap button2")
        assertEquals("PERMISSION_DENIED", answer("denied").getString("msg"))
        player.steps("""js miaojie.getDeviceInfo {"callback":"cancelled"}""")
        (player.top as TCPermissionsRequestActivity).onRequestPermissionsResult(101, emptyArray(), IntArray(0)) // the request is cancelled
        player.steps("tap button2")
        assertEquals("PERMISSION_DENIED", answer("cancelled").getString("msg"))

        player.steps("""js miaojie.getDeviceInfo {"callback":"dev"}""", "allow")
        val info = answer("dev")
        assertEquals("S", info.getString("flag"))
        assertEquals(player.app.packageName, info.data("packageName"))
        assertEquals("official", info.data("channel"))
    }

    @Test
    fun addressInfoGivesTheLatestFixOrFailsWithoutOne() {
        player.steps("""js miaojie.getAddressInfo {"callback":"none","data":{"required":"true"}}""", "allow")
        assertEquals("LOCATION_RESULT_NULL", answer("none").getString("msg"))

        player.steps("location 39.9 116.4", """js miaojie.getAddressInfo {"callback":"addr"}""")
        val address = answer("addr")
        assertEquals(listOf("39.9", "116.4", ""), listOf("latitude", "longitude", "city").map { address.data(it) }) // the geocoder knows no address

        player.steps("location 39.99 116.32 中国 北京市 北京市 海淀区 中关村大街27号", """js miaojie.getAddressInfo {"callback":"street"}""")
        assertEquals(listOf("中国", "北京市", "北京市", "海淀区", "中国北京市北京市海淀区中关村大街27号"),
                listOf("country", "province", "city", "district", "addrInfo").map { answer("street").data(it) })
    }

    @Test
    fun contactsAndCallLogAreReadFromThePhoneOnceAllowed() {
        player.steps("contact 张三 13800000001", "contact 李四 13800000002", "call 13800000001 张三 2 65")
        player.steps("""js miaojie.fetchContactsInfo {"callback":"all"}""", "allow", """js miaojie.commitAllConnections {"callback":"commit"}""")
        val contacts = """[{"name":"张三","phone":"13800000001"},{"name":"李四","phone":"13800000002"}]"""
        assertEquals(contacts, answer("all").data("contacts").toString())
        assertEquals(contacts, answer("commit").data("contacts").toString())

        player.steps("""js miaojie.fetchInfoLogs {"callback":"refused"}""", "deny", "tap button2")
        assertEquals("PERMISSION_DENIED", answer("refused").getString("msg"))
        player.steps("""js miaojie.fetchInfoLogs {"callback":"logs"}""", "allow")
        val call = answer("logs").getJSONObject("data").getJSONArray("logs").getJSONObject(0)
        assertEquals(listOf("13800000001", "张三", "2", "65"), listOf("phone", "name", "type", "duration").map(call::getString))
    }

    @Test
    fun aPickedPhoneEntryAnswersItsNameAndNumberAndACancelledPickCancels() {
        player.steps("contact 张三 13800000001", "contact 李四 13800000002")
        player.steps("""js miaojie.specifyTheConnection {"callback":"picked","data":{"limit":"-1"}}""", "allow",
                "pick content://com.android.contacts/data/2")
        assertEquals("""{"name":"李四","phone":"13800000002"}""", answer("picked").data("contactInfo").toString())

        player.steps("""js miaojie.getContactsInfo {"callback":"none","data":{"limit":"-1"}}""", "cancel")
        assertEquals("C", answer("none").getString("flag"))
    }

    @Test
    fun aPickedPhotoIsKeptAsABigFileThatThePagePostsToTheBackend() {
        ImageIO.write(BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", File(files, "photo.png"))
        AppPlayer.backend.answers["/api/upload"] = """{"code":0}"""
        player.steps("""js miaojie.getPhoto {"callback":"photo"}""", "allow", "pick file:photo.png")
        val photo = answer("photo")
        assertTrue((photo.data("image") as String).isNotEmpty() && (photo.data("fileId") as String).isNotEmpty())

        player.steps("""js miaojie.generateBigDataFile {"callback":"gb","data":{"type":"photo"}}""", "pick file:photo.png")
        assertEquals("S", answer("gb").getString("flag"))
        player.steps("""js miaojie.postBigDataFile {"callback":"post","data":{"fileId":"${'$'}gb.fileId","url":"/api/upload","fileKey":"img"}}""")
        assertEquals("""{"code":0}""", player.answerTo("post"))
        assertTrue(AppPlayer.backend.received.last { it.path == "/api/upload" }.params["img"]!!.isNotEmpty())

        player.steps("""js miaojie.postBigDataFile {"callback":"lost","data":{"fileId":"nope","url":"/api/upload","fileKey":"img"}}""")
        assertEquals("FILE_NOT_EXIST", player.answerTo("lost"))
    }

    @Test
    fun theFaceAndIdCardPagesMeetTheRefusedLicence() {
        listOf("""faceRecognition {"callback":"face"}""", """getIDPhoto {"callback":"id"}""",
                """generateBigDataFile {"callback":"bf","data":{"type":"faceRecognition"}}""",
                """generateBigDataFile {"callback":"bi","data":{"type":"idCard","extraParams":{"type":"b"}}}""").forEach { call ->
            player.steps("js miaojie.$call", "allow")
            assertEquals("授权失败", ShadowToast.getTextOfLatestToast())
            ShadowToast.reset()
        }
        assertEquals(emptyMap<String, String>(), player.answers)
    }

    @Test
    fun theOffersWallOpensForAUserAndClosesBackToThePage() {
        player.steps("""js miaojie.launchTaskBonus {"callback":"nobody","data":{"userid":"","title":"任务"}}""")
        assertEquals("F", answer("nobody").getString("flag"))

        player.steps("""js miaojie.launchTaskBonus {"callback":"wall","data":{"userid":"u1","title":"任务"}}""", "allow")
        assertTrue(player.top is OffersWallActivity)
        player.steps("back")
        assertTrue(player.top is MiaojieWebNaviHomeActivity)
        assertNull(player.answers["wall"])
    }
}
