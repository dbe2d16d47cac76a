/*
 * Wraps Android SharedPreferences for the reporting SDK, sending every read, write and removal
 * through getPrefs, which picks the file name and opens it from the application context. The name
 * defaults to "QH_SDK_UserData", and when the isAppKey flag is true it has the app key from
 * CommonUtil appended. The getters and commitValue catch exceptions and return the caller's
 * default or false, and they report the stack trace through QHStatAgent only when bit 3 of the
 * report flags is set. The need-upload methods keep one key in the default app-key file, and a
 * non-empty value there means an immediate upload is pending.
 */
package com.qihoo.sdk.report.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo.sdk.report.QHStatAgent;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PrefsUtils {
	/**
	 * The null default is applied before getPrefsName, so with prefsName null, isAppKey true and
	 * app key "abc" the file is "QH_SDK_UserDataabc". On API 11 and above MODE_MULTI_PROCESS is
	 * used so the file is reloaded when other processes change it, and older releases open it with
	 * MODE_PRIVATE.
	 */
	@SuppressLint("InlinedApi")
	protected static SharedPreferences getPrefs(Context context,
			String prefsName, boolean isAppKey) {
		SharedPreferences ret = null;
		String chooseName = prefsName;
		if (chooseName == null) {
			chooseName = "QH_SDK_UserData";
		}
		if (isAppKey) {
			chooseName = getPrefsName(context, chooseName);
		}
        if (Build.VERSION.SDK_INT >= 11) {
            ret = AppInfo.getAppContext(context).getSharedPreferences(
                    chooseName, Context.MODE_MULTI_PROCESS);
        } else {
            ret = AppInfo.getAppContext(context).getSharedPreferences(
                    chooseName, Context.MODE_PRIVATE);
        }
		return ret;
	}

	/**
	 * These two-argument overloads pass a null name and isAppkey true, so they always use the
	 * default app-key file.
	 */
	public static Boolean getBoolean(Context context, String key,
			Boolean defValue) {
		return getBoolean(null, context, key, defValue, true);
	}

	public static Boolean getBoolean(String prefsName, Context context,
			String key, Boolean defValue, boolean isAppkey) {
        try {
            return getPrefs(context, prefsName, isAppkey).getBoolean(key, defValue);
        } catch (Exception e) {
            // The exception is swallowed after the optional report, so a type mismatch on the key,
            // or a failure to open the file, gives the caller defValue.
            if (CommonUtil.isBitSet(AppInfo.getReportFlags(context), 3)) {
                QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
            }
        }
		return defValue;
	}

	public static Long getLong(Context context, String key,
			Long defValue) {
		return getLong(null, context, key, defValue, true);
	}

	public static Long getLong(String prefsName, Context context,
			String key, Long defValue, boolean isAppkey) {
        try {
            // A null defValue fails when unboxed for getLong, and that exception is caught, so the
            // call returns null.
            return getPrefs(context, prefsName, isAppkey).getLong(key, defValue);
        } catch (Exception e) {
            if (CommonUtil.isBitSet(AppInfo.getReportFlags(context), 3)) {
                QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
            }
        }
		return defValue;
	}

	public static String getString(Context context, String key,
			String defValue) {
		return getString(null, context, key, defValue, true);
	}

	public static String getString(String prefsName, Context context,
			String key, String defValue, boolean isAppkey) {
        try {
            return getPrefs(context, prefsName, isAppkey).getString(key, defValue);
        } catch (Exception e) {
            if (CommonUtil.isBitSet(AppInfo.getReportFlags(context), 3)) {
                QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
            }
        }
		return defValue;
	}
    
    /**
     * Throwable is caught so a failed migration never reaches the caller, and the remaining names
     * are skipped once one fails.
     */
    public static void migrateAll(Context context) {
        try {
            String prefs[] = { "QH_SDK_UserData", "QH_SDK_ReportPolicy", "QH_SDK_TIMES" };
            for (String prefsName : prefs) {
                migratePrefs(context, prefsName);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Copies one file with no app-key suffix into the default app-key file, so all three source
     * files merge into one and a later source overwrites keys shared with an earlier one. The tag
     * key is per source, for example "KEY_SP_UPDATE_TAGQH_SDK_TIMES", and it is read from the
     * destination file.
     */
    protected static void migratePrefs(Context context, String prefsName) {
        String KEY_SP_UPDATE_TAG = "KEY_SP_UPDATE_TAG" + prefsName;
        String tag = getString(context, KEY_SP_UPDATE_TAG, null);
        SharedPreferences prefs = getPrefs(context, prefsName, false);
        SharedPreferences sp = getDefaultPrefs(context);
        SharedPreferences.Editor editor = sp.edit();
        if (tag == null) {
            Map<String, ?> ret = prefs.getAll();
            Iterator<?> iter = ret.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iter.next();
                Object v = entry.getValue();
                String key = (String) entry.getKey();
                // Set values are dropped, and any other types are also skipped.
                if (v instanceof String) {
                    editor.putString(key, (String) v);
                } else if (v instanceof Set<?>) {
                    // do nothing
                } else if (v instanceof Integer) {
                    editor.putInt(key, (Integer) v);
                } else if (v instanceof Long) {
                    editor.putLong(key, (Long) v);
                } else if (v instanceof Float) {
                    editor.putFloat(key, (Float) v);
                } else if (v instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) v);
                }
                // The tag is written only inside the loop, so an empty source sets no tag and is
                // checked again on the next call.
                editor.putString(KEY_SP_UPDATE_TAG, "Y");
            }
            // commit writes synchronously, and a failed commit leaves the tag unsaved, so the copy
            // is tried again later.
            boolean ok = editor.commit();
			if (!ok) {
				if (CommonUtil.isBitSet(AppInfo.getReportFlags(context), 3)) {
					QHStatAgent.reportError(context, "升级SharedPreferences失败", "dcsdk");
				}
				CommonUtil.logErrorText("SPUtils", "升级SharedPreferences失败");
			}
        }
    }

	public static void putValue(Context context, String key,
			Object value) {
		putValue(null, context, key, value);
	}

    public static void putValue(String prefsName, Context context, String key, Object value) {
        putValue(prefsName, context, key, value, true);
    }

	public static void putValue(String prefsName, Context context, String key,
			Object value, boolean isAppkey) {
		commitValue(context, prefsName, key, value, isAppkey);
	}

	/**
	 * The type checks pick the matching put method, and unlisted types are stored as their
	 * toString, so a Double 1.5 becomes the string "1.5" and can only be read back with getString.
	 * A null value passed to putString removes the key.
	 */
	private static boolean commitValue(Context context, String prefsName,
			String key, Object value, boolean isAppkey) {
		try {
			SharedPreferences.Editor editor = getPrefs(context, prefsName,
					isAppkey).edit();
			if (value == null) {
				editor.putString(key, null);
			} else if (value instanceof String) {
				String svalue = (String) value;
				editor.putString(key, svalue);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else {
				editor.putString(key, value.toString());
			}
			return editor.commit();
		} catch (Exception e) {
            if (CommonUtil.isBitSet(AppInfo.getReportFlags(context), 3)) {
                QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
            }
			CommonUtil.logError("SPUtils", "", e);
			return false;
		}
	}

	/**
	 * When the key is absent nothing is committed and false is returned; otherwise the result is
	 * the commit outcome.
	 */
	public static boolean removeValue(Context context, String prefsName,
			String key, boolean isAppkey) {
		SharedPreferences prefs = getPrefs(context, prefsName, isAppkey);
		if (prefs.contains(key)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove(key);
			return editor.commit();
		}
		return false;
	}

	protected static SharedPreferences getDefaultPrefs(Context context) {
		return getPrefs(context, null, true);
	}

	protected static String getPrefsName(Context context, String prefsName) {
		String ret = prefsName;
		if (ret == null) {
			ret = "QH_SDK_UserData";
		}
		ret += CommonUtil.getAppKey(context);
		return ret;
	}

	public synchronized static void clearNeedUpload(Context context) {
		removeKey(context, "KEY_SP_NEED_UPLOAD_IMMEDIATELY");
	}

	public static boolean removeKey(Context context, String key) {
		return removeValue(context, null, key, true);
	}

	/**
	 * These methods are synchronized on the class, so saving, checking and clearing the flag do
	 * not interleave with one another.
	 */
	public synchronized static void saveNeedUpload(Context context, String type) {
		putValue(context, "KEY_SP_NEED_UPLOAD_IMMEDIATELY", type);
	}

	/**
	 * Any non-empty stored type string counts as pending, while an empty string or a missing key
	 * counts as none.
	 */
	public synchronized static boolean hasNeedUpload(Context context) {
		String needupload = getString(context,
				"KEY_SP_NEED_UPLOAD_IMMEDIATELY", "");
		return TextUtils.isEmpty(needupload) ? false : true;
	}

}
