package com.qihoo.sdk.qhdeviceid;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.qihoo.sdk.report.util.Md5Util;

/**
 * Device ids for the statistics header. Each one is "" where the device or its permissions withhold it.
 */
public class QHDevice {

    public enum DataType {
        IMEI, M2, SerialNo, MAC
    }

    public static String getDeviceId(Context context, DataType type) {
        String id = null;
        try {
            switch (type) {
                case IMEI:
                    id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    break;
                case M2:
                    id = Md5Util.md5Hex(getDeviceId(context, DataType.IMEI)
                            + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                            + getDeviceId(context, DataType.SerialNo));
                    break;
                case SerialNo:
                    id = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
                    break;
                case MAC:
                    id = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
                    break;
            }
        } catch (Throwable ignored) {
            // no permission or no such hardware
        }
        return id == null ? "" : id;
    }
}
