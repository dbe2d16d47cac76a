package com.qihoo.qpush.report

import com.qihoo.qpush.report.persist.ReportFacade
import com.qihoo.sdk.report.startStatServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class ErrorReporterTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun reportedErrorIsStoredAndTheTimerUploadsIt() {
        val server = startStatServer(app)
        try {
            ErrorReporter.report(app, "push-error-marker", "dcsdk")
            fun uploaded() = server.documents.any { doc ->
                val bySession = doc.optJSONObject("exception")
                bySession != null && bySession.keys().asSequence().any { key ->
                    val errors = bySession.getJSONArray(key)
                    (0 until errors.length()).any { URLDecoder.decode(errors.getJSONObject(it).getString("stacktrace"), "utf-8") == "push-error-marker" }
                }
            }
            val deadline = System.currentTimeMillis() + 30_000
            while (!(uploaded() && !ReportFacade.hasData(app)) && System.currentTimeMillis() < deadline) Thread.sleep(50)
            assertTrue(uploaded())
            assertTrue(!ReportFacade.hasData(app))
        } finally {
            server.stop()
        }
    }
}
