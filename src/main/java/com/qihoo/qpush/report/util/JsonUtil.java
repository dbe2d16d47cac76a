/*
 * Null-tolerant helpers for reading and writing org.json objects. Most catch every Throwable and
 * fall back to a default or a false result instead of throwing. Several work on a nested "ext"
 * object: reads look inside it, and writes create it on demand.
 */
package com.qihoo.qpush.report.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Gives the default when the object is null, the key is absent, or getLong throws because the
     * value is not numeric; the result is boxed, so the default may be null.
     */
    public static Long optLong(JSONObject jsonObject, String key, Long defaultValue) {
        if (jsonObject == null) {
            return defaultValue;
        }

        try {
            if (jsonObject.has(key)) {
                return jsonObject.getLong(key);
            }
        } catch (Throwable e) {
            CommonUtil.logError("JSONUtil", "", e);
        }
        return defaultValue;
    }

    /**
     * For key k, {"ext":{"k":"v"}} gives "v"; a missing "ext", or one that is not an object, gives
     * the default.
     */
    public static String optExtString(JSONObject jsonObject, String key, String defaultValue) {
        if (jsonObject == null) {
            return defaultValue;
        }

        try {
            if (jsonObject.has("ext")) {
                return optString(jsonObject.getJSONObject("ext"), key, defaultValue);
            }
        } catch (Throwable e) {

        }

        return defaultValue;
    }

    /**
     * Unlike the other helpers this one throws: a JSONException if the existing value is not an
     * array.
     */
    public static JSONArray getOrCreateArray(JSONObject json, String name) throws JSONException {
        if (json.has(name)) {
            return json.getJSONArray(name);
        }

        JSONArray result = new JSONArray();
        json.put(name, result);
        return result;
    }

    public static boolean putValue(JSONObject json, String key, Object value) {
        if (json == null) {
            return false;
        }

        try {
            json.put(key, value);
            return true;
        } catch (Throwable e) {

        }
        return false;
    }
    /**
     * Writes only when top_key already exists, and goes through putExtValue, so {"a":{}} with
     * top_key "a" and key "k" becomes {"a":{"ext":{"k":1}}}.
     */
    public static boolean putNestedValue(JSONObject json, String top_key, String key, Object value) {
        if (json == null) {
            return false;
        }

        try {
            if (json.has(top_key)) {
                return JsonUtil.putExtValue(json.getJSONObject(top_key), key, value);
            }
        } catch (Throwable e) {

        }

        return false;
    }
    /**
     * A null json, or a non-array value under key, makes getOrCreateArray throw, and that is
     * reported here as false.
     */
    public static boolean appendToArray(JSONObject json, String key, JSONObject value) {
        try {
            JSONArray array = getOrCreateArray(json, key);
            array.put(value);
            return true;
        } catch (Throwable e) {
            // JSONException
        }
        return false;
    }

    public static String optString(JSONObject jsonObject, String key, String defaultValue) {
        if (jsonObject == null) {
            return defaultValue;
        }

        try {
            if (jsonObject.has(key)) {
                return jsonObject.getString(key);
            }
        } catch (Throwable e) {
            CommonUtil.logError("JSONUtil", "", e);
        }
        return defaultValue;
    }


    /**
     * A missing ext is created and attached first, so a first call on {} yields
     * {"ext":{key:value}}.
     */
    public static boolean putExtValue(JSONObject jsonObject, String key, Object value) {
        if (jsonObject == null) {
            return false;
        }

        try {
            JSONObject ext;
            if (jsonObject.has("ext")) {
                ext = jsonObject.getJSONObject("ext");
            } else {
                ext = new JSONObject();
                jsonObject.put("ext", ext);
            }

            return JsonUtil.putValue(ext, key, value);
        } catch (Throwable e) {

        }

        return false;
    }
}
