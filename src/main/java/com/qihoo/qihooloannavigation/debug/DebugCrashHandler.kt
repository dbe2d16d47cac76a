/*
 * Installs a process-wide uncaught-exception handler that writes a text crash report to external
 * storage and then ends the process. init creates the handler and registers it as the default
 * handler. On creation the handler starts collecting package and device details on an RxJava io
 * thread. When a thread dies with an exception, uncaughtException builds a report from those
 * details and the exception's cause chain, writes it under getCrashLogDir, and kills the process.
 */
package com.qihoo.qihooloannavigation.debug

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date

class DebugCrashHandler(private val context: Context) : Thread.UncaughtExceptionHandler {

    /**
     * Filled by collectDeviceInfo on a background thread, so a crash before that finishes produces
     * a report with fewer or no device entries.
     */
    private val deviceInfo = HashMap<String, String>()

    init {
        // Runs off the caller's thread so that constructing the handler does not wait on the
        // package manager lookup.
        Completable.create { emitter ->
            collectDeviceInfo()
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe {}
    }

    private fun formatStackTrace(throwable: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        var cause: Throwable? = throwable

        // The do-while runs at least once, so the given throwable is always printed before its
        // causes are walked.
        do {
            cause!!.printStackTrace(pw)
            cause = cause.cause
        } while (cause != null)

        pw.close()
        return sw.toString()
    }

    private fun collectDeviceInfo() {
        deviceInfo["PACKAGE_NAME"] = context.packageName
        deviceInfo["APP_VERSION"] = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).versionName
        deviceInfo["BRAND"] = Build.BRAND
        deviceInfo["MODEL"] = Build.MODEL
        deviceInfo["ANDROID_VERSION"] = Build.VERSION.RELEASE
        deviceInfo["LAUNCH_TIME"] = System.currentTimeMillis().toString()
    }

    private fun writeCrashLog(thread: Thread?, e: Throwable) {
        val sb = StringBuilder()
        val now = SimpleDateFormat("").format(Date())
        sb.append("")
        sb.append("Crash time : $now \n")
        sb.append("")
        sb.append("==================================== device info start =================================== \n")
        for ((key, value) in deviceInfo) {
            sb.append("$key = $value \n")
        }
        sb.append("==================================== device info end =================================== \n\n\n")
        sb.append("==================================== crash info start =================================== \n")
        sb.append(formatStackTrace(e))
        sb.append("\n ==================================== crash info end ===================================")


        // Reuses the same formatted time as the report header, so the file name and the report's
        // crash time match.
        val crashLogFileName = "crash_" + context.packageName + "_" + now + ".txt"
        val crashLogDir = File(getCrashLogDir())
        // mkdirs also creates missing parent folders; the stream below opens the full path in
        // overwrite mode, replacing any file with the same name.
        if (!crashLogDir.exists()) crashLogDir.mkdirs()
        val fos = FileOutputStream(getCrashLogDir() + crashLogFileName)
        fos.write(sb.toString().toByteArray())
        fos.close()
    }

    override fun uncaughtException(thread: Thread?, throwable: Throwable?) {

        // A null throwable skips the report but the process is still killed.
        if (throwable != null) {
            writeCrashLog(thread, throwable)
        }

        // No earlier default handler is kept or called, so after logging the process is ended
        // directly here.
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(1)
    }
}

/**
 * Keeps the handler referenced after init; calling init again replaces both this reference and the
 * default handler.
 */
private var instance: DebugCrashHandler? = null

/**
 * Used both to create the folder and to build the file path, which is why the returned path ends
 * with a slash.
 */
fun getCrashLogDir(): String {
    return Environment.getExternalStorageDirectory().toString() + "/TJCrashLog/"
}

fun init(context: Context) {
    instance = DebugCrashHandler(context)
    Thread.setDefaultUncaughtExceptionHandler(instance)
}
