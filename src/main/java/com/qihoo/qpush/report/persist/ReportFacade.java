/*
 * Static entry point that sends exception, timed and event reports into one shared ReportStore
 * from ReportStoreFactory, and exposes the store's data check, flush, raw read and upload check.
 * Every method except isInitialized and checkPolicy calls init on first use, so callers need not
 * call init first. Exception and event reports carry the app key from CommonUtil and can run
 * checkPolicy afterwards.
 */
package com.qihoo.qpush.report.persist;

import android.content.Context;

import com.qihoo.qpush.report.ErrorReporter;
import com.qihoo.qpush.report.control.ControlFlags;
import com.qihoo.qpush.report.util.CommonUtil;

import org.json.JSONObject;

public class ReportFacade
{
	/**
	 * Store behind every method; null until init runs, which is what isInitialized reports.
	 */
	private static ReportStore reporter = null;

	public static void init(Context ctx)
	{
		ReportStoreFactory.init(ctx);
		reporter = ReportStoreFactory.getStore();
	}

	public static void filterHeaders(Context ctx, String appKey, ControlFlags flags)
	{
		if (reporter == null) {
			init(ctx);
		}
		reporter.filterHeaders(ctx, appKey, flags);
	}

	public static void removeField(Context ctx, String appKey, String field)
	{
		if (reporter == null) {
			init(ctx);
		}
		reporter.removeField(ctx, appKey, field);
	}

	public static void reportException(Context ctx, String sessionId, JSONObject json, boolean check)
	{
		if (reporter == null) {
			init(ctx);
		}
		String appKey = CommonUtil.getAppKey(ctx);
		// Exceptions are stored at level L5 and do not take a level from the caller, unlike timed
		// records and events.
		reporter.addException(ctx, appKey, "exception", sessionId, json, ErrorReporter.DataUploadLevel.L5);
		if (check) {
			checkPolicy(ctx);
		}
	}

	public static void reportTimed(Context ctx, JSONObject json, long timestamp, ErrorReporter.DataUploadLevel level)
	{
		if (reporter == null) {
			init(ctx);
		}
		String appKey = CommonUtil.getAppKey(ctx);
		reporter.addTimed(ctx, appKey, json, timestamp, level);
	}

	public static void reportEvent(Context ctx, JSONObject data, boolean check, ErrorReporter.DataUploadLevel level)
	{
		if (reporter == null) {
			init(ctx);
		}

		String appKey = CommonUtil.getAppKey(ctx);
		reporter.addEvent(ctx, appKey, "event", data, level);
		if (check) {
			checkPolicy(ctx);
		}
	}

	public static boolean isInitialized()
	{
		return reporter != null;
	}



	public static boolean hasData(Context ctx) {
		if (reporter == null) {
			init(ctx);
		}
		return reporter.hasData(ctx);
	}

	public static void flush(Context ctx) {
		if (reporter == null) {
			init(ctx);
		}
		reporter.flush(ctx);
	}

	public static byte[] readData(Context ctx) {
		if (reporter == null) {
			init(ctx);
		}
		return reporter.readData(ctx);
	}

	public static boolean canUpload(Context ctx) {
		if (reporter == null) {
			init(ctx);
		}
		return reporter.canUpload(ctx);
	}

	/**
	 * Reads the report policy and, only in mode 1, asks CommonUtil to report at once. Any
	 * Throwable is logged and swallowed, so reportException and reportEvent do not fail because of
	 * the policy check.
	 */
	public static void checkPolicy(Context ctx){
		try {
			int reportPolicyMode = CommonUtil.getReportPolicy(ctx);
			CommonUtil.logDebug("QHStore","getReportPolicyMode=" + reportPolicyMode);
			if (reportPolicyMode == 1) {
				CommonUtil.reportByMode(ctx, false);
			}
		} catch (Throwable e) {
			CommonUtil.logError("QHStore","",e);
		}
	}
}
