package com.qihoo.pushsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * PushSDK的本地设置
 */
public class SharePreferenceUtils {

    public static final String NAME = "qpush_sdk";
    public static final String KEY_UMENG_OPEN = "umeng_open_status";
    private static final String KEY_DEVICE_ID = "device_id";

    private final SharedPreferences prefs;

    private SharePreferenceUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtils getInstance(Context context) {
        return new SharePreferenceUtils(context);
    }

    /** 是否开启友盟通道 */
    public boolean getUmengOpenStatus() {
        return prefs.getBoolean(KEY_UMENG_OPEN, false);
    }

    public String getDeviceId() {
        return prefs.getString(KEY_DEVICE_ID, null);
    }

    public void setDeviceId(String deviceId) {
        prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }
}
