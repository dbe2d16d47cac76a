package com.qihoo.qpush.report;

import android.content.Context;

import com.qihoo.qpush.report.control.ControlManager;
import com.qihoo.qpush.report.event.EventReporter;
import com.qihoo.qpush.report.persist.ReportFacade;
import com.qihoo.qpush.report.util.DeviceInfo;
import com.qihoo.qpush.report.util.JsonBuilder;
import com.qihoo.qpush.report.util.SessionInfo;
import com.qihoo.qpush.report.util.SharedPrefs;

import org.json.JSONObject;

/**
 * The push SDK's statistics entry (twin of com.qihoo.sdk.report.QHStatAgent): start-up and error records.
 */
public class ErrorReporter {

    /** how soon a record is uploaded: L5 with the timer, L9 at once */
    public enum DataUploadLevel {
        L5, L9
    }

    /** sampling plans: A for events, B for errors */
    public enum SamplingKey {
        A, B
    }

    private static boolean initialized;

    public static synchronized void init(Context context) {
        DeviceInfo.init(context);
        if (initialized) {
            return;
        }
        initialized = true;
        final Context appContext = DeviceInfo.getContext();
        ReportFacade.init(appContext);
        EventReporter.executor.execute(new ThrowingRunnable() {
            @Override
            public void runTask() {
                ControlManager.refresh(appContext);
            }
        });
    }

    /** records an error of the given kind ("dcsdk" for the SDK's own) in the current session */
    public static void report(Context context, String error, String tag) {
        init(context);
        final Context appContext = DeviceInfo.getAppContext(context);
        final JSONObject errorJson = JsonBuilder.buildErrorJson(error, context, tag);
        EventReporter.executor.execute(new ThrowingRunnable() {
            @Override
            public void runTask() {
                if (DeviceInfo.isSamplingEnabled(appContext, SamplingKey.B.name())) {
                    ReportFacade.reportException(appContext, SessionInfo.getSession(appContext), errorJson, true);
                }
            }
        });
    }

    public static void setRate(Context context, int rate) {
        SharedPrefs.putValue(context, "SampleRate", (long) rate);
    }

    /** the push SDK sets no channel of its own: CommonUtil.getChannel falls back to the DC_CHANNEL meta-data */
    public static String getChannel(Context context) {
        return null;
    }

    public static boolean isDebugMode() {
        return false;
    }

    public static boolean isLogEnabled() {
        return isDebugMode();
    }
}
