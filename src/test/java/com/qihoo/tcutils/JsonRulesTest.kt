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
        // a payload that is not an object (e.g. setHeader called with "") keeps the default: isBack stays "true"
        assertEquals("true", MoshiHelper.getString("", "true", "data", "isBack"))
    }

    @Test(timeout = 10000)
    fun getMapListSkipsElementsThatAreNotObjects() {
        val json = """{"data":{"rightButton":["x",{"type":"text","value":"v"},null,2]}}"""
        assertEquals(listOf(mapOf("type" to "text", "value" to "v")), MoshiHelper.getMapList(json, "data", "rightButton"))
    }

    @Test
    fun nativeCallJsBuildsFlagDataAndMsg() {
        val json = ParamNativeCallJs.buildSuccess { field("k", "v") }
        assertEquals("""{"flag":"S","data":{"k":"v"},"msg":""}""", json)
        val failure = ParamNativeCallJs.buildFailure { msg("no") }
        assertEquals("""{"flag":"F","data":{},"msg":"no"}""", failure)
    }
}
