/*
 * Keeps static in-memory maps in front of PrefsUtils storage for long and string tag values.
 * Writes update the map and then persist, and removals clear both maps and storage. Reads check
 * the map first and fall back to PrefsUtils, caching only results that differ from the default.
 * Keys are prefixed with an optional token, and extra tags addressed by ExtraTagIndex are stored
 * under numbered "header_ext_tag" names.
 */
package com.qihoo.sdk.report.util;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent.ExtraTagIndex;

import java.util.HashMap;

/**
 * 用于对tag进行缓存
 */
public class TagCache {

	private static HashMap<String, Long> longValues = new HashMap<String, Long>();
	private static HashMap<String, String> stringValues = new HashMap<String, String>();

	/**
	 * Index 0 maps to "header_ext_tag1", so names count from 1.
	 */
	protected static String tagKey(int a) {
		return "header_ext_tag" + (a + 1);
	}

	public static void removeTag(Context ctx, String userTag) {
		removeTag(null, ctx, userTag, true);
	}

	public static void saveLong(Context ctx, String userTag, long value) {
		saveLong(null, ctx, userTag, value, true);
	}

	public static void saveTagByIndex(Context ctx, String tag, ExtraTagIndex index) {
		saveString(ctx, tagKey(index.ordinal()), tag);
	}

	public static void saveString(Context ctx, String tagName, String tag) {
		saveString(null, ctx, tagName, tag, true);
	}

	public static void saveLong(String token, Context ctx, String userTag, long value, boolean sync) {
		String key = buildKey(token, userTag);
		longValues.put(key, value);
		PrefsUtils.putValue(token, AppInfo.getAppContext(ctx), userTag, Long.valueOf(value), sync);
	}

	public static void saveString(String token, Context ctx, String tagName, String tag, boolean sync) {
		String key = buildKey(token, tagName);
		stringValues.put(key, tag);
		PrefsUtils.putValue(token, AppInfo.getAppContext(ctx), tagName, tag, sync);
	}

	public static void removeTag(String token, Context ctx, String userTag, boolean sync) {
		removeKey(token, userTag);
		PrefsUtils.removeValue(AppInfo.getAppContext(ctx), token, userTag, sync);
	}

	/**
	 * Removes from both maps because the same key may have been cached as either type.
	 */
	public static void removeKey(String token, String tagKey) {
		String key = buildKey(token, tagKey);
		longValues.remove(key);
		stringValues.remove(key);
	}

	public static String[] getAllTags(Context ctx) {
		// Ten slots where slot i holds the value under tagKey(i); unset slots stay null, and
		// values come straight from PrefsUtils, bypassing the cache.
		String[] result = new String[10];
		for (int i = 0; i < 10; i++) {
			String t = PrefsUtils.getString(ctx, tagKey(i), null);
			if (t != null) {
				result[i] = t;
			}
		}
		if (result.length > 0) {
			return result;
		} else
			return null;
	}

	public static long getLong(Context context, String tag, long defaultValue) {
		return getLong(null, context, tag, defaultValue, true);

	}


	public static long getLong(String token, Context context, String tag, long defaultValue, boolean sync) {
		String key = buildKey(token, tag);
		if (longValues.containsKey(key)) {
			return longValues.get(key);
		} else {
			long d = PrefsUtils.getLong(token, AppInfo.getAppContext(context), tag, Long.valueOf(defaultValue), sync);
			// Values equal to the default are not cached, so the next call reads storage again.
			if (d != defaultValue) {
				longValues.put(key, d);
			}
			return d;
		}
	}

	public static String getString(Context context, String tag, String defaultValue) {
		return getString(null, context, tag, defaultValue, true);
	
	}


	public static String getString(String token, Context context, String tag, String defaultValue, boolean sync) {
		String key = buildKey(token, tag);
		if (stringValues.containsKey(key)) {
			return stringValues.get(key);
		} else {
			String d = PrefsUtils.getString(token, AppInfo.getAppContext(context), tag, defaultValue, sync);
			// Compares references: only a result that is the default instance itself stays
			// uncached, so a null default with no stored value returns null without caching.
			if (d != defaultValue) {
				stringValues.put(key, d);
			}
			return d;
		}

	}

	private static String buildKey(String token, String tag) {
		// With token "t1" and tag "x" the key is "t1x"; a null token uses the tag alone.
		return token == null ? tag : token + tag;
	}
}
