package com.qihoo.sdk.report.storage;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent.DataUploadLevel;
import com.qihoo.sdk.report.control.DataFilter;
import com.qihoo.sdk.report.util.CommonUtil;

import org.json.JSONObject;

/**
 * What the SDK's parts hand to the report storage (twin of com.qihoo.qpush.report.persist.ReportFacade).
 */
public class ReportSender {

    private static ReportStorage getStorage(Context context) {
        FileReportStorage.init(context);
        return FileReportStorage.getInstance();
    }

    /** drops a field the control config switched off from the stored documents */
    public static void removeField(Context context, String appKey, String field) {
        getStorage(context).removeField(context, appKey, field);
    }

    public static void filterHeaders(Context context, String appKey, DataFilter filter) {
        getStorage(context).filterHeaders(context, appKey, filter);
    }

    /** stores an error of the session; with check, an upload follows after the upload interval */
    public static void send(Context context, String sessionId, JSONObject error, boolean check) {
        getStorage(context).saveReportItem(context, CommonUtil.getAppKey(context), "exception", sessionId, error, DataUploadLevel.L5);
        if (check) {
            CommonUtil.startReporting(context, false);
        }
    }

    /** stores the summary of a session that ended */
    public static void sendSession(Context context, JSONObject session) {
        getStorage(context).saveItem(context, CommonUtil.getAppKey(context), "terminate", session, DataUploadLevel.L5);
    }
}
