/*
 * Builds and caches the JSON header objects that go with report data, one pair per app key. The
 * pair is a filtered header, which leaves out fields whose DataFilter bit is off, and an "_all"
 * header, which keeps every field. createHeader collects device, app, network, locale, tag, user
 * and A/B-test values into a new header. getHeaderFull creates both variants lazily in the shared
 * static map, then refreshes per-call fields on the cached object and returns it. Other methods
 * write tags, user values and the service flag into the cached headers. isSameHeader decides
 * whether two headers differ in the fields that matter.
 */
package com.qihoo.sdk.report.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.qihoo.sdk.qhdeviceid.QHDevice;
import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.StatParams;
import com.qihoo.sdk.report.control.DataFilter;
import com.qihoo.sdk.report.location.GeoPoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderBuilder {

    /**
     * Cache of headers, shared by all threads without locking. Keys are the app key for the
     * filtered header and allKeyName(appKey) for the unfiltered one. Callers get the stored
     * objects themselves, so their changes stay in the cache.
     */
    public static HashMap<String, JSONObject> _headers = new HashMap<>();

    /**
     * Maps a zero-based index to a one-based key name, so 0 gives "tag1" and 2 gives "tag3".
     */
    public static String tagName(int i) {
        return "tag" + (i + 1);
    }

    public static String allKeyName(String currentKey) {
        return currentKey + "_all";
    }

    public static JSONObject getHeader(Context context, String currentKey, boolean isAll) {
        return getHeaderFull(context, currentKey, isAll, true);
    }

    /**
     * Both variants are built on the first request for a key, even though only one is returned.
     */
    public static JSONObject getHeaderFull(Context context, String currentKey, boolean isAll, boolean isOnline) {
        if (context == null || currentKey == null)
            return null;
        String allKey = allKeyName(currentKey);
        if (!_headers.containsKey(currentKey)) {
            JSONObject header = createHeader(context, currentKey, false);
            _headers.put(currentKey, header);
        }
        if (!_headers.containsKey(allKey)) {
            JSONObject header = createHeader(context, currentKey, true);
            _headers.put(allKey, header);
        }
        JSONObject retHeader = _headers.get(isAll ? allKey : currentKey);
        // Runs on every call and changes the cached header. Each call gets a new "ti", and when
        // isOnline is false "ct" becomes the current time.
        fillHeader(context, retHeader, isOnline);
        return retHeader;
    }

    /**
     * Always rebuilds and replaces the filtered header for the app key, but leaves any cached
     * "_all" header as it is.
     */
    public static void initHeader(Context context) {
        String currentKey = CommonUtil.getAppKey(context);
        if (currentKey == null) {
            return;
        }
        JSONObject header = createHeader(context, currentKey, false);
        _headers.put(currentKey, header);
    }

    /**
     * The tag slot comes from the enum constant's ordinal, so ordinal 0 writes "tag1". The value
     * goes into the cached filtered header for the app key and into the given header, if there is
     * one.
     */
    public static void putExtraTag(Context context, String value, QHStatAgent.ExtraTagIndex name, JSONObject header) {
        String key = tagName(name.ordinal());
        putCachedValue(CommonUtil.getAppKey(context), key, value);
        if (header != null) {
            JsonUtil.putExtValue(header, key, value);
        }
    }

    /**
     * Does nothing until getHeaderFull or initHeader has cached this key. The "_all" header always
     * gets the value.
     */
    public static void putHeaderValue(Context context, String currentKey, String key, Object value) {
        try {
            if (!_headers.containsKey(currentKey))
                return;
            JsonUtil.putValue(getHeader(context, currentKey, true), key, value);
            boolean isTag = key.equals("tag");
            boolean isUid = key.equals("u");
            if (isTag || isUid) {
                DataFilter df = AppInfo.getDataFilter(context);
                // When the DataFilter bit for the key is off (8 for "tag", 6 for "u"), the
                // filtered header gets null in place of the value. The "_all" header keeps the
                // real value.
                if (isTag && !df.isEnabled(8) || isUid && !df.isEnabled(6))
                    value = null;
            }
            // getHeader calls fillHeader each time, so both writes here also give their header a
            // new "ti".
            JsonUtil.putValue(getHeader(context, currentKey, false), key, value);
        } catch (Throwable e) {
            CommonUtil.logError("Header", "", e);
        }
    }

    /**
     * Fills in only the keys that the given header lacks, copied from the unfiltered header, so
     * values already in the given header win. A JSON error can stop the merge partway through.
     */
    public static void mergeHeader(Context context, String currentKey, JSONObject header) {
        if (header == null)
            return;
        try {
            JSONObject all = getHeader(context, currentKey, true);
            for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!header.has(key))
                    header.put(key, all.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tag i from the tag cache becomes key tagName(i), so the first tag goes under "tag1". Each
     * tag is written into the cached filtered header and into the given header, if there is one.
     */
    public static void putTags(Context context, JSONObject header) {
        String[] tags = TagCache.getAllTags(context);
        if (tags == null || tags.length <= 0)
            return;
        for (int i = 0; i < tags.length; i++) {
            String key = tagName(i);
            String value = tags[i];
            putCachedValue(CommonUtil.getAppKey(context), key, value);
            if (header != null)
                JsonUtil.putExtValue(header, key, value);
        }
    }

    public static void fillHeader(Context context, JSONObject header, boolean isOnline) {
        if (header == null)
            return;
        try {
            String m1 = null;
            if (header.has("m1"))
                m1 = header.getString("m1");
            // "m1" is only looked up again when it is missing or empty, so a device id that is
            // already set is kept.
            if (m1 == null || m1.equals(""))
                header.put("m1", QHDevice.getDeviceId(context, QHDevice.DataType.IMEI));
            // A new unique id is set on every fill. Two reads of the same cached header therefore
            // carry different "ti" values.
            header.put("ti", CommonUtil.generateUniqueId());
            if (!isOnline)
                header.put("ct", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the "se" extension value in the cached filtered header to "1" when data comes from the
     * service, or to null otherwise. isSameHeader compares "se", so changing it makes stored and
     * current headers count as different.
     */
    public static void dumpServiceData(Context context, boolean fromService) {
        JSONObject header = getHeader(context, CommonUtil.getAppKey(context), false);
        if (fromService) {
            JsonUtil.putExtValue(header, "se", "1");
            if (!QHStatAgent.isDebugMode())
                return;
            CommonUtil.logDebug("ServiceData", "数据从服务中生成：\n" + header.toString());
        } else {
            JsonUtil.putExtValue(header, "se", null);
            if (!QHStatAgent.isDebugMode())
                return;
            CommonUtil.logDebug("ServiceData", "数据不是从服务中生成：\n" + header.toString());
        }
    }

    /**
     * Exceptions are caught and logged here, including the case where the key is not cached yet.
     */
    public static void putCachedValue(String currentKey, String key, Object value) {
        try {
            JsonUtil.putExtValue(_headers.get(currentKey), key, value);
        } catch (Throwable e) {
            CommonUtil.logError("Header", "", e);
        }
    }

    /**
     * The checks stop at the first difference. The order is: app key, version name, both durations
     * positive, user id, package name, A/B case or tag, and "se". Key, version, uid, package and
     * A/B values are compared case-insensitively; "se" must match exactly. A missing "k" or "vn"
     * throws inside the try, so the method returns false. For example, headers that match in every
     * field still count as different when eventDuration is 300 and durationMillis is 500.
     */
    public static boolean isSameHeader(JSONObject stored_header, long eventDuration, JSONObject current_header, long durationMillis) {
        try {
            if (stored_header != null && current_header != null) {
                String lastKey = stored_header.getString("k");
                String currentKey = current_header.getString("k");
                String lastVersion = stored_header.getString("vn");
                String currentVersion = current_header.getString("vn");
                String lastUid = JsonUtil.optString(stored_header, "u", "");
                String currentUid = JsonUtil.optString(current_header, "u", "");
                String lastPackageName = JsonUtil.optString(stored_header, "pa", "");
                String currentPackageName = JsonUtil.optString(current_header, "pa", "");
                if (!lastKey.equalsIgnoreCase(currentKey)) {
                    CommonUtil.logDebug("Header", "appkey有变化");
                    return false;
                }
                if (!lastVersion.equalsIgnoreCase(currentVersion)) {
                    CommonUtil.logDebug("Header", "版本已有变化");
                    return false;
                }
                if (eventDuration > 0 && durationMillis > 0) {
                    CommonUtil.logDebug("Header", "type已有变化");
                    return false;
                }
                if (!lastUid.equalsIgnoreCase(currentUid)) {
                    CommonUtil.logDebug("Header", "UserId已有变化");
                    return false;
                }
                if (!lastPackageName.equalsIgnoreCase(currentPackageName)) {
                    CommonUtil.logDebug("Header", "PackageName已有变化");
                    return false;
                }
                String lastCase = JsonUtil.optExtString(stored_header, "abt", "");
                String lastTag = JsonUtil.optExtString(stored_header, "ab", "");
                String currentCase = JsonUtil.optExtString(current_header, "abt", "");
                String currentTag = JsonUtil.optExtString(current_header, "ab", "");
                if (!lastCase.equalsIgnoreCase(currentCase) || !lastTag.equalsIgnoreCase(currentTag)) {
                    CommonUtil.logDebug("Header", "ABTest已有变化");
                    return false;
                }
                String se1 = JsonUtil.optExtString(stored_header, "se", "");
                String se2 = JsonUtil.optExtString(current_header, "se", "");
                if (!se1.equals(se2)) {
                    CommonUtil.logDebug("Header", "数据写入位置发生变化");
                    return false;
                }
                return true;
            }
            CommonUtil.logDebug("Header", "基础信息为空");
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns an empty header when context is null. If an exception occurs, it returns the fields
     * set so far.
     */
    public static JSONObject createHeader(Context context, String currentKey, boolean isAll) {
        JSONObject header = new JSONObject();
        if (context == null) {
            CommonUtil.logErrorText("Header", "createHeader时context对象为空");
            return header;
        }
        try {
            // 初始化上下文信息
            AppInfo.init(context);
            context = AppInfo.getAppContext(context);
            TelephonyManager tel = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            // "limit" is marked when the filter is null, but every gated field below reads df
            // straight away.
            DataFilter df = AppInfo.getDataFilter(context);
            if (df == null)
                JsonUtil.putExtValue(header, "limit", "isnull");

            String deviceId = CommonUtil.getDeviceIdWithRetry(context);
            String operator = "";
            if (tel == null)
                operator = null;
            else
                try {
                    operator = tel.getSimOperator();
                } catch (Exception e) {
                }
            // Each gated field below is included when its DataFilter bit is on or isAll is true.
            // Bits: 0 model, 7 Wi-Fi MAC, 9 device id, 13 CPU, 3 board, 1 operator, 2 country, 5
            // manufacturer, 4 brand, 10 language, 8 tags, 6 uid and 18 BSSID.
            if (df.isEnabled(0) || isAll)
                JsonUtil.putValue(header, "mo", Build.MODEL);
            JsonUtil.putValue(header, "vc", Integer.valueOf(CommonUtil.getVersionCode(context)));

            if (df.isEnabled(7) || isAll)
                try {
                    JsonUtil.putValue(header, "ma", wifiManager.getConnectionInfo()
                            .getMacAddress());
                } catch (Exception e) {
                }

            JsonUtil.putValue(header, "sv", "2.4.13s");
            header.put("ti", CommonUtil.generateUniqueId());

            header.put("os", "android");
            header.put("sc", dm.widthPixels + "x" + dm.heightPixels);
            header.put("ov", CommonUtil.getOsVersion(context));
            if (df.isEnabled(9) || isAll)
                header.put("im", deviceId);

            header.put("m1", QHDevice.getDeviceId(context, QHDevice.DataType.IMEI));
            String fullM2 = QHDevice.getDeviceId(context, QHDevice.DataType.M2);
            String noAwidM2 = CommonUtil.getDeviceIdentifier(context, deviceId);
            // When full M2 is configured, the plain "m2" field holds the QHDevice value and the
            // extension "m2" holds the identifier built from deviceId. Otherwise only the second
            // one is written. "om2" is added only when the QHDevice value is not empty.
            if (QHConfig.useFullM2()) {
                header.put("m2", fullM2);
                JsonUtil.putExtValue(header, "m2", noAwidM2);
            } else {
                header.put("m2", noAwidM2);
            }
            if (!fullM2.equals(""))
                JsonUtil.putExtValue(header, "om2", fullM2);

            JsonUtil.putExtValue(header, "aid", CommonUtil.getAndroidId(context));

            String serialNo = QHDevice.getDeviceId(context, QHDevice.DataType.SerialNo);
            if (!serialNo.equals(""))
                JsonUtil.putExtValue(header, "sid", serialNo);

            String mac = QHDevice.getDeviceId(context, QHDevice.DataType.MAC);
            if (!mac.equals(""))
                JsonUtil.putExtValue(header, "mid", mac);

            if (df.isEnabled(13) || isAll)
                header.put("cp", CommonUtil.getCpuInfo());

            // The session number starts at 0. "ls" and "ts" are read from the stored
            // "TotalSession" and "TodaySession" counts, defaulting to 0.
            header.put("sn", 0);
            long lastSessionTime = TagCache.getLong(context, "TotalSession", 0l);
            header.put("ls", lastSessionTime);
            long todaySessionCount = TagCache.getLong(context, "TodaySession", 0l);
            header.put("ts", todaySessionCount);

            if (df.isEnabled(3) || isAll)
                header.put("bo", Build.BOARD);

            long currTimeMillis = System.currentTimeMillis();
            header.put("ct", currTimeMillis);

            if (df.isEnabled(1) || isAll)
                header.put("op", CommonUtil.getOperatorName(operator));

            if (df.isEnabled(2) || isAll)
                header.put("co", Locale.getDefault().getCountry());// 手机当前地区 如CN
            header.put("n", CommonUtil.getAppName(context));

            header.put("ne", CommonUtil.getRawNetworkType(context));

            if (df.isEnabled(5) || isAll)
                header.put("mf", Build.MANUFACTURER);

            if (df.isEnabled(4) || isAll)
                header.put("br", Build.BRAND);

            if (df.isEnabled(10) || isAll)
                header.put("la", Locale.getDefault().getLanguage());// 手机语言
            header.put("ch", CommonUtil.getChannel(context));// 渠道

            String currentPackageName = context.getPackageName();
            header.put("pa", currentPackageName);
            header.put("k", currentKey);

            // 记录tag信息
            if (df.isEnabled(8) || isAll) {
                header.put("tag", TagCache.getString(context, "tag", null));
                putTags(context, header);
            }

            // 记录uid信息
            if (df.isEnabled(6) || isAll) {
                header.put("u", TagCache.getString(context, "uid", null));
            }

            if (df.isEnabled(18) || isAll) {
                JsonUtil.putExtValue(header, "bid", CommonUtil.getBssid(context));
            }
            header.put("vn", AppInfo.getVersionName());
            header.put("lv", AppInfo.getLibVersion());
            // Location needs both bit 14 and bit 15, and isAll does not override them. Configured
            // coordinates come first, and the device location is used only when either one is
            // null. The fields are written only when both values end up non-null.
            if (df.isEnabled(14) && df.isEnabled(15)) {
                String lt = QHConfig.getLatitude();
                String lo = QHConfig.getLongitude();
                if (lt == null || lo == null) {
                    GeoPoint geoPoint = CommonUtil.getLocationInfo(context);
                    if (geoPoint != null) {
                        lt = geoPoint.latitude;
                        lo = geoPoint.longitude;
                    }
                }
                if (lt != null && lo != null) {
                    header.put("lt", lt);
                    header.put("lo", lo);
                }
            }

            JsonUtil.putExtValue(header, "tz", AppInfo.getTimeZone());
            JsonUtil.putExtValue(header, "p", StatParams.p);
            JsonUtil.putExtValue(header, "abt", TagCache.getString(AppInfo.getContext(), "AbTestCase", null));
            JsonUtil.putExtValue(header, "ab", TagCache.getString(AppInfo.getContext(), "AbTestTag", null));

            // App-level switch bits gate the app list (bit 4) and "sf" (bit 1), independently of
            // the DataFilter.
            if (CommonUtil.isBitSet(AppInfo.getSwitches(context), 4)) {
                JsonUtil.putExtValue(header, "al", AppInfo.getAppList());
            }

            if (CommonUtil.isBitSet(AppInfo.getSwitches(context), 1)) {
                JsonUtil.putExtValue(header, "sf", AppInfo.getFormat(context));
            }

        } catch (Exception e) {
            // Switch bit 2 decides whether a failure while building the header is also reported as
            // an error event.
            if (CommonUtil.isBitSet(AppInfo.getSwitches(context), 2)) {
                QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
            }
            CommonUtil.logError("Header", "", e);
        }
        return header;
    }
}
