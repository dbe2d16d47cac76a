package com.qihoo.sdk.report.storage

import com.qihoo.sdk.report.QHStatAgent
import com.qihoo.sdk.report.QHStatAgent.DataUploadLevel
import com.qihoo.sdk.report.control.DataFilter
import com.qihoo.sdk.report.drainStoredReports
import com.qihoo.sdk.report.giveDiskSpace
import com.qihoo.sdk.report.util.CommonUtil
import com.qihoo.sdk.report.util.TagCache
import com.qihoo.sdk.report.util.TimeCache
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileReportStorageTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var storage: ReportStorage
    private lateinit var appKey: String

    @Before
    fun setUp() {
        giveDiskSpace()
        QHStatAgent.init(app)
        storage = FileReportStorage.getInstance()
        appKey = CommonUtil.getAppKey(app)
        drainStoredReports(app)
    }

    private fun event(key: String) = JSONObject().put("key", key)

    private fun eventKeys(doc: JSONObject) = doc.getJSONArray("event").let { events -> List(events.length()) { events.getJSONObject(it).getString("key") } }

    @Test
    fun dataGoesThroughReportToBackupAndL1DataWaitsForItsInterval() {
        storage.saveItem(app, appKey, "event", event("a"), DataUploadLevel.L5)
        storage.saveItem(app, appKey, "event", event("b"), DataUploadLevel.L5)
        storage.saveItem(app, appKey, "event", event("slow"), DataUploadLevel.L1)
        TimeCache.recordTime(app, DataUploadLevel.L1.name)
        storage.checkReports(app)

        assertFalse(File(FileReportStorage.dataFilePath).exists())
        assertFalse(File(FileReportStorage.reportFilePath).exists())
        assertTrue(File(FileReportStorage.dataFilePath + "_L1").length() >= 35)
        val backup = JSONObject(CommonUtil.gunzipBase64ToString(storage.getBackupBytes(app)))
        assertEquals(listOf("a", "b"), eventKeys(backup))
        assertEquals(appKey, backup.getJSONObject("header").getString("k"))
        storage.clearBackup(app)
        assertTrue(storage.getBackupBytes(app).isEmpty())

        TagCache.removeTag(app, DataUploadLevel.L1.name)
        assertEquals(listOf(listOf("slow")), drainStoredReports(app).map(::eventKeys))
    }

    @Test
    fun dataFilterBitsDropHeaderFieldsFromStoredReports() {
        assertTrue(DataFilter(-1).isEmpty)
        val noModel = DataFilter(-1L and (1L shl 0).inv())
        assertFalse(noModel.isEmpty)
        assertFalse(noModel.isAllowed(0))
        assertTrue(noModel.isEnabled(4) && noModel.isEnabled(16))

        storage.saveItem(app, appKey, "event", event("filtered"), DataUploadLevel.L5)
        storage.filterHeaders(app, appKey, noModel)
        val header = drainStoredReports(app).single().getJSONObject("header")
        assertFalse(header.has("mo"))
        assertTrue(header.has("br"))
    }
}
