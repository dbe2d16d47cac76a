package com.qihoo.sdk.report.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;

import com.qihoo.qpush.report.location.LocationInfo;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.location.GeoPoint;
import com.qihoo.sdk.report.network.NetworkUtil;

import java.util.HashMap;

/**
 * The push SDK's CommonUtil is this SDK's too: these are the names this copy calls it by, and the parts that are
 * its own (its channel, its uploads, traffic counts).
 */
public class CommonUtil extends com.qihoo.qpush.report.util.CommonUtil {

    public static String getStackTraceString(Throwable e) {
        return getErrorInfo(e);
    }

    public static void logErrorText(String tag, String message) {
        logErrorMessage(tag, message);
    }

    public static String bytesToUtf8String(byte[] data) {
        return bytesToUtf8(data);
    }

    public static String gzipBase64String(String data) throws Exception {
        return compressAndEncodeToString(data);
    }

    public static byte[] gzipBase64Bytes(String data) throws Exception {
        return compressAndEncode(data);
    }

    public static String gunzipBase64ToString(byte[] data) throws Exception {
        return decompressBase64(data);
    }

    public static boolean hasFlag(long bits, int which) {
        return isBitSet(bits, which);
    }

    public static String generateUniqueId() {
        return generateId();
    }

    public static String getDeviceIdentifier(Context ctx) {
        return getDeviceKey(ctx);
    }

    public static String getDeviceIdentifier(Context ctx, String imei) {
        return getDeviceKey(ctx, imei);
    }

    public static String getDeviceIdWithRetry(Context ctx) {
        return getImei(ctx);
    }

    public static boolean checkNetworkAvailable(Context ctx) {
        return isNetworkAvailable(ctx);
    }

    public static int getRawNetworkType(Context ctx) {
        return getNetworkType(ctx);
    }

    public static String getOperatorName(String operator) {
        return getCarrierName(operator);
    }

    public static String getContextSimpleName(Context ctx) {
        return getSimpleClassName(ctx);
    }

    public static String getBssid(Context ctx) {
        return getWifiBssid(ctx);
    }

    public static GeoPoint getLocationInfo(Context ctx) {
        LocationInfo location = getLocation(ctx);
        GeoPoint point = new GeoPoint();
        point.latitude = location.latitude;
        point.longitude = location.longitude;
        return point;
    }

    /** the channel the app gave QHStatAgent, else the DC_CHANNEL meta-data */
    public static String getChannel(Context ctx) {
        String channel = QHStatAgent.getChannel(ctx);
        return channel != null ? channel : getMetaData(ctx, "DC_CHANNEL");
    }

    /** has the stored reports uploaded: now, or after the upload interval of the current network */
    public static void startReporting(Context ctx, boolean immediately) {
        NetworkUtil.upload(ctx, immediately ? 0 : getUploadStrategy(ctx, QHStatAgent.DataUploadLevel.L5));
    }

    /** seconds between uploads of data of this level on the current network */
    public static long getUploadStrategy(Context ctx, QHStatAgent.DataUploadLevel level) {
        return AppInfo.getUploadInterval(ctx, level, getNetworkCategory(ctx));
    }

    /** bytes this app has sent ("up") and received ("dn") */
    public static HashMap<String, Long> getTrafficStats(Context ctx) {
        HashMap<String, Long> stats = new HashMap<String, Long>();
        stats.put("up", TrafficStats.getUidTxBytes(Process.myUid()));
        stats.put("dn", TrafficStats.getUidRxBytes(Process.myUid()));
        return stats;
    }
}
