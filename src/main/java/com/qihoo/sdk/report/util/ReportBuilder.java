/*
 * Turns SDK data into org.json objects for report payloads: a header wrapper, events, user
 * profiles, activity records and error reports. Each method writes fields under short keys, and
 * optional fields go through JsonUtil.putExtValue. buildErrorReport gathers the context name,
 * current time and version name, then hands them to buildErrorDetails, which does the encoding.
 */
package com.qihoo.sdk.report.util;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.sdk.report.AbTestTag;
import com.qihoo.sdk.report.social.PlatformData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建发送内容
 */
public class ReportBuilder {
	/**
	 * 创建报文头
	 */
	public static JSONObject buildHeader(Context context, long fs) {
		// The header gets "fs" added, is wrapped under "header" with "type" 2, and on a
		// JSONException the partly filled result is still returned.
		JSONObject header = HeaderBuilder.getHeader(context, CommonUtil.getAppKey(context), false);
		JSONObject result = new JSONObject();
		try {
			JsonUtil.putExtValue(header, "fs", fs);
			result.put("header", header);
			result.put("type", 2);
		} catch (JSONException e) {
			CommonUtil.logError("JSON", "", e);
		}
		return result;
	}

	// 此处发送ctx是为了添加session id
	public static JSONObject buildEvent(Context ctx, String key, String label, HashMap<String, String> segmentation,
			int count, String abt, AbTestTag ab, long currentTime) throws JSONException {
		JSONObject re = new JSONObject();
		re.put("time", currentTime);
		re.put("key", key);
		re.put("label", label);
		re.put("acc", count);
		// A null map leaves out "seg"; otherwise every entry is copied as a string value.
		if (segmentation != null) {
			JSONObject seg = new JSONObject();
			for (String k : segmentation.keySet()) {
				seg.put(k, segmentation.get(k));
			}
			re.put("seg", seg);
		}
		JsonUtil.putExtValue(re, "session", SessionManager.getSessionId(ctx));
		// "abt" and "ab" are added only together, and only when abt is non-empty.
		if (!TextUtils.isEmpty(abt)) {
			JsonUtil.putExtValue(re, "abt", abt);
			JsonUtil.putExtValue(re, "ab", ab);
		}
		return re;
	}

	public static JSONObject buildUserProfile(PlatformData pd) throws JSONException {
		JSONObject result = new JSONObject();
		result.put("time", pd.getTime());
		// Platform and gender are sent as enum ordinals, so reordering those enums changes the
		// numbers reported.
		result.put("plat", pd.getPlatform().ordinal());
		result.put("uid", pd.getUid());
		result.put("wid", pd.getWid());
		result.put("name", pd.getName());
		if (pd.getGender() != null) {
			result.put("gender", pd.getGender().ordinal());
		}
		return result;
	}

	public static JSONObject buildActivity(String activities, long start_millis, long end_millis, long duration, String class_name, String abt,
			long currentTime, String abTest, AbTestTag ab) {
		JSONObject re = new JSONObject();
		try {
			re.put("start_millis", start_millis);
			re.put("end_millis", end_millis);
			re.put("duration", duration);
			re.put("activities", activities);
			re.put("label", class_name);
			// The check is on abTest; when it is non-empty, ab must be non-null because ab.name()
			// is called.
			if (!TextUtils.isEmpty(abTest)) {
				JsonUtil.putExtValue(re, "abt", abTest);
				JsonUtil.putExtValue(re, "ab", ab.name());
			}
		} catch (JSONException e) {
			CommonUtil.logError("JSON", "", e);
		}
		return re;
	}

	public static JSONObject buildErrorReport(String err, Context ctx, String level) {
		String activityName = CommonUtil.getContextSimpleName(ctx);
		long currentTime = System.currentTimeMillis();
		String versionName = AppInfo.getVersionName();
		return buildErrorDetails(err, level, activityName, currentTime, versionName);
	}

	/**
	 * Returns the object as soon as every field is set; a failure is logged with type "JSON" or
	 * "Unsupported" and the partly filled object is returned.
	 */
	static JSONObject buildErrorDetails(String err, String level, String activityName, long currentTime, String versionName) {
		JSONObject re = new JSONObject();// 错误
		String errType = "Unsupported";
		Exception error;
		try {
			// URL-encoding as UTF-8 turns spaces into "+" and line breaks into "%0A", keeping the
			// trace as one string.
			re.put("stacktrace", URLEncoder.encode(err, "utf-8"));
			re.put("time", currentTime);
			re.put("level", level);
			re.put("activity", activityName);
			JsonUtil.putExtValue(re, "vn", versionName);
			return re;
		} catch (JSONException e) {
			error = e;
			errType = "JSON";
		} catch (UnsupportedEncodingException e) {
			error = e;
		}
		CommonUtil.logError("JSON", errType, error);
		return re;
	}
}
