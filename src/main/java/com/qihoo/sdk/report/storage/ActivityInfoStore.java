package com.qihoo.sdk.report.storage;

import android.content.Context;

import com.qihoo.sdk.report.util.AppInfo;
import com.qihoo.sdk.report.util.CommonUtil;
import com.qihoo.sdk.report.util.StorageUtils;

import org.json.JSONObject;

/**
 * A few values kept across runs in one JSON file (the page depth and referer of the last session), like the push
 * SDK's JsonPersister.
 */
public class ActivityInfoStore {
    private static final ActivityInfoStore instance = new ActivityInfoStore();
    private JSONObject data;

    public static ActivityInfoStore getInstance() {
        return instance;
    }

    private String getFilePath() {
        Context context = AppInfo.getContext();
        return StorageUtils.getInternalDir(context) + "QHA_JSON_PERSISTER_" + CommonUtil.getAppKey(context);
    }

    private JSONObject load() {
        if (data == null) {
            try {
                data = new JSONObject(StorageUtils.readString(getFilePath(), 0));
            } catch (Exception e) {
                data = new JSONObject();
            }
        }
        return data;
    }

    /** a null value removes the name */
    public synchronized void put(String name, Object value) {
        try {
            load().put(name, value);
            StorageUtils.writeString(getFilePath(), data.toString());
        } catch (Exception e) {
            CommonUtil.logError("QHA_JSON_PERSISTER", "", e);
        }
    }

    public synchronized String getString(String name) {
        return load().has(name) ? data.optString(name) : null;
    }

    public synchronized Long getLong(String name) {
        return load().has(name) ? data.optLong(name) : null;
    }
}
