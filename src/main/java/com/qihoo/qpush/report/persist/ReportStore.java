package com.qihoo.qpush.report.persist;

import android.content.Context;

import com.qihoo.qpush.report.ErrorReporter;
import com.qihoo.qpush.report.control.ControlFlags;

import org.json.JSONObject;

/**
 * Where the push SDK keeps its report documents until they are uploaded (twin of
 * com.qihoo.sdk.report.storage.ReportStorage).
 */
public interface ReportStore {

    /** drops the header fields the flags switch off from the stored documents */
    void filterHeaders(Context ctx, String appKey, ControlFlags flags);

    /** drops a whole field ("event", "activity", ...) from the stored documents */
    void removeField(Context ctx, String appKey, String field);

    /** adds data to document[field][key] */
    void addException(Context ctx, String appKey, String field, String key, JSONObject data, ErrorReporter.DataUploadLevel level);

    /** starts a document of its own with this header and type */
    void addTimed(Context ctx, String appKey, JSONObject header, long type, ErrorReporter.DataUploadLevel level);

    /** adds data to document[field] */
    void addEvent(Context ctx, String appKey, String field, JSONObject data, ErrorReporter.DataUploadLevel level);

    boolean hasData(Context ctx);

    /** moves the stored documents to the upload queue and has them sent */
    void flush(Context ctx);

    /** the first document waiting for upload, empty when there is none */
    byte[] readData(Context ctx);

    /** drops the document just sent; true when another one waits */
    boolean canUpload(Context ctx);
}
