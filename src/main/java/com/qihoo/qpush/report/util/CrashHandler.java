/*
 * Installs a process-wide handler that records a fatal error report for any uncaught exception
 * before the crash goes on. The lazily created singleton is registered by init, which keeps the
 * handler that was installed before it. When a thread dies, uncaughtException counts the crash
 * against a daily limit kept in shared preferences. It then builds a JSON record with the stack
 * text, top activity, time and version, passes it to ReportFacade, and finally hands the exception
 * to the saved handler or kills the process.
 */
package com.qihoo.qpush.report.util;

import android.content.Context;
import android.util.Log;

import com.qihoo.qpush.report.persist.ReportFacade;

import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    // CrashHandler实例
    private static CrashHandler instance;
    // 崩溃信息
    private Object crashInfo;
    // 崩溃时的页面
    private String activityName;
    // 崩溃的时间
    private long crashTime;
    // context
    private Context context;

    /**
     * private 保证只有一个实例
     */
    private CrashHandler() {

    }

    /**
     * 获取CrashHandler实例
     *
     * @return Crash
     */
    public static synchronized CrashHandler getInstance() {
        // Synchronized so that concurrent first calls cannot create two instances; later calls get
        // the same object.
        if (instance != null) {
            return instance;
        }

        instance = new CrashHandler();
        return instance;
    }

    /**
     * 初始化
     *
     * @param context 应用上下文
     */
    public void init(Context context) {
        this.context = context;
        // The current default is read before it is replaced, so a crash can still be passed on to
        // whatever handler was installed earlier.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CommonUtil.logDebug("qh-threadname", thread.getName());
        try {
            // The context is null if init was never called; then the one from DeviceInfo is used,
            // and if that is also null nothing is reported.
            if (this.context == null) {
                this.context = DeviceInfo.getContext();
                if (this.context == null)
                    return;
            }

            try {
                // The counter is reset to 0 and the date recorded when the day changes, so with a
                // limit of 3 the fourth crash on the same day is not reported.
                boolean isSameDate = TimeCache.checkSameDate(context,
                        TimeCache.TimeKey.TodayExceptionDate.name());
                long times = 0;
                if (isSameDate) {
                    times = SharedPrefs.getLong(context, "TodayException", 0L);
                } else {
                    times = 0;
                    SharedPrefs.putValue(context, "TodayException", times);
                    TimeCache.recordDate(context, TimeCache.TimeKey.TodayExceptionDate.name());
                }

                // 超过当天上报上限时不再上报
                if (times >= DeviceInfo.getDailyExceptionLimit(context)) {
                    // Returning here still runs the finally block, so the previous handler gets
                    // the crash even when reporting is skipped.
                    return;
                }
                // The count is raised before the report is sent, so a send that fails still uses
                // one of the day's slots.
                SharedPrefs.putValue(context, "TodayException", times + 1);
            } catch (Throwable e) {

            }

            try {
                crashInfo = CommonUtil.getErrorInfo(throwable);
                Log.e("Error", crashInfo.toString());

                activityName = CommonUtil.getTopActivityName(context);
                crashTime = System.currentTimeMillis();
                JSONObject object = JsonBuilder.buildErrorJsonObject(crashInfo.toString(),
                        "fatal", activityName, crashTime,
                        DeviceInfo.getVersionName());
                CommonUtil.logDebug("QHStatAgent", object.toString());
                // 上报崩溃信息
                if (!crashInfo.equals("")) {
                    ReportFacade.reportException(this.context, SessionInfo.getSession(context), object, true);

                    // Pauses one second after the report call, before the finally block passes the
                    // crash on.
                    Thread.sleep(1000);
                }
            }
            catch (Throwable e) {
                CommonUtil.logError("Error", "", e);
            }
        } catch (Throwable e) {
            // 出错时仍交给默认处理器
        } finally {
            // Runs on every path, including the early returns above; with no saved handler the
            // process is killed directly.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

}
