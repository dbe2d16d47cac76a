package com.qihoo.manufacturer

import android.content.Context
import com.qihoo.pushsdk.utils.SharePreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UmengManagerTest {

    @Test
    fun registerPushWithoutTheUmengSdkThrowsNothingAndReportsNoToken() {
        val app = RuntimeEnvironment.getApplication()
        val calls = mutableListOf<String>()
        val callback = object : UmengManager.Callback {
            override fun onSuccess(deviceToken: String?) { calls.add("success") }
            override fun onFailure(errorCode: String?, failureInfo: String?) { calls.add("failure") }
        }
        UmengManager.registerPush(app, callback) // the Umeng channel is off by default
        app.getSharedPreferences(SharePreferenceUtils.NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(SharePreferenceUtils.KEY_UMENG_OPEN, true).commit()
        UmengManager.registerPush(app, callback) // on, but com.umeng.message.PushAgent is absent
        UmengManager.disablePush(app)
        assertEquals(emptyList<String>(), calls)
    }
}
