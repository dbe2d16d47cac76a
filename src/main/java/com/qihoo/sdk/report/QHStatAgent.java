package com.qihoo.sdk.report;

import android.app.Service;
import android.content.Context;

import com.qihoo.sdk.report.control.ControlConfig;
import com.qihoo.sdk.report.storage.FileReportStorage;
import com.qihoo.sdk.report.storage.ReportSender;
import com.qihoo.sdk.report.task.TaskRunner;
import com.qihoo.sdk.report.util.AppInfo;
import com.qihoo.sdk.report.util.CommonUtil;
import com.qihoo.sdk.report.util.ConnectionMonitor;
import com.qihoo.sdk.report.util.CrashHandler;
import com.qihoo.sdk.report.util.HeaderBuilder;
import com.qihoo.sdk.report.util.PrefsUtils;
import com.qihoo.sdk.report.util.ReportBuilder;
import com.qihoo.sdk.report.util.SessionManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The QDAS statistics SDK's entry (twin of com.qihoo.qpush.report.ErrorReporter): start-up, pages and sessions,
 * events, errors and the device id M2. Records are made on TaskRunner's thread and stored by FileReportStorage.
 */
public class QHStatAgent {

    /** sampling plans: A for events, B for errors */
    public enum SamplingPlan {
        A, B
    }

    /** how soon data is uploaded: L1 with the background interval, L5 with the network's interval, L9 at once */
    public enum DataUploadLevel {
        L1, L5, L9
    }

    /** the header's extra tags tag1..tag10 */
    public enum ExtraTagIndex {
        Ext1, Ext2, Ext3, Ext4, Ext5, Ext6, Ext7, Ext8, Ext9, Ext10
    }

    private static String channel;
    private static boolean initialized;
    private static long resumeTime;

    public static void setChannel(Context context, String channel) {
        QHStatAgent.channel = channel;
    }

    public static String getChannel(Context context) {
        return channel;
    }

    public static boolean isDebugMode() {
        return false;
    }

    public static void setSampleRatio(Context context, int ratio) {
        PrefsUtils.putValue(context, "SampleRatio", (long) ratio);
    }

    /** starts the SDK once: storage, crash records, uploads when the network returns, the control config */
    public static synchronized void init(Context context) {
        AppInfo.init(context);
        if (initialized) {
            return;
        }
        initialized = true;
        final Context app = AppInfo.getContext();
        FileReportStorage.init(app);
        CrashHandler.getInstance().install(app);
        ConnectionMonitor.addListener(app, new ConnectionMonitor.ConnectionListener() {
            @Override
            public void onConnectivityChanged(boolean available, int connectionType) {
                if (available && PrefsUtils.hasNeedUpload(app)) {
                    CommonUtil.startReporting(app, true);
                }
            }

            @Override
            public void onScreenOn(boolean available, int connectionType) {
            }

            @Override
            public void onScreenOff(boolean available, int connectionType) {
            }
        });
        TaskRunner.executor.execute(new Runnable() {
            @Override
            public void run() {
                ControlConfig.updateControl(app);
            }
        });
    }

    /** a page shows: a pause longer than the session timeout starts a new session */
    public static void onResume(Context context) {
        init(context);
        final Context app = AppInfo.getContext();
        final long now = System.currentTimeMillis();
        resumeTime = now;
        TaskRunner.executor.execute(new Runnable() {
            @Override
            public void run() {
                SessionManager.refreshSession(app, now);
                SessionManager.saveSessionTime(app, now);
            }
        });
    }

    /** the page is left: its visit is added to the session and stored as an activity record */
    public static void onPause(Context context) {
        init(context);
        final Context app = AppInfo.getContext();
        final long start = resumeTime;
        final long end = System.currentTimeMillis();
        final String page = context.getClass().getName();
        final String label = CommonUtil.getContextSimpleName(context);
        TaskRunner.executor.execute(new Runnable() {
            @Override
            public void run() {
                SessionManager.recordActivity(app, page, end - start, end);
                SessionManager.saveSessionTime(app, end);
                if (AppInfo.getDataFilter(app).isEnabled(11) && AppInfo.isFeatureEnabled(app, "activity")) {
                    JSONObject activity = ReportBuilder.buildActivity(page, start, end, end - start, label, null, end, null, null);
                    FileReportStorage.getInstance().saveReportItem(app, CommonUtil.getAppKey(app), "activity",
                            SessionManager.getSessionId(app), activity, DataUploadLevel.L5);
                }
            }
        });
    }

    /** stores an event with its parameters; with a network, an upload follows at once */
    public static void onEvent(Context context, final String eventId, final HashMap<String, String> params) {
        init(context);
        final Context app = AppInfo.getContext();
        final boolean fromService = context instanceof Service;
        final long now = System.currentTimeMillis();
        TaskRunner.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!AppInfo.getDataFilter(app).isEnabled(16) || !AppInfo.isFeatureEnabled(app, SamplingPlan.A.name())) {
                        return;
                    }
                    HeaderBuilder.dumpServiceData(app, fromService);
                    JSONObject event = ReportBuilder.buildEvent(app, eventId, null, params, 1, null, null, now);
                    FileReportStorage.getInstance().saveItem(app, CommonUtil.getAppKey(app), "event", event, DataUploadLevel.L5);
                    if (QHConfig.isEnabled(app) && CommonUtil.checkNetworkAvailable(app)) {
                        PrefsUtils.saveNeedUpload(app, DataUploadLevel.L9.name());
                        CommonUtil.startReporting(app, true);
                    }
                } catch (Exception e) {
                    CommonUtil.logError("Event", "", e);
                }
            }
        });
    }

    /** stores an error of the given kind ("dcsdk" for the SDK's own) in the current session */
    public static void reportError(Context context, String error, String tag) {
        init(context);
        final Context app = AppInfo.getContext();
        final JSONObject json = ReportBuilder.buildErrorReport(error, context, tag);
        TaskRunner.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (AppInfo.isFeatureEnabled(app, SamplingPlan.B.name())) {
                    ReportSender.send(app, SessionManager.getSessionId(app), json, true);
                }
            }
        });
    }

    /** the device id M2, kept once made */
    public static String getM2(Context context) {
        return CommonUtil.getDeviceIdentifier(context);
    }
}
