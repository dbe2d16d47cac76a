package com.qihoo.sdk.report

import android.content.Context
import com.qihoo.sdk.report.storage.FileReportStorage
import com.qihoo.sdk.report.task.TaskRunner
import com.qihoo.sdk.report.util.CommonUtil
import com.qihoo.stub.StatServer
import org.json.JSONObject
import org.robolectric.shadows.ShadowStatFs
import java.net.URI

/** Robolectric's StatFs reports no free space until told otherwise: 1 GB. */
fun giveDiskSpace() = ShadowStatFs.registerStats("/", 262144, 262144, 262144)

/** waits until the SDK's thread has run what is queued, and what that queued at once */
fun awaitStatThread() = repeat(3) { TaskRunner.executor.submit {}.get() }

/** moves the stored reports to the backup file and takes every document out of it */
fun drainStoredReports(context: Context): List<JSONObject> {
    val storage = FileReportStorage.getInstance()
    storage.checkReports(context)
    val documents = mutableListOf<JSONObject>()
    while (true) {
        val line = storage.getBackupBytes(context)
        if (line.isEmpty()) return documents
        documents += JSONObject(CommonUtil.gunzipBase64ToString(line))
        storage.clearBackup(context)
    }
}

/** the statistics stand-in on the port of the DC_UPLOAD_URL meta-data */
fun startStatServer(context: Context): StatServer = StatServer().start(URI(CommonUtil.getMetaData(context, "DC_UPLOAD_URL")).port)
