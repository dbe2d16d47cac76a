package com.qihoo.pushsdk.cx

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushClientConfigTest {

    @Test
    fun deviceIdIsStableAndNonEmpty() {
        val app = RuntimeEnvironment.getApplication()
        val id = PushClientConfig.getDeviceId(app)
        assertTrue(id.isNotBlank())
        assertEquals(id, PushClientConfig.getDeviceId(app))
    }
}
