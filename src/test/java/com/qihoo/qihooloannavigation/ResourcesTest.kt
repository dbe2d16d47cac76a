package com.qihoo.qihooloannavigation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun appNameKeepsTheIdThatLoanqdasRHolds() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("com.qihoo.qihooloannavigation", app.packageName)
        // com/qihoo/loanqdas/R.java is checked in with this id
        assertEquals(0x7f0d0020, R.string.app_name)
        assertEquals("秒借", app.getString(0x7f0d0020))
    }
}
