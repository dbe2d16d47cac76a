package com.qihoo.tcutils

import org.junit.Assert.assertEquals
import org.junit.Test

class JsonRulesTest {

    @Test
    fun getStringFollowsNestedKeysAndFallsBackToDefault() {
        val json = """{"a":1,"data":{"skip":{"x":2},"url":"https://x/y","n":3,"ok":true}}"""
        assertEquals("https://x/y", MoshiHelper.getString(json, "", "data", "url"))
        assertEquals("true", MoshiHelper.getString(json, "", "data", "ok"))
        assertEquals("dflt", MoshiHelper.getString(json, "dflt", "data", "none"))
    }

    @Test
    fun nativeCallJsBuildsFlagDataAndMsg() {
        val json = ParamNativeCallJs.buildSuccess { it.field("k", "v") }
        assertEquals("""{"flag":"S","data":{"k":"v"},"msg":""}""", json)
        val failure = ParamNativeCallJs.buildFailure { it.msg("no") }
        assertEquals("""{"flag":"F","data":{},"msg":"no"}""", failure)
    }
}
