/*
 * Wraps SharedPreferences access so reads fall back to the caller's default and writes return
 * false instead of throwing, reporting the error through ErrorReporter when bit 3 of the device
 * flags is set. getPreferences names the file: a null name becomes QH_SDK_UserData, and when
 * appendName is true the app key is appended, so the short overloads all use the per-app default
 * file. migratePreferences copies a shared-name file into that default file, guarded by a tag key
 * written with the copied entries. A single key in the default file marks a pending immediate
 * upload.
 */
package com.qihoo.qpush.report.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo.qpush.report.ErrorReporter;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// SharedPreference操作类，主要封装异常捕获功能
public class SharedPrefs {

    /**
     * Always opens through the application context from DeviceInfo, with MODE_MULTI_PROCESS on API
     * 11 and above so the framework rechecks the file on disk each time it is fetched, and
     * MODE_PRIVATE below that. E.g. a null name with appendName true gives QH_SDK_UserData
     * followed by the app key.
     */
    @SuppressLint("InlinedApi")
    protected static SharedPreferences getPreferences(Context context, String name, boolean appendName) {
        if (name == null) {
            name = "QH_SDK_UserData";
        }

        if (appendName) {
            name = getPreferenceName(context, name);
        }

        int mode;
        if (Build.VERSION.SDK_INT >= 11) {
            mode = Context.MODE_MULTI_PROCESS;
            context = DeviceInfo.getAppContext(context);
        } else {
            mode = Context.MODE_PRIVATE;
            context = DeviceInfo.getAppContext(context);
        }
        return context.getSharedPreferences(name, mode);
    }

    public static Boolean getBoolean(Context context, String key, Boolean defValue) {
        return getBoolean(null, context, key, defValue, true);
    }

    /**
     * Any exception, including a stored value of another type, returns defValue. A null defValue
     * is unboxed for the platform call and throws, so the catch returns null.
     */
    public static Boolean getBoolean(String name, Context context, String key, Boolean defValue, boolean appendName) {
        try {
            return getPreferences(context, name, appendName).getBoolean(key, defValue);
        } catch (Throwable e) {
            // Bit 3 of the device flags decides whether the error is sent under the dcsdk tag.
            if(CommonUtil.isBitSet(DeviceInfo.getDeviceFlags(context), 3)) {
                ErrorReporter.report(context, CommonUtil.getErrorInfo(e), "dcsdk");
            }

            return defValue;
        }
    }

    public static Long getLong(Context context, String key, Long defValue) {
        return getLong(null, context, key, defValue, true);
    }

    /**
     * Same fallback as getBoolean; a null defValue is likewise unboxed, throws, and returns null.
     */
    public static Long getLong(String name, Context context, String key, Long defValue, boolean appendName) {
        try {
            return getPreferences(context, name, appendName).getLong(key, defValue);
        } catch (Throwable e) {
            if(CommonUtil.isBitSet(DeviceInfo.getDeviceFlags(context), 3)) {
                ErrorReporter.report(context, CommonUtil.getErrorInfo(e), "dcsdk");
            }

            return defValue;
        }
    }

    public static String getString(Context context, String key, String defValue) {
        return getString(null, context, key, defValue, true);
    }

    /**
     * A null defValue passes straight through, so a missing key gives null; migratePreferences
     * relies on this to detect an absent tag.
     */
    public static String getString(String name, Context context, String key, String defValue, boolean appendName) {
        try {
            return getPreferences(context, name, appendName).getString(key, defValue);
        } catch (Throwable e) {
            if(CommonUtil.isBitSet(DeviceInfo.getDeviceFlags(context), 3)) {
                ErrorReporter.report(context, CommonUtil.getErrorInfo(e), "dcsdk");
            }

            return defValue;
        }
    }

    /**
     * Migrates three fixed files in turn; an exception skips the rest silently.
     */
    public static void migrateAllPreferences(Context context) {
        try {
            String[] names = new String[]{"QH_SDK_UserData", "QH_SDK_ReportPolicy", "QH_SDK_TIMES"};
            String[] array = names;
            int count = names.length;

            for(int i = 0; i < count; ++i) {
                String name = array[i];
                migratePreferences(context, name);
            }
        } catch (Throwable e) {
            ;
        }

    }

    /**
     * Copies every entry of the file named exactly name into the per-app default file, but only
     * while the default file lacks a tag for name. Strings, ints, longs, floats and booleans are
     * copied; string sets are skipped.
     */
    protected static void migratePreferences(Context context, String name) {
        String tagKey = "KEY_SP_UPDATE_TAG" + name;
        String tag = getString(context, tagKey, null);
        // appendName false opens the shared-name file rather than the per-app one.
        SharedPreferences oldPreferences = getPreferences(context, name, false);
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        if(tag == null) {
            Iterator iterator = oldPreferences.getAll().entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                Object value = entry.getValue();
                String key = (String)entry.getKey();
                if(value instanceof String) {
                    editor.putString(key, (String)value);
                } else if(value instanceof Set) {
                    // string sets are not migrated
                    ;
                }

                if(value instanceof Integer) {
                    editor.putInt(key, (Integer)value);
                } else if(value instanceof Long) {
                    editor.putLong(key, (Long)value);
                } else if(value instanceof Float) {
                    editor.putFloat(key, (Float)value);
                } else if(value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean)value);
                }

                // Put inside the loop, so an empty source file writes no tag and the copy is
                // attempted again on the next call.
                editor.putString(tagKey, "Y");
            }

            // A failed commit stores neither entries nor tag, so the whole copy is retried on the
            // next call.
            if(!editor.commit()) {
                if(CommonUtil.isBitSet(DeviceInfo.getDeviceFlags(context), 3)) {
                    ErrorReporter.report(context, "升级SharedPreferences失败", "dcsdk");
                }

                CommonUtil.logErrorMessage("SPUtils", "升级SharedPreferences失败");
            }
        }

    }

    public static void putValue(Context context, String key, Object value) {
        putValue(null, context, key, value);
    }

    public static void putValue(String name, Context context, String key, Object value) {
        putValue(name, context, key, value, true);
    }

    /**
     * The commit result from commitValue is dropped, so callers never learn of a failed write.
     */
    public static void putValue(String name, Context context, String key, Object value, boolean appendName) {
        commitValue(context, name, key, value, appendName);
    }

    /**
     * Picks the editor method by the value's runtime type. Null is stored as a null string, which
     * SharedPreferences treats as removing the key; any other type is stored as its toString text,
     * e.g. a Double 1.5 becomes "1.5". Returns commit's result, or false after reporting and
     * logging.
     */
    private static boolean commitValue(Context context, String name, String key, Object value, boolean appendName) {
        try {
            SharedPreferences.Editor editor = getPreferences(context, name, appendName).edit();
            if(value == null) {
                editor.putString(key, null);
            } else if(value instanceof String) {
                editor.putString(key, (String)value);
            } else if(value instanceof Integer) {
                editor.putInt(key, (Integer)value);
            } else if(value instanceof Boolean) {
                editor.putBoolean(key, (Boolean)value);
            } else if(value instanceof Float) {
                editor.putFloat(key, (Float)value);
            } else if(value instanceof Long) {
                editor.putLong(key, (Long)value);
            } else {
                editor.putString(key, value.toString());
            }

            return editor.commit();
        } catch (Throwable e) {
            if(CommonUtil.isBitSet(DeviceInfo.getDeviceFlags(context), 3)) {
                ErrorReporter.report(context, CommonUtil.getErrorInfo(e), "dcsdk");
            }

            CommonUtil.logError("SPUtils", "", e);
            return false;
        }
    }

    /**
     * False when key is absent, otherwise the commit result; unlike the getters, exceptions from
     * opening the file reach the caller.
     */
    public static boolean removePreference(Context context, String name, String key, boolean appendName) {
        SharedPreferences preferences = getPreferences(context, name, appendName);
        if(preferences.contains(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            return editor.commit();
        } else {
            return false;
        }
    }

    protected static SharedPreferences getDefaultPreferences(Context context) {
        return getPreferences(context, null, true);
    }

    /**
     * Appending the app key gives each app key its own file; a null name falls back to
     * QH_SDK_UserData.
     */
    protected static String getPreferenceName(Context context, String name) {
        String baseName = name == null?"QH_SDK_UserData":name;
        return baseName + CommonUtil.getAppKey(context);
    }
    /**
     * These three marker methods are synchronized on the class, which orders them within one
     * process but not across processes sharing the file.
     */
    public static synchronized void clearNeedUpload(Context context){
        removeKey(context, "KEY_SP_NEED_UPLOAD_IMMEDIATELY");
    }
    public static boolean removeKey(Context context, String key) {
        return removePreference(context, null, key, true);
    }


    /**
     * A null type is stored as a null string and removes the key, so isNeedUpload then reports
     * false.
     */
    public static synchronized void setNeedUpload(Context context,String type){
        putValue(context, "KEY_SP_NEED_UPLOAD_IMMEDIATELY", type);
    }
        /**
         * A missing key falls back to the empty default, so only a stored non-empty string counts
         * as pending.
         */
        public static synchronized boolean isNeedUpload(Context context){
        return !TextUtils.isEmpty(getString(context, "KEY_SP_NEED_UPLOAD_IMMEDIATELY", ""));
    }

}
