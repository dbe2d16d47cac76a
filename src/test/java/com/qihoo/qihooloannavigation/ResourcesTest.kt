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
        assertEquals("com.qihoo.miaojie", app.packageName)
        // com/qihoo/loanqdas/R.java is checked in with the id aapt must keep
        assertEquals(com.qihoo.loanqdas.R.string.app_name, R.string.app_name)
        assertEquals("秒借", app.getString(com.qihoo.loanqdas.R.string.app_name))
    }
}
