package com.ralvetec.client.dfp.android.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.ralvetec.client.dfp.android.core.device.process.ProcessInfo;
import com.ralvetec.client.dfp.android.utilities.CollectorLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 采集设备特征（键为 Constants.FIELD_NAME_MAP 中的字段名，另有 timestamp），只用无需运行时权限的系统接口
 */
public final class DeviceFeatureCollector {
    private final Context context;
    private final Map<String, String> features = new HashMap<>();

    public DeviceFeatureCollector(Context context) {
        this.context = context.getApplicationContext();
    }

    private void put(String key, Object value) {
        if (value != null) {
            features.put(key, String.valueOf(value));
        }
    }

    public final Map<String, String> collectFeatures() {
        put("model", Build.MODEL);
        put("brand", Build.BRAND);
        put("manufacturer", Build.MANUFACTURER);
        put("device", Build.DEVICE);
        put("board", Build.BOARD);
        put("hardware", Build.HARDWARE);
        put("product", Build.PRODUCT);
        put("bootloader", Build.BOOTLOADER);
        put("fingerprint", Build.FINGERPRINT);
        put("id", Build.ID);
        put("tags", Build.TAGS);
        put("type", Build.TYPE);
        put("user", Build.USER);
        put("host", Build.HOST);
        put("radio", Build.getRadioVersion());
        put("cpuABI", Build.CPU_ABI);
        put("sdkVersion", Build.VERSION.SDK_INT);
        put("version", Build.VERSION.RELEASE);
        put("timeZone", TimeZone.getDefault().getID());
        put("packageName", context.getPackageName());
        put("startupTime", (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000L);
        put("activeTime", SystemClock.elapsedRealtime());
        put("simulator", Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu"));
        put("existQemu", new File("/system/bin/qemu-props").exists());
        put("rooted", new File("/system/bin/su").exists() || new File("/system/xbin/su").exists());
        put("isProxy", System.getProperty("http.proxyHost") != null);
        put("userAgent", System.getProperty("http.agent"));
        put("timestamp", System.currentTimeMillis());
        try {
            put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            put("UDID", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            put("brightness", Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            put("resolution", dm.widthPixels + "x" + dm.heightPixels);
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            put("totalMemory", memoryInfo.totalMem);
            put("availableMemory", memoryInfo.availMem);
            List<ProcessInfo> running = new ArrayList<>();
            if (am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
                    running.add(new ProcessInfo(process.processName));
                }
            }
            put("runningList", running.toString());
            StatFs data = new StatFs(Environment.getDataDirectory().getPath());
            put("totalSystem", data.getBlockCountLong() * data.getBlockSizeLong());
            put("availableSystem", data.getAvailableBlocksLong() * data.getBlockSizeLong());
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            put("phoneType", tm.getPhoneType());
            put("networkOperator", tm.getNetworkOperator());
            put("networkCountryIso", tm.getNetworkCountryIso());
            put("simCountryIso", tm.getSimCountryIso());
            put("sensors", ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL).size());
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                put("battery", battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
            }
        } catch (Exception e) {
            CollectorLog.warn("collect Feature: " + e);
        }
        return features;
    }
}
