package com.qihoo.pushsdk.cx;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.pushsdk.utils.LogUtils;
import com.qihoo.pushsdk.utils.SharePreferenceUtils;

import java.net.InetSocketAddress;
import java.util.UUID;

/**
 * PushSDK设置：设备Id、日志开关、推送服务器地址（manifest meta-data "QPUSH_SERVER"，值为 host:port）
 */
public class PushClientConfig {

    public static final String SERVER_KEY = "QPUSH_SERVER";

    /** 推送设备Id：首次生成后保存，之后不变 */
    public static synchronized String getDeviceId(Context context) {
        SharePreferenceUtils prefs = SharePreferenceUtils.getInstance(context);
        String deviceId = prefs.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.setDeviceId(deviceId);
        }
        return deviceId;
    }

    public static void setLogcatLog(boolean logcatLog) {
        LogUtils.enabled = logcatLog;
    }

    /** @return 推送服务器地址，未配置时为null */
    public static InetSocketAddress getServerAddress(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String server = metaData == null ? null : metaData.getString(SERVER_KEY);
            if (server == null || server.lastIndexOf(':') < 0) {
                return null;
            }
            int colon = server.lastIndexOf(':');
            return new InetSocketAddress(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
