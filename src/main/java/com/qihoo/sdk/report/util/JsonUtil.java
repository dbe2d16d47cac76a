/*
 * Null-tolerant helpers read and write values on org.json objects. They return a caller-supplied
 * default or false instead of throwing. Writers share a convention that extra fields live in a
 * nested "ext" object: putExtValue creates it on demand, and putNestedValue and optExtString go
 * through it.
 */
package com.qihoo.sdk.report.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static Long optLong(JSONObject obj, String key, Long defaultValue) {
        if (obj == null)
            return defaultValue;
        try {
            // If the key holds a non-numeric value, getLong throws; the error is logged and the
            // default is returned.
            if (obj.has(key))
                return obj.getLong(key);
        } catch (Exception e) {
            CommonUtil.logError("JSONUtil", "", e);
        }
        return defaultValue;
    }

    public static String optExtString(JSONObject obj, String key, String defaultValue) {
        if (obj == null)
            return defaultValue;
        try {
            // Any failure, such as "ext" holding a non-object, is swallowed and yields the
            // default.
            if (obj.has("ext"))
                return optString(obj.getJSONObject("ext"), key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static JSONArray getOrCreateArray(JSONObject obj, String key) throws JSONException {
        // If the key holds something other than an array, getJSONArray throws and the exception
        // reaches the caller.
        if (obj.has(key)) {
            return obj.getJSONArray(key);
        }
        JSONArray arr;
        obj.put(key, arr = new JSONArray());
        return arr;
    }

    public static boolean putValue(JSONObject obj, String key, Object value) {
        if (obj == null)
            return false;
        try {
            obj.put(key, value);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean putNestedValue(JSONObject obj, String key, String key2, Object value) {
        if (obj == null)
            return false;
        try {
            // Only an object already present at key is written to. Because putExtValue nests under
            // "ext", the value lands at obj[key].ext[key2]. A missing key returns false without
            // creating anything.
            if (obj.has(key))
                return putExtValue(obj.getJSONObject(key), key2, value);
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean appendToArray(JSONObject obj, String key, JSONObject value) {
        try {
            // A non-array value at key surfaces here as JSONException and becomes false.
            JSONArray arr = getOrCreateArray(obj, key);
            arr.put(value);
            return true;
        } catch (JSONException e) {
        }
        return false;
    }

    public static String optString(JSONObject obj, String key, String defaultValue) {
        if (obj == null)
            return defaultValue;
        try {
            if (obj.has(key))
                return obj.getString(key);
        } catch (Exception e) {
            CommonUtil.logError("JSONUtil", "", e);
        }
        return defaultValue;
    }

    public static boolean putExtValue(JSONObject obj, String key, Object value) {
        if (obj == null)
            return false;
        try {
            JSONObject jobp;
            // Reusing an existing "ext" keeps fields written earlier; it is created only on the
            // first write.
            if (obj.has("ext")) {
                jobp = obj.getJSONObject("ext");
            } else {
                jobp = new JSONObject();
                obj.put("ext", jobp);
            }
            return putValue(jobp, key, value);
        } catch (Exception e) {
        }
        return false;
    }
}
