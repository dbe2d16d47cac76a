package com.qihoo.qihooloannavigation.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefHelperImplTest {

    @Test
    fun putSavesTheValueAndRemoveDropsIt() {
        val prefs: PrefHelper = PrefHelperImpl(RuntimeEnvironment.getApplication())
        prefs.put("pref_key_safe_statistic_url", "http://log.example/")
        assertEquals("http://log.example/", prefs.get("pref_key_safe_statistic_url", ""))
        prefs.remove("pref_key_safe_statistic_url")
        assertEquals("", prefs.get("pref_key_safe_statistic_url", ""))
    }
}
