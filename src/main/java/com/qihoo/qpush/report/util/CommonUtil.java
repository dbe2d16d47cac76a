/*
 * Static helpers for a reporting SDK: they read device, app and network facts, log, compress
 * payloads and open HTTP connections. Network type flows from getNetworkType through
 * classifyNetworkType into getValueByNetwork, which picks a per-network value from DeviceInfo.
 * Logging helpers always write to logcat and, in debug mode, append to a file whose path is
 * resolved once and cached in a static field. getDeviceKey combines getImei, getAndroidId and
 * getSerialNumber into an MD5 key and caches it through DeviceInfo. The static caches (app key,
 * channel, log path, id sequence) are shared by every caller in the process.
 */
package com.qihoo.qpush.report.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.qihoo.qpush.report.ErrorReporter;
import com.qihoo.qpush.report.ReportConfig;
import com.qihoo.qpush.report.location.LocationInfo;
import com.qihoo.qpush.report.timer.ReportTimer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

@SuppressLint("SimpleDateFormat")
public class CommonUtil {
	/**
	 * Empty means not yet loaded, so getAppKey re-reads the manifest on each call until a
	 * non-empty value is found.
	 */
	private static String appKey = "";
	/**
	 * Null means the manifest has not been read yet; once read it holds a string, possibly empty,
	 * and is never re-read.
	 */
	private static String channel = null;
	private static String logFilePath = "";
	/**
	 * Suffix for generateId, incremented on each call and never reset while the process runs.
	 */
	private static long sequence = 0;

	/**
	 * Not read or written anywhere in this class.
	 */
	private static int lastNetworkType = -1;

	/**
	 * Folds a value from getNetworkType into a coarse category: 1, 2 or 3 for 2G, 3G or 4G mobile
	 * subtypes, while the wifi (-101) and no-network (-1) markers pass through unchanged. Anything
	 * else, including unknown mobile subtypes and non-wifi non-mobile links that getNetworkType
	 * reports as 0, becomes 0.
	 */
	private static int classifyNetworkType(int networkType) {
		switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA: // 电信2g
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return 1; // 2G

			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD: // 电信3g
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return 2; // 3G

			case TelephonyManager.NETWORK_TYPE_LTE: // 4G
				return 3;

			case -101:
				// wifi
				return -101;

			case -1:
				// no connected network
				return -1;

			default:
				return 0;

		}

	}

	public static int getNetworkCategory(Context context) {
		return classifyNetworkType(getNetworkType(context));
	}

	/**
	 * The catch branch falls back to the platform default charset if UTF-8 decoding throws.
	 */
	public static String bytesToUtf8(byte[] data) {
		try {
			return new String(data, "UTF-8");
		} catch (Throwable e) {
			// Should never happen!
			return new String(data);
		}
	}

	/**
	 * Mirror of bytesToUtf8; a null string throws NullPointerException inside the try and then
	 * again in the fallback, so callers must pass non-null.
	 */
	public static byte[] toUtf8Bytes(String string) {
		try {
			return string.getBytes("UTF-8");
		} catch (Throwable e) {
			// Should never happen!
			return string.getBytes();
		}
	}

	/**
	 * Positions above 63 cannot exist in a long and return false. Example: allBits 5 (binary 101)
	 * and which 2 gives 5 & 4 = 4, so the result is true.
	 */
	public static boolean isBitSet(long allBits, int which) {
		if (which > 63)
			return false;

		return ((allBits & (1L << which)) > 0);
	}

	/**
	 * Concatenates the current millis with the running sequence, so two calls in the same
	 * millisecond still differ; e.g. millis 1000 with sequence 7 gives "10007".
	 */
	public static String generateId() {
		return String.valueOf(System.currentTimeMillis())
				+ String.valueOf(sequence++);
	}

	/**
	 * Only wifi, 3G and 4G have their own DeviceInfo getters; 2G (1), unknown (0) and no network
	 * (-1) all use the "other" value.
	 */
	public static long getValueByNetwork(Context ctx,
										 ErrorReporter.DataUploadLevel level) {
		long value = 0;

		switch (getNetworkCategory(ctx)) {
			case -101:
				value = DeviceInfo.getWifiNetworkValue(ctx, level);
				break;
			case 2:
				value = DeviceInfo.get3gNetworkValue(ctx, level);
				break;
			case 3:
				value = DeviceInfo.get4gNetworkValue(ctx, level);
				break;
			default:
				value = DeviceInfo.getOtherNetworkValue(ctx, level);
		}
		return value;
	}

	/**
	 * Returns true only if the INTERNET permission is granted and an active network reports itself
	 * available; every other case, including exceptions, logs and returns false.
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		try {
			Context appCtx = ctx.getApplicationContext();
			if (CommonUtil.checkPermission(appCtx,
					android.Manifest.permission.INTERNET)) {
				ConnectivityManager cm = (ConnectivityManager) appCtx
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netinfo = cm.getActiveNetworkInfo();
				if (netinfo == null || !netinfo.isAvailable()) {
					logErrorMessage("CommonUtil", "Network error");
					return false;
				} else
					return true;
			} else {
				logErrorMessage("CommonUtil",
						"lost----> " + android.Manifest.permission.INTERNET);
				return false;
			}
		} catch (Throwable e) {
			logError("CommonUtil", "isNetworkAvailable", e);
		}
		return false;
	}

	/**
	 * Caches the DC_APPKEY manifest entry in the static field; a value set by setAppKey takes
	 * precedence because the cached value is returned as soon as it is non-empty.
	 */
	public static String getAppKey(Context ctx) {
		if (appKey.length() > 0) {
			return appKey;
		} else {
			appKey = getMetaData(ctx, "DC_APPKEY");
			return appKey;
		}
	}

	public static void setAppKey(String key) {
		appKey = key;
	}

	/**
	 * A non-null channel from ErrorReporter wins; otherwise the DC_CHANNEL manifest entry is read
	 * once and reused, since getMetaData returns "" rather than null on a miss.
	 */
	public static String getChannel(Context ctx) {
		String channelValue = ErrorReporter.getChannel(ctx);
		if (channelValue == null) {
			if (channel == null) {
				channel = getMetaData(ctx, "DC_CHANNEL");
			}

			return channel;
		}
		return channelValue;
	}

	public static String getAppName(Context ctx) {
		try {
			PackageManager mPm = ctx.getPackageManager();
			ApplicationInfo ai = mPm.getApplicationInfo(ctx.getPackageName(), 0);
			// The label is cast to String; any failure, including a label that is not a String, is
			// logged and returns "".
			return (String) mPm.getApplicationLabel(ai);
		} catch (Throwable e) {
			logError("CommonUtil", "AppName", e);
			return "";
		}
	}

	/**
	 * Starts at "" so a failed package lookup also returns an empty string; a null or empty
	 * versionName is likewise turned into "".
	 */
	public static String getVersionName(Context ctx) {
		String versionName = "";
		try {
			versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;

			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Throwable e) {
			logError("CommonUtil", "VersionInfo", e);
		}
		return versionName;
	}

	public static int getVersionCode(Context ctx) {
		if (ctx == null) {
			return 0;
		}
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (Throwable e) {
			logError("CommonUtil", "getVersionCode", e);
		}
		return 0;
	}

	/**
	 * Every miss (null context, no meta-data bundle, absent key, null value, lookup error) yields
	 * "", never null. Found values go through toString and trim, so numeric entries come back as
	 * their text.
	 */
	public static String getMetaData(Context ctx, String which) {
		if (ctx == null) {
			return "";
		}
		try {
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			if (ai != null) {
				if (ai.metaData == null) {
					return "";
				}

				if (!ai.metaData.containsKey(which)) {
					return "";
				}
				Object o = ai.metaData.get(which);
				if (o == null) {
					return "";
				}


				return o.toString().trim();
			}
		} catch (Throwable t) {
			logError("CommonUtil", "Could not read " + which
					+ " meta-data from AndroidManifest.xml.", t);
		}
		return "";
	}

	/**
	 * Reads the whole stream into memory in 5 KB chunks and decodes it with the given charset,
	 * defaulting to UTF-8. Returns null for a null stream or any read or decode failure. Only the
	 * internal buffer is closed here; the input stream stays open and remains the caller's to
	 * close.
	 */
	public static String readStreamToString(InputStream in, String encoding) {
		if (in == null) {
			return null;
		}

		if (encoding == null) {
			encoding = "UTF-8";
		}
		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();

			byte[] buffer = new byte[1024 * 5];

			int l = -1;

			while ((l = in.read(buffer)) != -1) {

				out.write(buffer, 0, l);

			}
			return out.toString(encoding);

		} catch (Throwable e) {
			logError("CommonUtil", "readFromInputStream", e);
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Throwable e) {
					logError("CommonUtil", "readFromInputStream", e);
				}
			}

		}
	}

	/**
	 * Immediate mode asks the ReportTimer to upload now; otherwise it schedules the next upload
	 * after the interval from DeviceInfo.
	 */
	public static void scheduleReport(Context ctx, boolean isImmediate) {
		try {
			if (isImmediate) {
				logDebug("QHStatAgent", "immediately");
				ReportTimer.getInstance(ctx).triggerUpload();
			} else {
				long reportTime = DeviceInfo.getReportInterval(ctx);
				ReportTimer.getInstance(ctx).schedule(reportTime);
			}
		} catch (Throwable e) {
			// Failures are sent through ErrorReporter only when bit 2 of the DeviceInfo feature
			// flags is set; otherwise they are dropped silently.
			if (CommonUtil.isBitSet(DeviceInfo.getFeatureFlags(ctx), 2)) {
				ErrorReporter.report(ctx, CommonUtil.getErrorInfo(e), "dcsdk");
			}
		}
	}

	public static String getErrorInfo(Throwable e) {
		try {
			return Log.getStackTraceString(e);
		} catch (Throwable e2) {
			logError("CommonUtil", "getErrorInfo", e2);
		}
		return "";
	}

	/**
	 * Tags are given the QHStatAgent_ prefix unless they already start with QHStatAgent, and a
	 * fixed prefix is put in front of the message. The logcat entry is always written; the file
	 * copy with stack trace only in debug mode. Every exception, including a null tag, is
	 * swallowed so that logging can never break the caller.
	 */
	public static void logError(String strLogTag, String strMsg, Throwable e) {
		try {
			if (!strLogTag.startsWith("QHStatAgent")) {
				strLogTag = "QHStatAgent_" + strLogTag;
			}
			android.util.Log.e(strLogTag, "2.4.14s " + strMsg, e);
			if (ErrorReporter.isDebugMode()) {
				writeLogToFile(strLogTag + "\t" + strMsg + "\n"
						+ Log.getStackTraceString(e));
			}
		} catch (Throwable e2) {
		}
	}

	/**
	 * Unlike the error loggers this writes nothing outside debug mode and never touches the log
	 * file, which is why writeLogToFile can call it without recursing. The current thread id is
	 * put in front of the message.
	 */
	public static void logDebug(String strLogTag, String strMsg) {
		try {
			if (ErrorReporter.isDebugMode()) {
				if (!strLogTag.startsWith("QHStatAgent")) {
					strLogTag = "QHStatAgent_" + strLogTag;
				}
				strMsg = "(" + Thread.currentThread().getId() + ") " + strMsg;
				android.util.Log.d(strLogTag, strMsg);
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Same tagging and file behaviour as logError, without a throwable.
	 */
	public static void logErrorMessage(String strLogTag, String strMsg) {
		try {
			if (!strLogTag.startsWith("QHStatAgent")) {
				strLogTag = "QHStatAgent_" + strLogTag;
			}
			android.util.Log.e(strLogTag, "2.4.14s " + strMsg);
			if (ErrorReporter.isDebugMode()) {
				writeLogToFile(strLogTag + "\t" + strMsg);
			}
		} catch (Throwable t) {
		}
	}

	/**
	 * Returns null when the telephony lookup throws (for example without phone-state permission)
	 * or has no id; the id itself is logged in debug mode.
	 */
	private static String getDeviceIdSafe(Context ctx) {
		String imei = null;

		try {
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(
					Context.TELEPHONY_SERVICE);

			imei = tm.getDeviceId();
			logDebug("Permission", (imei == null ? "no device id" : imei));
		} catch (Throwable ex) {
			logError("CommonUtil", "getDeviceId", ex);
		}

		return imei;
	}

	/**
	 * On the main thread exactly one attempt is made, so the UI never sleeps. Off the main thread
	 * up to maxRetry + 1 attempts run, each failed one followed by a 2-second sleep. Example: a
	 * configured retry count of 6 gives maxRetry 3, so up to 4 lookups. A missing id becomes ""
	 * rather than null.
	 */
	public static String getImei(Context ctx) {
		boolean isUIThread = false;
		// Half the configured count, rounded down; a count of 0 or 1 makes maxRetry 0, which
		// disables both sleeping and repeats.
		int maxRetry = ReportConfig.getImeiRetryCount() / 2;

		Looper myLooper = Looper.myLooper();
		Looper mainLooper = Looper.getMainLooper();

		if (myLooper == mainLooper) {
			isUIThread = true;
		}

		logDebug("CommonUtil", "isUIThread=" + isUIThread);

		String imei = null;

		int retry = 0;

		// retry only off the UI thread, waiting between attempts
		do {
			imei = getDeviceIdSafe(ctx);
			retry++;

			if (imei == null && maxRetry > 0 && !isUIThread) {
				try {
					Thread.sleep(2000);
				} catch (Throwable e) {
					logError("CommonUtil", "getIMEI", e);
				}
			}
		} while (imei == null && retry <= maxRetry && isUIThread == false);

		return imei == null ? "" : imei;
	}

	/**
	 * Manual mode and recorder mode both suppress scheduling entirely; otherwise isInit chooses an
	 * immediate upload over the interval-based one.
	 */
	public static void reportByMode(Context ctx, boolean isInit) {
		try {
			if (ReportConfig.isManualMode(ctx)) {
				logDebug("isManualMode", "true");
				return;
			} else if (ReportConfig.isRecorderMode()) {
				logDebug("isRecorderMode", "true");
				return;
			} else {
				logDebug("isManualMode", "false");
				scheduleReport(ctx, isInit);
			}
		} catch (Throwable e) {
			if (CommonUtil.isBitSet(DeviceInfo.getFeatureFlags(ctx), 2)) {
				ErrorReporter.report(ctx, CommonUtil.getErrorInfo(e), "dcsdk");
			}
		}
	}

	/**
	 * Passing null makes the two-argument overload fetch the IMEI itself, which may sleep off the
	 * UI thread.
	 */
	public static String getDeviceKey(Context ctx) {
		return getDeviceKey(ctx, null);
	}

	/**
	 * Needs GET_TASKS; without it, or with no running task or top activity, it returns "". The
	 * result is the top activity's short class name, relative to its package when it lives inside
	 * it.
	 */
	public static String getTopActivityName(Context ctx) {
		if (ctx == null) {
			return "";
		}
		try {
			ActivityManager mActivityManager = (ActivityManager) ctx
					.getSystemService(Context.ACTIVITY_SERVICE);
			if (CommonUtil.checkPermission(ctx,
					android.Manifest.permission.GET_TASKS)) {
				List<ActivityManager.RunningTaskInfo> list = mActivityManager.getRunningTasks(1);
				if (list != null && !list.isEmpty()) {
					ActivityManager.RunningTaskInfo runningTaskInfo = list.get(0);
					if (runningTaskInfo != null && runningTaskInfo.topActivity != null) {
						return runningTaskInfo.topActivity.getShortClassName();
					}
					return "";
				}
				return "";
			}
			logErrorMessage("CommonUtil", "android.permission.GET_TASKS");
			return "";
		} catch (Throwable e) {
			logError("CommonUtil", "getActivityNameByRunningTasks", e);
			return "";
		}
	}

	/**
	 * The context's own type decides first: an Activity gives false and a Service true. Other
	 * contexts, or a null one, fall back to the stack: the frame that called name.methodName is
	 * found, its class is loaded, and the result is whether it extends Service. Any lookup failure
	 * returns false.
	 */
	public static boolean isCalledFromService(Context ctx,
											  StackTraceElement[] stackTraceElements, String name, String methodName) {
		try {
			if (ctx != null) {
				if ((ctx instanceof Activity)) {
					return false;
				} else if ((ctx instanceof Service)) {
					return true;
				}
			}
			StackTraceElement ste = CommonUtil.findCallerElement(
					stackTraceElements, name, methodName, true);
			if (ste != null) {
				String callerClassName = ste.getClassName();
				Class<?> clz = Class.forName(callerClassName);
				if (Service.class.isAssignableFrom(clz)) {
					return true;
				}
			}
		} catch (Throwable e) {
			logError("CommonUtil", "isCallClassIsService", e);
		}
		return false;

	}

	/**
	 * Takes the text between the last dot and the first '@' of the context's toString; e.g.
	 * "com.example.MainActivity@1a2b" gives "MainActivity". Without an '@' the text runs to the
	 * end.
	 */
	public static String getSimpleClassName(Context ctx) {
		if (ctx == null) {
			return "";
		}
		String name = ctx.toString();
		name = name.substring(name.lastIndexOf(".") + 1,
				name.contains("@") ? name.indexOf("@") : name.length());
		return name;
	}

	/**
	 * The context is not used; the value is the OS release string.
	 */
	public static String getOsVersion(Context ctx) {
		String sdk = android.os.Build.VERSION.RELEASE;
		if (ErrorReporter.isDebugMode()) {
			logDebug("android_osVersion", "OsVersion" + sdk);
		}
		return sdk;
	}

	/**
	 * Checks the permission against this app's own package through PackageManager; any error
	 * counts as not granted.
	 */
	public static boolean checkPermission(Context ctx, String permission) {
		try {
			PackageManager pm = ctx.getPackageManager();
			String packageName = ctx.getPackageName();
			int result = pm.checkPermission(permission, packageName);
			return result == PackageManager.PERMISSION_GRANTED;
		} catch (Throwable e) {
			logError("CommonUtil", "checkPermissions", e);
		}
		return false;
	}

	/**
	 * Returns the system-wide available memory in bytes, or -1 if the lookup fails.
	 */
	public static long getAvailableMemory(Context ctx) {
		try {
			ActivityManager am = (ActivityManager) ctx
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			return mi.availMem;
		} catch (Throwable ignore) {
		}

		return -1;
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Throwable ignore) {
			}
		}

	}

	/**
	 * Gzips the UTF-8 bytes of the text; null or empty input gives an empty array. Memory,
	 * internal and stack errors are turned into a plain Exception carrying the error's class name,
	 * so callers only need to catch Exception.
	 */
	public static byte[] compress(String data) throws Exception {
		try {
			if (data == null || data.length() == 0) {
				return new byte[0];
			}

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			GZIPOutputStream gzipOutputStream = new GZIPOutputStream(out);

			// GZIPOutputStream.write方法向 deflater 中输入的是字节数组
			gzipOutputStream.write(CommonUtil.toUtf8Bytes(data));

			// finish writes the gzip trailer; toByteArray must come after it, or the result would
			// be a truncated stream that GZIPInputStream rejects.
			gzipOutputStream.finish();
			gzipOutputStream.close();
			byte[] bytes = out.toByteArray();
			out.close();

			return bytes;

		} catch (OutOfMemoryError oom) {
			throw new Exception("OutOfMemoryError");
		} catch (InternalError oom) {
			throw new Exception("InternalError");
		} catch (StackOverflowError oom) {
			throw new Exception("StackOverflowError");
		}

	}

	/**
	 * NO_WRAP keeps the Base64 output on a single line with no newlines, which is the form
	 * decompressBase64 expects back.
	 */
	public static byte[] compressAndEncode(String data) throws Exception {
		byte[] gzipedData = compress(data);
		return Base64.encode(gzipedData, Base64.NO_WRAP);
	}

	/**
	 * Base64 output is pure ASCII, so decoding it as UTF-8 turns it into text without loss.
	 */
	public static String compressAndEncodeToString(String data) throws Exception {
		return bytesToUtf8(compressAndEncode(data));
	}

	/**
	 * Reverses compressAndEncode. Null, empty or input whose length is not a multiple of 4 (padded
	 * Base64 always is) returns "" without decoding.
	 */
	public static String decompressBase64(byte[] data) throws Exception {
		if (data == null || data.length == 0) {
			return "";
		}
		if (data.length % 4 > 0) {
			return "";
		}

		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();

			byte[] decodedData = Base64.decode(data, Base64.NO_WRAP);
			ByteArrayInputStream in = new ByteArrayInputStream(decodedData);

			GZIPInputStream gzipInputStream = new GZIPInputStream(in);

			byte[] buffer = new byte[256];

			int n = 0;

			while ((n = gzipInputStream.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
			}

			// Decodes with the platform default charset, which on Android is UTF-8, matching the
			// encoding used by compress.
			String decompStr = out.toString();

			try {
				gzipInputStream.close();
				in.close();
				out.close();
			} catch (Throwable unused) {
				logError("CommonUtil", "", unused);
			}
			return decompStr;
		} catch (OutOfMemoryError oom) {
			throw new Exception("OutOfMemoryError");
		} catch (InternalError oom) {
			throw new Exception("InternalError");
		} catch (StackOverflowError oom) {
			throw new Exception("StackOverflowError");
		} catch (Throwable e) {
			if (isBitSet(DeviceInfo.getFeatureFlags(DeviceInfo.getContext()), 2)) {
				ErrorReporter.report(DeviceInfo.getContext(),
						getErrorInfo(e) + "\n" + new String(data), "dcsdk");
			}

			logError("CommonUtil", "", e);
			return "";

		}
	}

	/**
	 * Appends one line per call, made of a timestamp, pid-tid and the message, to <storage
	 * path>/360Log/<app key>.txt. The path is resolved only while the cached field is empty, so
	 * the app key in the file name is fixed on first success. All errors are swallowed, so a
	 * logging failure never reaches the caller.
	 */
	private static void writeLogToFile(String log) {
		Context ctx = DeviceInfo.getContext();
		try {
			if (logFilePath.length() == 0) {
				try {
					String dirPath = FileStorage.joinPath(FileStorage.getStoragePath(ctx), "360Log");

					FileStorage.ensureDirectory(dirPath);

					logFilePath = FileStorage.joinPath(FileStorage.getStoragePath(ctx), "360Log/" + CommonUtil.getAppKey(ctx) + ".txt");
				} catch (Throwable e2) {
					android.util.Log.e("QHStatAgent_CommonUtil", "2.4.14s ", e2);
				}
			}

			File mObjFile = new File(logFilePath);
			if (!mObjFile.getParentFile().exists()) {
				mObjFile.getParentFile().mkdirs();
			}
			if (!mObjFile.exists()) {
				logDebug("CommonUtil", "开始创建文件" + logFilePath);
				try {
					mObjFile.createNewFile();
					logDebug("CommonUtil", "文件" + logFilePath + "创建成功");
				} catch (Throwable localThrowable) {
				}

			}

			FileOutputStream mObjFileOutputStream = new FileOutputStream(logFilePath, true);
			PrintStream mObjPrintStream = new PrintStream(mObjFileOutputStream);

			// A new formatter is built on each call, so no SimpleDateFormat instance is shared
			// between threads.
			String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

			mObjPrintStream.println(timestamp
					+ "\t" + android.os.Process.myPid() + "-" + android.os.Process.myTid()
					+ "\t" + log);

			mObjPrintStream.close();
		} catch (Throwable ex) {
		}
	}

	/**
	 * Finds the frame just after the target method in a stack trace, skipping repeated frames of
	 * that same method. Example with target T.m and frames A.x, T.m, T.m, B.y: with notSame true
	 * the second T.m is held only briefly and B.y is returned at the first non-matching frame.
	 * With notSame false the frame right after the first match is returned, even if it is T.m
	 * again. No match, or a match in the last frame, gives null.
	 */
	public static StackTraceElement findCallerElement(
			StackTraceElement[] stackTraceElements, String curClassName,
			String curMethodName, boolean notSame) {
		if (stackTraceElements == null || curMethodName == null) {
			return null;
		}
		boolean callerFldSame = false;
		StackTraceElement firstFounded = null;
		for (StackTraceElement ste : stackTraceElements) {
			if (callerFldSame) {
				if (!notSame) {
					return ste;
				} else {
					firstFounded = ste;
				}
			}
			String className = ste.getClassName();
			String methodName = ste.getMethodName();
			if (className.equals(curClassName)
					&& methodName.equals(curMethodName)) {
				callerFldSame = true;
			} else {
				if (firstFounded != null) {
					return firstFounded;
				}
			}
		}
		return null;

	}

	/**
	 * A key already stored in DeviceInfo is returned unchanged, so the hash is computed at most
	 * until it has been saved. Otherwise it is the MD5 of IMEI, Android id and serial
	 * concatenated; a null part enters the hash as the text "null". The key is then saved via
	 * setM2, and the raw inputs are saved in shared preferences for diagnostics.
	 */
	public static String getDeviceKey(Context ctx, String imei) {
		try {
			String m2 = DeviceInfo.getM2(ctx);
			if (!TextUtils.isEmpty(m2)) {
				return m2;
			}

			if (imei == null) {
				imei = getImei(ctx);
			}
			String androidId = getAndroidId(ctx);

			String serialNo = getSerialNumber();

			String id = Md5Utility.md5(imei + androidId + serialNo);

			String info = "imei=" + imei + ", androidId=" + androidId + ", serialNo=" + serialNo + ", sImei2=" + id;

			logDebug("getIMEI2", info);

			DeviceInfo.setM2(ctx, id);

			// M2信息
			SharedPrefs.putValue("QH_SDK_M2", ctx, "M2_Info", info, false);

			return id;

		} catch (Throwable e) {
			logError("CommonUtil", "", e);
		}
		return "";
	}

	/**
	 * Reads ANDROID_ID from the System settings table first and falls back to the Secure table
	 * when that is null or empty.
	 */
	public static String getAndroidId(Context ctx) {
		String androidId = Settings.System.getString(ctx.getContentResolver(), Settings.System.ANDROID_ID);

		if (TextUtils.isEmpty(androidId)) {
			androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

		}
		return androidId;
	}

	/**
	 * Returns the first line of /proc/cpuinfo without its first two whitespace-separated tokens;
	 * e.g. "Processor : ARMv7 rev 2" gives "ARMv7 rev 2". An empty file gives "", and a read error
	 * returns whatever had been collected before it, trimmed.
	 */
	public static String getCpuInfo() {
		String path = "/proc/cpuinfo";
		String line = "";
		FileReader fr = null;
		BufferedReader reader = null;
		String[] cpuInfo = {"", ""};
		try {
			fr = new FileReader(path);
			reader = new BufferedReader(fr, 8192);
			line = reader.readLine();
			if (line != null) {
				String[] parts = line.split("\\s+");
				for (int i = 2; i < parts.length; i++) {
					cpuInfo[0] = cpuInfo[0] + parts[i] + " ";
				}
				line = reader.readLine();
				parts = line.split("\\s+");
				cpuInfo[1] = cpuInfo[1] + parts[2];
				reader.close();
				return cpuInfo[0].trim();
			} else
				return "";
		} catch (Throwable e) {
			logError("CommonUtil", "", e);
		} finally {
			closeQuietly(reader);
			closeQuietly(fr);
		}
		return cpuInfo[0].trim();

	}

	public static int getReportPolicy(Context ctx) {
		// Defaults to 1 when nothing is stored; the stored long is narrowed to int.
		long reportPolicy = SharedPrefs.getLong(ctx, "local_report_policy", Long.valueOf(1L)).longValue();
		return (int) reportPolicy;
	}

	/**
	 * Always returns a LocationInfo, empty when fine-location permission is missing on API 23+ or
	 * when no provider has a fix. Providers are visited in list order and each non-null last-known
	 * fix overwrites the previous one, so the last provider with a fix wins.
	 */
	public static LocationInfo getLocation(Context context) {
		LocationInfo locationInfo = new LocationInfo();
		try {
			if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context,
					android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				logDebug("QHStatAgent", "没有读取位置权限");
				return locationInfo;
			}

			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			List<String> providers = locationManager.getAllProviders();
			for (String provider : providers) {
				if (TextUtils.isEmpty(provider)) {
					continue;
				}

				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null) {
					locationInfo.latitude = "" + location.getLatitude();
					locationInfo.longitude = "" + location.getLongitude();

				} else {
					logDebug("QHStatAgent", "location is null");
				}
			}

			return locationInfo;
		} catch (Throwable e) {
			logError("CommonUtil", "", e);
		}
		return locationInfo;
	}

	/**
	 * Same upload trigger as scheduleReport's immediate path, but exceptions are not caught here.
	 */
	public static void flushReports(Context ctx) {
		ReportTimer.getInstance(ctx).triggerUpload();
	}

	/**
	 * Sorting first makes the MD5 independent of the order the system lists packages in; names are
	 * joined without a separator. Errors give the markers "OOM" or "E" instead of a hash.
	 */
	public static String getInstalledPackagesHash(Context ctx) {
		try {
			List<String> packageNames = new ArrayList<String>(256);
			PackageManager pm = ctx.getPackageManager();
			List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
			for (int i = 0; i < installedPackages.size(); i++) {
				packageNames.add(installedPackages.get(i).packageName);
			}
			Collections.sort(packageNames);
			StringBuilder builder = new StringBuilder(packageNames.size() + 10);
			for (int i = 0; i < packageNames.size(); i++) {
				builder.append(packageNames.get(i));
			}
			return Md5Utility.md5(builder.toString());
		} catch (OutOfMemoryError oom) {
			return "OOM";
		} catch (Throwable e) {
			return "E";
		}
	}

	/**
	 * Returns a configured connection; when data is non-null its bytes in the given encoding are
	 * already written as the body. Redirects are not followed, connect and read timeouts are 45 s
	 * and 60 s, and below API 19 the connection is marked close. The output stream is flushed but
	 * not closed; reading the response and disconnecting are left to the caller.
	 */
	public static HttpURLConnection openHttpConnection(String addr, String method, String data, String encode) throws Exception {
		URL url = new URL(addr);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		if (android.os.Build.VERSION.SDK_INT < 19) {
			conn.setRequestProperty("Connection", "close");
		}
		conn.setConnectTimeout(45000);
		conn.setReadTimeout(60000);
		conn.setAllowUserInteraction(false);
		conn.setInstanceFollowRedirects(false);
		conn.setRequestMethod(method);
		conn.setUseCaches(false);
		conn.setDoInput(true);

		if (data != null) {
			byte[] postData = data.getBytes(encode);
			long postDataLen = postData.length;

			// The long overload of setFixedLengthStreamingMode only exists from API 19, so older
			// releases use the int form.
			if (Build.VERSION.SDK_INT >= 19) {
				conn.setFixedLengthStreamingMode(postDataLen);
			} else {
				conn.setFixedLengthStreamingMode((int) postDataLen);
			}

			conn.setRequestProperty("Content-Length", String
					.valueOf(postDataLen));
			conn.setDoOutput(true);

			OutputStream dataOut = conn.getOutputStream();
			dataOut.write(postData);
			dataOut.flush();
		}

		return conn;
	}

	/**
	 * Null when there is no wifi service or connection info, or on any error.
	 */
	public static String getWifiBssid(Context ctx) {
		try {
			WifiManager wifi = (WifiManager) ctx
					.getSystemService(Context.WIFI_SERVICE);

			if (wifi == null) {
				return null;
			}

			WifiInfo wifiInfo = wifi.getConnectionInfo();

			if (wifiInfo != null) {
				return wifiInfo.getBSSID();
			}

		} catch (Throwable e) {
			logError("CommonUtil", "", e);
		}
		return null;
	}

	/**
	 * Maps a few fixed operator codes to display names; any other code, and null, is returned
	 * unchanged.
	 */
	public static String getCarrierName(String operator) {
		String carrier_name = operator;
		if (operator != null) {
			if (operator.equalsIgnoreCase("46000")
					|| operator.equalsIgnoreCase("46002")
					|| operator.equalsIgnoreCase("46007")) {
				carrier_name = "中国移动"; // 中国移动
			} else if (operator.equalsIgnoreCase("46001")) {
				carrier_name = "中国联通"; // 中国联通
			} else if (operator.equalsIgnoreCase("46003")) {
				carrier_name = "中国电信";// 中国电信
			}
		}
		return carrier_name;
	}

	/**
	 * Reads the ro.serialno system property through reflection on the hidden SystemProperties
	 * class; any failure returns null.
	 */
	private static String getSerialNumber() {
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			return (String) (get.invoke(c, "ro.serialno"));
		} catch (Throwable e) {
			logError("CommonUtil", "", e);
		}
		return null;
	}

	/**
	 * Gives -1 when there is no active, available and connected network, -101 for wifi, and the
	 * TelephonyManager subtype for mobile links. Other link types and any exception give 0;
	 * classifyNetworkType relies on these markers.
	 */
	public static int getNetworkType(Context ctx) {
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo ni = cm.getActiveNetworkInfo();

			if (ni == null || !ni.isAvailable() || !ni.isConnected()) {
				return -1;
			}
			int type = ni.getType();

			if (type == ConnectivityManager.TYPE_MOBILE) {
				TelephonyManager tm = (TelephonyManager) ctx
						.getSystemService(Context.TELEPHONY_SERVICE);
				type = tm.getNetworkType();
			} else {
				if (type == ConnectivityManager.TYPE_WIFI) {
					return -101;
				} else {
					return 0;
				}
			}

			return type;
		} catch (Throwable e) {
			logError("CommonUtil", "", e);
		}
		return 0;
	}
}
