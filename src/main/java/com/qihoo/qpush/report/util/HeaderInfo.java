package com.qihoo.qpush.report.util;

import android.content.Context;
import android.os.Build;

import com.qihoo.qpush.report.control.ControlFlags;

import java.util.Locale;

import org.json.JSONObject;

/**
 * The "header" of the push SDK's report documents (twin of com.qihoo.sdk.report.util.HeaderBuilder): app, device
 * and SDK fields; the device fields follow the control config's data level.
 */
public class HeaderInfo {
    private static JSONObject header;

    public static synchronized JSONObject getHeaderJson(Context context, String appKey, boolean isAll) {
        if (header == null) {
            update(context);
        }
        JsonUtil.putValue(header, "ti", CommonUtil.generateId());
        return header;
    }

    /** builds the header again, after the control config changed */
    public static synchronized void update(Context context) {
        ControlFlags flags = DeviceInfo.getControlFlags(context);
        JSONObject h = new JSONObject();
        JsonUtil.putValue(h, "k", CommonUtil.getAppKey(context));
        JsonUtil.putValue(h, "vn", DeviceInfo.getVersionName());
        JsonUtil.putValue(h, "vc", CommonUtil.getVersionCode(context));
        JsonUtil.putValue(h, "pa", context.getPackageName());
        JsonUtil.putValue(h, "n", CommonUtil.getAppName(context));
        JsonUtil.putValue(h, "ch", CommonUtil.getChannel(context));
        JsonUtil.putValue(h, "sv", "2.4.14s");
        JsonUtil.putValue(h, "os", "android");
        JsonUtil.putValue(h, "ov", CommonUtil.getOsVersion(context));
        JsonUtil.putValue(h, "m2", CommonUtil.getDeviceKey(context));
        JsonUtil.putValue(h, "ne", CommonUtil.getNetworkType(context));
        JsonUtil.putValue(h, "ct", System.currentTimeMillis());
        if (flags.hasLevel(0))
            JsonUtil.putValue(h, "mo", Build.MODEL);
        if (flags.hasLevel(2))
            JsonUtil.putValue(h, "co", Locale.getDefault().getCountry());
        if (flags.hasLevel(4))
            JsonUtil.putValue(h, "br", Build.BRAND);
        if (flags.hasLevel(5))
            JsonUtil.putValue(h, "mf", Build.MANUFACTURER);
        if (flags.hasLevel(10))
            JsonUtil.putValue(h, "la", Locale.getDefault().getLanguage());
        header = h;
    }

    /** marks whether the records that follow come from a service */
    public static void update(Context context, boolean fromService) {
        JsonUtil.putExtValue(getHeaderJson(context, CommonUtil.getAppKey(context), false), "se", fromService ? "1" : null);
    }
}
