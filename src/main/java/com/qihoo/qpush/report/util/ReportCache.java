/*
 * Keeps static in-memory maps in front of SharedPrefs for long and string values. Keys join an
 * optional action prefix to the nickname. Writes update the map and then persist through
 * SharedPrefs with the application context. Reads return a cached entry or fall back to
 * SharedPrefs, caching the result unless it equals the default. clearAll empties only the maps and
 * leaves stored preferences as they are.
 */
package com.qihoo.qpush.report.util;

import android.content.Context;

import java.util.HashMap;

public class ReportCache {

    private static HashMap<String, String> stringCache = new HashMap<String, String>();
    private static HashMap<String, Long> longCache = new HashMap<String, Long>();

    protected static String headerExtKey(int extNum){
        // Indexes are zero-based but tags are one-based: extNum 0 gives header_ext_tag1 and 9
        // gives header_ext_tag10.
        return "header_ext_tag" + (extNum + 1);
    }

    public static void clearAll(){
        longCache.clear();
        stringCache.clear();
    }


    public static void removeValue(Context context, String keyNickName){
        removeValue(null, context, keyNickName, true);
    }

    public static void putLong(Context context, String keyNickName, long value) {
        putLong(null, context, keyNickName, value, true);
    }

    public static void putString(Context context, String keyNickName, String value) {
        putString(null, context, keyNickName, value, true);
    }

    public static void putLong(String action, Context context, String keyNickName,
                               long value, boolean sync) {
        String key = buildKey(action, keyNickName);
        longCache.put(key, value);

        Context appContext = DeviceInfo.getAppContext(context);
        SharedPrefs.putValue(action, appContext, keyNickName, value, sync);
    }

    public static void putString(String action, Context context, String keyNickName,
                                 String value, boolean sync) {
        String key = buildKey(action, keyNickName);
        stringCache.put(key, value);

        Context appContext = DeviceInfo.getAppContext(context);
        SharedPrefs.putValue(action, appContext, keyNickName, value, sync);
    }

    public static void removeValue(String action, Context context, String keyNickName, boolean sync){
        removeCache(action, keyNickName);
        Context appContext = DeviceInfo.getAppContext(context);
        SharedPrefs.removePreference(appContext, action, keyNickName, sync);
    }

    public static void removeCache(String action, String keyNickName){
        String key = buildKey(action, keyNickName);
        // The key is dropped from both maps, since it may have been cached as either a long or a
        // string.
        longCache.remove(key);
        stringCache.remove(key);
    }

    public static String[] getHeaderExtValues(Context context){
        // Ten slots, each read from SharedPrefs directly rather than through the caches; a slot
        // stays null when its tag has nothing stored.
        String[] result = new String[10];
        for (int i=0; i<10; i++){
            String key = headerExtKey(i);
            String value = SharedPrefs.getString(context, key, null);
            if(value != null){
                result[i] = value;
            }
        }
        if(result.length > 0){
            return result;
        }
        return null;
    }

    public static long getLong(Context context, String keyNickName, long defaultValue) {
        return getLong(null, context, keyNickName, defaultValue, true);
    }

    public static long getLong(String action, Context context, String keyNickName,
                               long defaultValue, boolean sync) {
        String key = buildKey(action, keyNickName);
        if (longCache.containsKey(key)) {
            return longCache.get(key);
        } else {
            long value = SharedPrefs.getLong(action,
                    context, keyNickName, defaultValue, sync);
            // A value equal to the default is not cached, so with default -1 and nothing stored,
            // every call reads SharedPrefs again.
            if (value != defaultValue) {
                longCache.put(key, value);
            }
            return value;
        }
    }

    public static String getString(Context context, String keyNickName, String defaultValue) {
        return getString(null, context, keyNickName, defaultValue, true);
    }

    public static String getString(String action, Context context, String keyNickName,
                                   String defaultValue, boolean sync) {
        String key = buildKey(action, keyNickName);
        // containsKey lets a null stored by putString come back from the cache instead of
        // triggering a SharedPrefs read.
        if (stringCache.containsKey(key)) {
            return stringCache.get(key);
        } else {
            String value = SharedPrefs.getString(action,
                    context, keyNickName, defaultValue, sync);
            // This compares references, so whether a stored string equal in content to
            // defaultValue gets cached depends on it being the same instance.
            if (value != defaultValue) {
                stringCache.put(key, value);
            }
            return value;
        }
    }

    private static String buildKey(String action, String key) {
        // A null action leaves the nickname as the key; otherwise the action is prefixed with no
        // separator, so action a with key bc and action ab with key c both map to abc.
        if (action == null) {
            return key;
        }
        return action + key;
    }
}
