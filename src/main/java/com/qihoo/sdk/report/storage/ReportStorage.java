package com.qihoo.sdk.report.storage;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent.DataUploadLevel;
import com.qihoo.sdk.report.control.DataFilter;

import org.json.JSONObject;

/**
 * Where report documents wait for upload (twin of com.qihoo.qpush.report.persist.ReportStore).
 */
public interface ReportStorage {

    /** drops the header fields the filter switches off from the stored documents */
    void filterHeaders(Context context, String appKey, DataFilter dataFilter);

    /** drops a whole field ("event", "activity", ...) from the stored documents */
    void removeField(Context context, String appKey, String field);

    /** adds data to document[field][key] */
    void saveReportItem(Context context, String appKey, String field, String key, JSONObject data, DataUploadLevel level);

    /** adds data to document[field] */
    void saveItem(Context context, String appKey, String field, JSONObject data, DataUploadLevel level);

    void saveHeader(Context context, String appKey, JSONObject headerJsonObject, long type, DataUploadLevel level);

    /** the first document waiting for upload, empty when there is none */
    byte[] getBackupBytes(Context context);

    /** drops the document just uploaded */
    boolean clearBackup(Context context);

    boolean isNoData(Context context);

    /** moves the stored documents on: data, report, backup */
    void checkReports(Context context);
}
