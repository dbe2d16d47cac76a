/*
 * Queues one custom-event report per call onto a single background thread. The caller's thread
 * records whether the context is an Activity or Service, a stack trace when it is neither, and the
 * call time. The queued task then checks event bit 16 and the sampling key, refreshes headers,
 * builds the event JSON, hands it to ReportFacade, and may start an upload. Tasks run one at a
 * time in submission order. Failures inside the task are logged, and are also reported through
 * ErrorReporter when flag bit 2 is set.
 */
package com.qihoo.qpush.report.event;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.qihoo.qpush.report.AbTestInfo;
import com.qihoo.qpush.report.ErrorReporter;
import com.qihoo.qpush.report.ReportConfig;
import com.qihoo.qpush.report.ThrowingRunnable;
import com.qihoo.qpush.report.control.ControlFlags;
import com.qihoo.qpush.report.persist.ReportFacade;
import com.qihoo.qpush.report.util.CommonUtil;
import com.qihoo.qpush.report.util.DeviceInfo;
import com.qihoo.qpush.report.util.HeaderInfo;
import com.qihoo.qpush.report.util.JsonBuilder;
import com.qihoo.qpush.report.util.SharedPrefs;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class EventReporter {
    /**
     * Shared by every call; its one worker thread runs the queued tasks in order.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void report(final Context context, final String eventName, String eventLabel,
                              HashMap<String, String> attributes, final int duration,
                              final ErrorReporter.DataUploadLevel uploadLevel, final ErrorReporter.SamplingKey samplingKey,
                              String cmd, AbTestInfo abTestInfo) {
        // Defaults sendSync to true.
        report(context, eventName, eventLabel, attributes, duration, uploadLevel, samplingKey, cmd,
                abTestInfo, true);
    }

    public static void report(final Context context, final String eventName, final String eventLabel,
                              final HashMap<String, String> attributes, final int duration,
                              final ErrorReporter.DataUploadLevel uploadLevel, final ErrorReporter.SamplingKey samplingKey,
                              String cmd, AbTestInfo abTestInfo, boolean sendSync) {
        CommonUtil.logDebug("Event",
                "onEvent:" + eventName + ",DataUploadLevel:" + uploadLevel.name());
        // ErrorReporter is initialized before the app context is read.
        ErrorReporter.init(context);
        final Context appContext = DeviceInfo.getAppContext(context);
        final boolean isActivity = context instanceof Activity;
        final boolean isService = !(isActivity) ? context instanceof Service : false;
        // The trace must be taken on the caller's thread, because the task runs later on the
        // executor's thread. It is later used to decide whether the call came from a service.
        final StackTraceElement[] trace = (!isActivity && !isService) ? Thread.currentThread()
                .getStackTrace() : null;
        // Taken at call time, so time spent waiting in the queue does not shift the event's
        // timestamp.
        final long timestamp = System.currentTimeMillis();

        ThrowingRunnable command = new ThrowingRunnable() {
            @Override
            public void runTask() throws Throwable {
                try {
                    ControlFlags flags = DeviceInfo.getControlFlags(appContext);
                    // bit 16 enables event reporting
                    if (!flags.hasLevel(16)) {
                        return;
                    }
                    boolean shouldReport = DeviceInfo.isSamplingEnabled(appContext,
                            samplingKey.name());
                    CommonUtil.logDebug("Event",
                            "SamplingPlan:" + samplingKey.name() + ",shouldReport:" + shouldReport);
                    if (!shouldReport)
                        return;
                    // is called from  service
                    boolean calledFromService = isService ||
                            CommonUtil.isCalledFromService(null, trace, ErrorReporter.class.getName(), "onEvent");
                    HeaderInfo.update(appContext, calledFromService);

                    JSONObject reportObj = JsonBuilder.buildEventJson(appContext, eventName, eventLabel,
                            attributes, duration, cmd, abTestInfo, timestamp);

                    // Stored with level L5 whatever uploadLevel was passed. The caller's level
                    // only affects the upload decision below.
                    ReportFacade.reportEvent(appContext, reportObj, sendSync,
                            ErrorReporter.DataUploadLevel.L5);
                    
                    // An upload starts either when the caller asked for L9, or when reporting is
                    // enabled and a network is available.
                    if ((uploadLevel == ErrorReporter.DataUploadLevel.L9) ||
                            (ReportConfig.isEnabled(appContext) && CommonUtil.isNetworkAvailable(appContext))) {
                        SharedPrefs.setNeedUpload(appContext, "L9");
                        CommonUtil.reportByMode(appContext, true);
                    }
                } catch (Throwable e) {
                    try {
                        // Bit 2 of the stored flags decides whether the failure is also sent
                        // through ErrorReporter. The inner catch keeps any error here from leaving
                        // the task.
                        if (CommonUtil.isBitSet(DeviceInfo.getFlags(appContext), 2)) {
                            ErrorReporter.report(appContext,
                                    CommonUtil.getErrorInfo(e), "dcsdk");
                        }
                        CommonUtil.logError("Event", "", e);
                    } catch (Throwable ee) {
                        //noop
                    }
                }
            }
        };

        executor.execute(command);
    }

}
