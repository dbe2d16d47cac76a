package com.qihoo.qpush.report;

import android.content.Context;

/**
 * The push SDK's statistics settings (twin of com.qihoo.sdk.report.QHConfig). Nothing sets them: these are the
 * defaults the SDK runs with.
 */
public class ReportConfig {

    public static boolean isBeta(Context context) {
        return false;
    }

    /** false: the upload timer stops when the screen goes off */
    public static boolean isKeepAlive() {
        return false;
    }

    public static boolean isImmediateFirstReport() {
        return false;
    }

    /** twice the number of extra tries for the IMEI off the UI thread */
    public static int getImeiRetryCount() {
        return 0;
    }

    public static boolean isManualMode(Context context) {
        return false;
    }

    public static boolean isRecorderMode() {
        return false;
    }

    /** null: the storage folder is chosen at run time (SD card, else the app's files) */
    public static String getCacheDirName() {
        return null;
    }

    /** bit 4 switches the file locks off */
    public static boolean hasFlag(int bit) {
        return false;
    }

    /** whether uploads are allowed */
    public static boolean isEnabled(Context context) {
        return true;
    }
}
