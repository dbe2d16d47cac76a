package com.qihoo.sdk.report.control

import com.qihoo.sdk.report.QHStatAgent
import com.qihoo.sdk.report.QHStatAgent.DataUploadLevel
import com.qihoo.sdk.report.awaitStatThread
import com.qihoo.sdk.report.drainStoredReports
import com.qihoo.sdk.report.giveDiskSpace
import com.qihoo.sdk.report.startStatServer
import com.qihoo.sdk.report.storage.FileReportStorage
import com.qihoo.sdk.report.util.AppInfo
import com.qihoo.sdk.report.util.CommonUtil
import com.qihoo.sdk.report.util.HeaderBuilder
import com.qihoo.sdk.report.util.TagCache
import com.qihoo.sdk.report.util.TimeCache
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ControlConfigTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun controlConfigFromTheServerSwitchesEventsOff() {
        giveDiskSpace()
        val server = startStatServer(app)
        try {
            QHStatAgent.init(app)
            awaitStatThread()
            drainStoredReports(app)
            val storage = FileReportStorage.getInstance()
            storage.saveItem(app, CommonUtil.getAppKey(app), "event", JSONObject().put("key", "pending"), DataUploadLevel.L5)
            server.controlConfig = """{"l":${-1L and (1L shl 16).inv()},"g":{"t":12}}"""
            TagCache.removeTag(app, TimeCache.TimeKey.ControlUpdateTime.name)

            ControlConfig.updateControl(app)
            assertTrue(server.requests.contains("GET /config/${CommonUtil.getAppKey(app)}.html?m2=${QHStatAgent.getM2(app)}"))
            assertFalse(AppInfo.getDataFilter(app).isEnabled(16))
            assertEquals(12L, AppInfo.getControlUpdateInterval(app))
            assertTrue(drainStoredReports(app).none { it.has("event") })

            QHStatAgent.onEvent(app, "off", hashMapOf())
            awaitStatThread()
            assertTrue(storage.isNoData(app))
        } finally {
            AppInfo.setDataLevel(app, -1)
            server.stop()
        }
    }

    @Test
    fun emptyControlAnswerStillRebuildsTheHeader() {
        giveDiskSpace()
        val server = startStatServer(app)
        try {
            QHStatAgent.init(app)
            awaitStatThread()
            val appKey = CommonUtil.getAppKey(app)
            HeaderBuilder.getHeader(app, appKey, false)
            AppInfo.setDataLevel(app, -1L and 1L.inv())
            server.controlConfig = "{}"
            TagCache.removeTag(app, TimeCache.TimeKey.ControlUpdateTime.name)

            ControlConfig.updateControl(app)
            assertFalse(HeaderBuilder.getHeader(app, appKey, false).has("mo"))
        } finally {
            AppInfo.setDataLevel(app, -1)
            HeaderBuilder.initHeader(app)
            server.stop()
        }
    }
}
