package com.qihoo.sdk.report.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.control.DataFilter;

import java.util.TimeZone;

/**
 * The statistics SDK's state (twin of com.qihoo.qpush.report.util.DeviceInfo): the application context, the
 * server addresses from the manifest meta-data (DC_CONFIG_URL, DC_UPLOAD_URL), and the values the control config
 * sets, kept in preferences.
 */
public class AppInfo {
    public static String dataDirName = "qdas/";
    public static String configBaseUrl = "";
    public static String uploadUrl = "";
    private static Context context;
    private static String versionName = "";
    private static String lastVersionName = "";
    private static boolean loaded;

    public static void init(Context ctx) {
        context = getAppContext(ctx);
        if (loaded) {
            return;
        }
        loaded = true;
        configBaseUrl = CommonUtil.getMetaData(context, "DC_CONFIG_URL");
        uploadUrl = CommonUtil.getMetaData(context, "DC_UPLOAD_URL");
        versionName = CommonUtil.getVersionName(context);
        lastVersionName = PrefsUtils.getString(context, "LastVersionName", versionName);
        PrefsUtils.putValue(context, "LastVersionName", versionName);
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

    /** the version the app had when the SDK last started */
    public static String getLastVersionName() {
        return lastVersionName;
    }

    public static String getLibVersion() {
        return "2.4.13";
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getAppList() {
        return CommonUtil.getInstalledPackagesHash(context);
    }

    /** the user's clock format, "12" or "24" */
    public static String getFormat(Context ctx) {
        return DateFormat.is24HourFormat(ctx) ? "24" : "12";
    }

    private static long get(Context ctx, String key, long defValue) {
        Context app = getAppContext(ctx);
        return app == null ? defValue : PrefsUtils.getLong(app, key, defValue);
    }

    private static void set(Context ctx, String key, long value) {
        PrefsUtils.putValue(ctx, key, value);
    }

    // switches for the SDK's own failure reports and extra header fields, set through the control config's "t"
    public static long getErrorFlags(Context ctx) {
        return get(ctx, "ErrorFlags", 0L);
    }

    public static long getReportFlags(Context ctx) {
        return get(ctx, "ReportFlags", 0L);
    }

    public static long getSwitches(Context ctx) {
        return get(ctx, "Switches", 0L);
    }

    public static long getLogLevel(Context ctx) {
        return get(ctx, "LogLevel", 0L);
    }

    public static void saveThreshold(Context ctx, String key, long value) {
        set(ctx, key, value);
    }

    /** free bytes below which nothing is stored and the report files are dropped */
    public static long getMinStorageSize() {
        return 1048576L;
    }

    public static long getMinFreeSpace() {
        return 1048576L;
    }

    /** bytes a stored document line grows to before a new one starts ("p") */
    public static long getMaxLineSize() {
        return get(context, "PacketSize", 5120L);
    }

    /** bytes of a report file before it is dropped ("b") */
    public static long getMaxFileSize() {
        return get(context, "BatchSize", 2097152L);
    }

    /** bytes of a cache file the SDK still reads ("ms") */
    public static long getMaxCacheSize() {
        return get(context, "MaxStorage", 52428800L);
    }

    /** the control config's data level ("l") */
    public static DataFilter getDataFilter(Context ctx) {
        return new DataFilter(get(ctx, "DataLevel", -1L));
    }

    public static void setDataLevel(Context ctx, long level) {
        set(ctx, "DataLevel", level);
    }

    /** sampling rate in percent; a device is in the sample when its M2 falls below the rate */
    public static void saveSamplingValue(Context ctx, String name, long rate) {
        set(ctx, "Sampling_" + name, rate);
    }

    public static boolean isFeatureEnabled(Context ctx, String name) {
        long rate = get(ctx, "Sampling_" + name, 100L);
        return rate >= 100 || Math.abs(CommonUtil.getDeviceIdentifier(ctx).hashCode() % 100) < rate;
    }

    /** ms of pause after which the next page starts a new session ("s") */
    public static long getSessionTimeout(Context ctx) {
        return get(ctx, "TimeoutMs", 30000L);
    }

    public static long getMaxDailyExceptions(Context ctx) {
        return get(ctx, "MaxEvents", 100L);
    }

    /** hours between control config fetches ("t") */
    public static long getControlUpdateInterval(Context ctx) {
        return get(ctx, "TickHours", 24L);
    }

    /** seconds between uploads: L9 at once, L1 with the background interval, L5 by network (wifi, 4G, 3G, other) */
    public static long getUploadInterval(Context ctx, QHStatAgent.DataUploadLevel level, int networkCategory) {
        if (level == QHStatAgent.DataUploadLevel.L9) {
            return 0L;
        }
        if (level == QHStatAgent.DataUploadLevel.L1) {
            return get(ctx, "BackgroundInterval", 28800L);
        }
        return networkCategory == -101 ? 60L : networkCategory == 3 ? 180L : networkCategory == 2 ? 300L : 600L;
    }

    public static void setBackgroundInterval(Context ctx, long value) {
        set(ctx, "BackgroundInterval", value);
    }

    public static void setTickHours(Context ctx, long value) {
        set(ctx, "TickHours", value);
    }

    public static void setRetryCount(Context ctx, long value) {
        set(ctx, "RetryCount", value);
    }

    public static void setTimeoutMs(Context ctx, long value) {
        set(ctx, "TimeoutMs", value);
    }

    public static void setPacketSize(Context ctx, long value) {
        set(ctx, "PacketSize", value);
    }

    public static void setBatchSize(Context ctx, long value) {
        set(ctx, "BatchSize", value);
    }

    public static void setMaxStorage(Context ctx, long value) {
        set(ctx, "MaxStorage", value);
    }

    public static void setRetryPeriod(Context ctx, long value) {
        set(ctx, "RetryPeriod", value);
    }

    public static void setFallbackMode(Context ctx, long value) {
        set(ctx, "FallbackMode", value);
    }

    public static void setMaxEvents(Context ctx, long value) {
        set(ctx, "MaxEvents", value);
    }

    public static void setTimeoutMinutes(Context ctx, long value) {
        set(ctx, "TimeoutMinutes", value);
    }
}
