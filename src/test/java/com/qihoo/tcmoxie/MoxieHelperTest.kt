package com.qihoo.tcmoxie

import android.app.Activity
import com.qihoo.tcutils.StringResultListener
import com.ralvetec.client.async.DeviceInfo
import com.ralvetec.client.manager.MoxieSDK
import com.ralvetec.client.manager.MoxieSDKRunMode
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoxieHelperTest {
    private val results = mutableListOf<Pair<Boolean, String>>()
    private val listener = object : StringResultListener {
        override fun onResult(success: Boolean, result: String) {
            results.add(success to result)
        }
    }
    private val sdk = MoxieSDK.getInstance()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        sdk.clear()
    }

    private fun startLogin(userId: String = "enc-user", background: Boolean = false,
                           loginCustom: Map<String, Any> = mapOf("loginCode" to "qq.com", "loginParams" to mapOf("username" to "a@qq.com"))) {
        MoxieHelper.startLogin(activity, "key-1", background, true, userId, "email", "https://h5.example/agreement",
            "agree", loginCustom, listener, "#0096ff", "#FFFFFF")
    }

    @Test
    fun startLoginRunsTheTaskAndItsResultReachesThePage() {
        startLogin()
        assertEquals(MoxieSDKRunMode.MoxieSDKRunModeForeground, sdk.runMode)
        val param = sdk.mxParam
        assertEquals(listOf("enc-user", "key-1", "email", "https://h5.example/agreement", "agree", "#0096ff", "#FFFFFF"),
            listOf(param.userId, param.apiKey, param.taskType, param.agreementUrl, param.agreementEntryText, param.bannerBgColor, param.bannerTxtColor))
        assertTrue(param.isCallbackTaskInfo)
        assertEquals("qq.com", param.loginCustom.loginCode)
        assertEquals("a@qq.com", param.loginCustom.loginParams["username"])
        assertSame(param, DeviceInfo.getInstance().mxParam)

        assertTrue(sdk.taskResult(1, "t-1", "imported"))
        assertTrue(results.single().first)
        val json = JSONObject(results.single().second)
        assertEquals(1, json.getInt("code"))
        assertEquals("email", json.getString("taskType"))
        assertTrue(sdk.moxieContext.isFinished)

        MoxieHelper.clearAndFinish()
        assertNull(sdk.runMode)
    }

    @Test
    fun failuresErrorsAndBadParamsReachThePageAsFailures() {
        startLogin(userId = " ")
        assertEquals(false to "moxie params error, userId, apiKey, testType cannot be blank!", results.removeAt(0))
        assertNull(sdk.runMode)

        startLogin(background = true, loginCustom = mapOf("notAField" to 1))
        assertEquals(MoxieSDKRunMode.MoxieSDKRunModeBackground, sdk.runMode)
        assertNull(sdk.mxParam.loginCustom)
        assertFalse(sdk.taskResult(2, "t-2", "in progress"))
        assertTrue(results.isEmpty())
        assertFalse(sdk.taskResult(-1, "t-2", "login failed"))
        val (ok, json) = results.removeAt(0)
        assertFalse(ok)
        assertEquals(-1, JSONObject(json).getInt("code"))
        assertFalse(sdk.moxieContext.isFinished)
        sdk.taskError("site down")
        assertEquals(false to "MoxieSDK onError: com.ralvetec.client.exception.MoxieException: site down", results.single())
    }
}
