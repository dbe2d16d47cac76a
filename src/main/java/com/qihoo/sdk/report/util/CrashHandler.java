/*
 * Records an uncaught exception as a fatal error report, then passes the crash on to the default
 * handler that was in place before. install must run first: it stores the context and the previous
 * handler, then registers the singleton as the process-wide default. On a crash, uncaughtException
 * finds a context, applies a per-day report limit kept in preferences, builds the error JSON and
 * sends it. Its finally block then hands the crash to the previous handler, or kills the process
 * if there was none.
 */
package com.qihoo.sdk.report.util;

import android.content.Context;
import android.util.Log;

import com.qihoo.sdk.report.storage.ReportSender;

import org.json.JSONObject;

/**
 * 异常捕获类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private CrashHandler() {
    }

    /**
     * Creates the single instance on first call. The method is synchronized, so two threads
     * calling it at once cannot each create one.
     */
    public synchronized static CrashHandler getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new CrashHandler();
            return instance;
        }
    }

    /**
     * This is the handler that was the default before install ran. It gets every crash after the
     * report, and it may be null.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Object lastError;
    private String activityName;
    private long crashTime;
    private Context context;

    public void install(Context context) {
        this.context = context;
        // The old handler is read before this one replaces it. Without that order it would be
        // lost, and crashes could not be chained to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        CommonUtil.logDebug("qh-threadname", thread.getName());

        // The early returns below still run the outer finally block. So the crash still reaches
        // the previous handler, or the process is killed, even when no report is made.
        try {
            try {
                if (context == null) {
                    context = AppInfo.getContext();
                    if (context == null)
                        return;
                }

                ex.printStackTrace();
            } catch (Throwable t) {
                return;
            }

            // a failure while counting does not stop the report
            try {
                // The counter starts again from zero whenever the stored date is not today. With a
                // limit of 5, a stored count of 5 skips the report, while a count of 4 is saved as
                // 5 and the report goes ahead.
                boolean sameDate = TimeCache.isSameDate(context, TimeCache.TimeKey.TodayExceptionDate.name());
                long todayExp = 0;
                if (sameDate) {
                    todayExp = PrefsUtils.getLong(context, "TodayException", 0L);
                } else {
                    PrefsUtils.putValue(context, "TodayException", 0L);
                    TimeCache.setCurrentDate(context, TimeCache.TimeKey.TodayExceptionDate.name());
                }
                if (todayExp >= AppInfo.getMaxDailyExceptions(context))
                    return;
                PrefsUtils.putValue(context, "TodayException", todayExp + 1);
            } catch (Throwable t) {
            }

            try {
                lastError = CommonUtil.getStackTraceString(ex);
                Log.e("Error", (String) lastError);
                activityName = CommonUtil.getTopActivityName(context);

                crashTime = System.currentTimeMillis();

                JSONObject errorData = ReportBuilder.buildErrorDetails(lastError.toString(), "fatal", activityName, crashTime, AppInfo.getVersionName());

                CommonUtil.logDebug("QHStatAgent", errorData.toString());

                // An empty stack trace string builds the JSON but sends nothing.
                if (!lastError.equals("")) {
                    ReportSender.send(context, SessionManager.getSessionId(context), errorData, true);
                    // Blocks the crashing thread for one second after sending, before the finally
                    // block runs.
                    Thread.sleep(1000);
                }

            } catch (OutOfMemoryError e) {
                CommonUtil.logError("Error", "", e);
            } catch (Exception go) {
                CommonUtil.logError("Error", "", go);
            } catch (Throwable t) {
            }
        } finally {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            } else
                android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
