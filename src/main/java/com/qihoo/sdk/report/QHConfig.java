package com.qihoo.sdk.report;

import android.content.Context;

/**
 * The statistics SDK's settings (twin of com.qihoo.qpush.report.ReportConfig). The app sets none of them: these
 * are the defaults it runs with.
 */
public class QHConfig {

    public static boolean isBetaMode(Context context) {
        return false;
    }

    /** prefix of the data file names; "" for none */
    public static String getDataPrefix() {
        return "";
    }

    /** false: report files go to the SD card when it is writable, else to the app's files */
    public static boolean isInternalStorage() {
        return false;
    }

    /** false: report files are named after the package, not the app key */
    public static boolean isAppKeyStorage() {
        return false;
    }

    /** bit 4 switches the file locks off */
    public static boolean isDisabled(int bit) {
        return false;
    }

    /** null: the storage folder is chosen at run time */
    public static String getStoragePath() {
        return null;
    }

    public static boolean useFullM2() {
        return false;
    }

    /** a location the app gives; null lets the SDK ask the location service */
    public static String getLatitude() {
        return null;
    }

    public static String getLongitude() {
        return null;
    }

    /** whether uploads are allowed */
    public static boolean isEnabled(Context context) {
        return true;
    }
}
