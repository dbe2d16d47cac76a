package com.qihoo.pushsdk.utils;

import android.util.Log;

/**
 * 日志，由 PushClientConfig.setLogcatLog 打开
 */
public class LogUtils {

    public static boolean enabled = false;

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (enabled) Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }
}
