package com.qihoo.qpush.report.util;

import android.content.Context;

import com.qihoo.qpush.report.ErrorReporter;
import com.qihoo.qpush.report.control.ControlFlags;

/**
 * The push SDK's statistics state (twin of com.qihoo.sdk.report.util.AppInfo): the application context, the
 * server addresses from the manifest meta-data, and the values the control config sets, kept in preferences.
 */
public class DeviceInfo {
    public static String CONFIG_URL = "";
    public static String UPLOAD_URL = "";
    public static String storageDirName = "qpush_qdas/";
    private static Context context;
    private static String versionName = "";

    public static void init(Context ctx) {
        context = getAppContext(ctx);
        CONFIG_URL = CommonUtil.getMetaData(context, "DC_CONFIG_URL");
        UPLOAD_URL = CommonUtil.getMetaData(context, "DC_UPLOAD_URL");
        versionName = CommonUtil.getVersionName(context);
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext(Context ctx) {
        if (ctx == null) {
            return context;
        }
        Context app = ctx.getApplicationContext();
        return app != null ? app : ctx;
    }

    public static String getVersionName() {
        return versionName;
    }

    /** path of one of the SDK's small state files ("tick": time of the last upload) */
    public static String getFilePath(Context ctx, String name) {
        return FileStorage.getInternalCachePath(ctx) + name;
    }

    private static long get(Context ctx, String key, long defValue) {
        Context app = getAppContext(ctx);
        return app == null ? defValue : SharedPrefs.getLong(app, key, defValue);
    }

    private static void set(Context ctx, String key, long value) {
        SharedPrefs.putValue(ctx, key, value);
    }

    public static String getM2(Context ctx) {
        return SharedPrefs.getString(ctx, "M2", "");
    }

    public static void setM2(Context ctx, String m2) {
        SharedPrefs.putValue(ctx, "M2", m2);
    }

    // switches for reporting the SDK's own failures, set through the control config's counters ("t")
    public static long getDeviceFlags(Context ctx) {
        return get(ctx, "DeviceFlags", 0L);
    }

    public static long getFeatureFlags(Context ctx) {
        return get(ctx, "FeatureFlags", 0L);
    }

    public static long getFlags(Context ctx) {
        return get(ctx, "Flags", 0L);
    }

    /** the control config's data level ("l"); -1 lets everything through */
    public static void setFlags(Context ctx, long flags) {
        set(ctx, "ControlFlags", flags);
    }

    public static ControlFlags getControlFlags(Context ctx) {
        return new ControlFlags(get(ctx, "ControlFlags", -1L));
    }

    /** sampling rate in percent; a device is in the sample when its M2 falls below the rate */
    public static void setSamplingRate(Context ctx, String key, long rate) {
        set(ctx, "Sampling_" + key, rate);
    }

    public static boolean isSamplingEnabled(Context ctx, String key) {
        long rate = get(ctx, "Sampling_" + key, 100L);
        return rate >= 100 || Math.abs(CommonUtil.getDeviceKey(ctx).hashCode() % 100) < rate;
    }

    // upload interval in seconds by network type (the control config's W, G4, G3, G2 defaults)
    public static long getWifiNetworkValue(Context ctx, ErrorReporter.DataUploadLevel level) {
        return 60L;
    }

    public static long get4gNetworkValue(Context ctx, ErrorReporter.DataUploadLevel level) {
        return 180L;
    }

    public static long get3gNetworkValue(Context ctx, ErrorReporter.DataUploadLevel level) {
        return 300L;
    }

    public static long getOtherNetworkValue(Context ctx, ErrorReporter.DataUploadLevel level) {
        return 600L;
    }

    /** hours between control config fetches ("t") */
    public static long getUpdateInterval(Context ctx) {
        return get(ctx, "Timeout", 24L);
    }

    /** ticks the upload timer runs before it stops ("tm") */
    public static long getReportInterval(Context ctx) {
        return get(ctx, "TimerMinutes", 30L);
    }

    /** seconds the timer may wait for its first tick; a later first tick leaves the upload to the next start */
    public static long getTickThreshold(Context ctx) {
        return 30L;
    }

    public static long getDailyExceptionLimit(Context ctx) {
        return get(ctx, "MaxEvents", 100L);
    }

    public static long getMaxCacheSize() {
        return get(context, "MaxStorage", 52428800L);
    }

    public static long getMinFreeSpace() {
        return 1048576L;
    }

    public static void setTimerMinutes(Context ctx, long value) {
        set(ctx, "TimerMinutes", value);
    }

    public static void setTimeout(Context ctx, long value) {
        set(ctx, "Timeout", value);
    }

    public static void setSessionTimeout(Context ctx, long value) {
        set(ctx, "SessionTimeout", value);
    }

    public static void setRetryTimes(Context ctx, long value) {
        set(ctx, "RetryTimes", value);
    }

    public static void setRetryPeriod(Context ctx, long value) {
        set(ctx, "RetryPeriod", value);
    }

    public static void setPacketSize(Context ctx, long value) {
        set(ctx, "PacketSize", value);
    }

    public static void setMaxStorage(Context ctx, long value) {
        set(ctx, "MaxStorage", value);
    }

    public static void setMaxEvents(Context ctx, long value) {
        set(ctx, "MaxEvents", value);
    }

    public static void setFallback(Context ctx, long value) {
        set(ctx, "Fallback", value);
    }

    public static void setBatchBytes(Context ctx, long value) {
        set(ctx, "BatchBytes", value);
    }

    public static void setBackgroundInterval(Context ctx, long value) {
        set(ctx, "BackgroundInterval", value);
    }

    public static void setCounterValue(Context ctx, String key, long value) {
        set(ctx, key, value);
    }
}
