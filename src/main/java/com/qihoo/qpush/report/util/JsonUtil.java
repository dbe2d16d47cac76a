package com.qihoo.qpush.report.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static Long optLong(JSONObject jsonObject, String string, Long long0) {
        if (jsonObject == null) {
            return long0;
        }

        try {
            if (jsonObject.has(string)) {
                return jsonObject.getLong(string);
            }
        } catch (Throwable e) {
            CommonUtil.logError("JSONUtil", "", e);
        }
        return long0;
    }

    public static String optExtString(JSONObject jsonObject, String string, String string2) {
        if (jsonObject == null) {
            return string2;
        }

        try {
            if (jsonObject.has("ext")) {
                return optString(jsonObject.getJSONObject("ext"), string, string2);
            }
        } catch (Throwable e) {

        }

        return string2;
    }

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

    public static String optString(JSONObject jsonObject, String string, String string2) {
        if (jsonObject == null) {
            return string2;
        }

        try {
            if (jsonObject.has(string)) {
                return jsonObject.getString(string);
            }
        } catch (Throwable e) {
            CommonUtil.logError("JSONUtil", "", e);
        }
        return string2;
    }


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
