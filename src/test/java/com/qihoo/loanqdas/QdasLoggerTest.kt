package com.qihoo.loanqdas

import android.app.Activity
import com.qihoo.sdk.report.awaitStatThread
import com.qihoo.sdk.report.drainStoredReports
import com.qihoo.sdk.report.giveDiskSpace
import com.qihoo.sdk.report.startStatServer
import com.qihoo.sdk.report.storage.FileReportStorage
import com.qihoo.sdk.report.util.CommonUtil
import com.qihoo.sdk.report.util.CrashHandler
import com.qihoo.sdk.report.util.SessionManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class QdasLoggerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = giveDiskSpace()

    private fun JSONArray?.objects() = if (this == null) emptyList() else List(length()) { getJSONObject(it) }

    @Test
    fun pageVisitAfterInitStoresSessionAndActivityRecord() {
        QdasLogger.init(app, "test")
        Robolectric.buildActivity(Activity::class.java).setup().pause()
        awaitStatThread()

        val sessionId = SessionManager.getSessionId(app)
        assertTrue(sessionId.isNotEmpty())
        val visits = drainStoredReports(app).flatMap { it.optJSONObject("activity")?.optJSONArray(sessionId).objects() }
        assertTrue(visits.any { it.getString("activities") == Activity::class.java.name && it.getLong("duration") >= 0 })
    }

    @Test
    fun launchedEventIsUploadedAndItsLineKeptUntilA2xx() {
        val server = startStatServer(app)
        try {
            server.uploadStatus = 500
            QdasLogger.launch(app, "evt") { put("k", "v") }
            awaitStatThread()
            assertTrue(server.requests.any { it.startsWith("POST /upload") })
            assertFalse(FileReportStorage.getInstance().isNoData(app))

            server.uploadStatus = 200
            CommonUtil.startReporting(app, true)
            awaitStatThread()
            val events = server.documents.flatMap { it.optJSONArray("event").objects() }
            assertEquals("v", events.single { it.getString("key") == "evt" }.getJSONObject("seg").getString("k"))
            assertTrue(FileReportStorage.getInstance().isNoData(app))
        } finally {
            server.stop()
        }
    }

    @Test
    fun m2IdIsStable() {
        val m2 = QdasLogger.getM2Id(app)
        assertTrue(m2.matches(Regex("[0-9a-f]{32}")))
        assertEquals(m2, QdasLogger.getM2Id(app))
    }

    @Test
    fun uncaughtExceptionIsStoredAsFatalError() {
        QdasLogger.init(app, "test")
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is CrashHandler)
        handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("crash-marker"))

        val errors = drainStoredReports(app).flatMap { doc ->
            val bySession = doc.optJSONObject("exception") ?: JSONObject()
            bySession.keys().asSequence().flatMap { bySession.getJSONArray(it).objects() }.toList()
        }
        assertTrue(errors.any { URLDecoder.decode(it.getString("stacktrace"), "utf-8").contains("crash-marker") && it.getString("level") == "fatal" })
    }
}
