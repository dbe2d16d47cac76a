package com.qihoo.facepp.utils

import com.qihoo.facepp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FaceppAuthHelperTest {

    @Test
    fun refusedLicenceEmitsFalseWithoutError() {
        var granted: Boolean? = null
        var error: Throwable? = null
        FaceppAuthHelper.ensureAuth(RuntimeEnvironment.getApplication(), "uuid").subscribe({ granted = it }, { error = it })
        waitUntil { granted != null || error != null }
        assertEquals(false, granted)
        assertNull(error)
    }
}
