/*
 * Converts report data into org.json objects: a header wrapper, event records and error records.
 * Fields that may be absent go through JsonUtil.putExtValue. The header and error builders catch
 * every Throwable, log it through CommonUtil.logError and return whatever was filled so far, while
 * buildEventJson lets JSONException reach its caller.
 */
package com.qihoo.qpush.report.util;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.qpush.report.AbTestInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 辅助类，主要目的是统一一些基础数据到 JsonObject 之间的转化
 */
public class JsonBuilder {
    public static JSONObject buildHeaderJson(Context context, long timestamp) {
        JSONObject headerInfo = HeaderInfo.getHeaderJson(context, CommonUtil.getAppKey(context), false);
        JSONObject header = new JSONObject();
        try {
            // The timestamp goes into the inner header object under fs, and that object is then
            // nested under header beside a fixed type of 2.
            JsonUtil.putExtValue(headerInfo, "fs", Long.valueOf(timestamp));
            header.put("header", headerInfo);
            header.put("type", 2);
        } catch (Throwable t) {
            CommonUtil.logError("JSON", "", t);
        }
        return header;
    }

    public static JSONObject buildEventJson(Context context, String eventId, String label, HashMap<String, String> segmentation, int cnt, String abTest, AbTestInfo abTestInfo, long timestamp) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("time", timestamp);
        json.put("key", eventId);
        json.put("label", label);
        json.put("acc", cnt);
        // A null map omits seg entirely, while an empty map still writes an empty seg object.
        if (segmentation != null) {
            JSONObject seg = new JSONObject();
            for (String key : segmentation.keySet()) {
                seg.put(key, segmentation.get(key));
            }
            json.put("seg", seg);
        }
        JsonUtil.putExtValue(json, "session", SessionInfo.getSession(context));
        // Both AB fields are written only when abTest is non-empty, so abTestInfo is dropped
        // whenever abTest is null or empty.
        if (!TextUtils.isEmpty(abTest)) {
            JsonUtil.putExtValue(json, "abt", abTest);
            JsonUtil.putExtValue(json, "ab", abTestInfo);
        }
        return json;
    }

    public static JSONObject buildErrorJson(String stacktrace, Context context, String level) {
        // Stamps the record with the current wall-clock time and uses the context's simple class
        // name as the activity.
        return buildErrorJsonObject(stacktrace, level, CommonUtil.getSimpleClassName(context), System.currentTimeMillis(), DeviceInfo.getVersionName());
    }

    static JSONObject buildErrorJsonObject(String stacktrace, String level, String activity, long timestamp, String versionName) {
        String tag = "getErrorInfoJSONObj";
        JSONObject errorInfo = new JSONObject();
        try {
            // The stack trace is URL-encoded as UTF-8, so newlines and other special characters
            // are stored as percent escapes.
            errorInfo.put("stacktrace", URLEncoder.encode(stacktrace, "utf-8"));
            errorInfo.put("time", timestamp);
            errorInfo.put("level", level);
            errorInfo.put("activity", activity);
            JsonUtil.putExtValue(errorInfo,"vn",versionName);
        } catch (JSONException e) {
            // tag only labels the kind of failure in the log; the returned object keeps every
            // field put before the exception.
            tag = "JSON";
            CommonUtil.logError("JSON", tag, e);
        } catch (UnsupportedEncodingException e) {
            tag = "Unsupported";
            CommonUtil.logError("JSON", tag, e);
        } catch (Throwable e) {
            CommonUtil.logError("JSON", tag, e);
        }
        return errorInfo;
    }
}
