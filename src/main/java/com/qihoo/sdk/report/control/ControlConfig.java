/*
 * Fetches a remote control configuration for this app and spreads its settings into the SDK's
 * stored preferences. updateControl gates the work on an interval kept by TimeCache, builds the
 * request URL from the app key, beta mode and device identifier, downloads the text with
 * fetchConfig, and turns it into a ControlConfig with parseControl. The nested GeneralConfig,
 * SamplingConfig and ThresholdConfig each read one JSON sub-object with defaults, and a DataFilter
 * is built from a single number. The non-null sections are then written through AppInfo and
 * ReportSender, and the report header is rebuilt last.
 */
package com.qihoo.sdk.report.control;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.storage.ReportSender;
import com.qihoo.sdk.report.util.AppInfo;
import com.qihoo.sdk.report.util.CommonUtil;
import com.qihoo.sdk.report.util.HeaderBuilder;
import com.qihoo.sdk.report.util.JsonUtil;
import com.qihoo.sdk.report.util.TagCache;
import com.qihoo.sdk.report.util.TimeCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlConfig
{
	/**
	 * Set from the "s" sub-object and left null when the JSON has no such key.
	 */
	private SamplingConfig		sampling;

	private GeneralConfig		general;

	private ThresholdConfig		thresholds;

	/**
	 * Set whenever the text parses as JSON, even without an "l" key, so of all the sections it
	 * alone is non-null for a plain object like {"a":"x"}.
	 */
	private DataFilter			filter;

	/**
	 * Holds the "a" string of the response, or an empty string when it is absent.
	 */
	private String				configText;

	/**
	 * Runs the whole update and never throws, because every Throwable is caught and logged; when
	 * the interval has not elapsed it does nothing.
	 */
	public static void updateControl(Context context)
	{
		try
		{
			if (isUpdateDue(context))
			{
				// The time is recorded before the download, so a failed or empty fetch still waits
				// a full interval before the next try.
				markControlUpdated(context);
				TagCache.removeTag(context, "EC_Flag");
				TagCache.removeTag(context, "EC_SendFlag");

				boolean isBetaMode = QHConfig.isBetaMode(context);

				String plainAppKey = CommonUtil.getAppKey(context);
				// For app key "abc" this gives "abc" normally and "abc_beta" in beta mode, and the
				// device identifier is sent as the m2 query value.
				String configName = isBetaMode ? (plainAppKey + "_beta") : plainAppKey;
				String configPath = AppInfo.configBaseUrl + configName + ".html?m2=" + CommonUtil.getDeviceIdentifier(context);

				CommonUtil.logDebug("Control", "config path :" + configPath);
				String controlText = fetchConfig(configPath);

				// A null text means a non-2xx response or an I/O failure, and nothing stored is
				// changed.
				if (controlText != null)
				{
					CommonUtil.logDebug("Control", controlText);
					ControlConfig controlConfig = parseControl(controlText);

					if (controlConfig == null)
					{
						return;
					}

					if (controlConfig.getGeneral() != null)
					{
						GeneralConfig config = controlConfig.getGeneral();
						// The ratio arrives as a long and is narrowed to int here.
						QHStatAgent.setSampleRatio(context, (int) config.sampleRatio);

						AppInfo.setBackgroundInterval(context, config.backgroundInterval);
						AppInfo.setTickHours(context, config.tickHours);
						AppInfo.setRetryCount(context, config.retryCount);
						AppInfo.setTimeoutMs(context, config.timeoutMs);
						AppInfo.setPacketSize(context, config.packetSize);
						AppInfo.setBatchSize(context, config.batchSize);
						AppInfo.setMaxStorage(context, config.maxStorage);
						AppInfo.setRetryPeriod(context, config.retryPeriod);

						AppInfo.setFallbackMode(context, config.fallbackMode);
						AppInfo.setMaxEvents(context, config.maxEvents);
						AppInfo.setTimeoutMinutes(context, config.timeoutMinutes);
					}

					if (controlConfig.getSampling() != null)
					{
						AppInfo.saveSamplingValue(context, "activity", controlConfig.getSampling().getRate());
						AppInfo.saveSamplingValue(context, QHStatAgent.SamplingPlan.A.name(), controlConfig.getSampling().getErrorRateA());
						AppInfo.saveSamplingValue(context, QHStatAgent.SamplingPlan.B.name(), controlConfig.getSampling().getErrorRateB());

						// This runs after the new "activity" rate has been saved, so the check
						// sees the value just written.
						if (!AppInfo.isFeatureEnabled(context, "activity"))
							ReportSender.removeField(context, CommonUtil.getAppKey(context), "activity");
					}

					// An empty filter leaves the data level and every stored report field as they
					// were.
					if (controlConfig.getFilter() != null && !controlConfig.getFilter().isEmpty())
					{
						AppInfo.setDataLevel(context, controlConfig.getFilter().getDataLevel());
						ReportSender.filterHeaders(context, CommonUtil.getAppKey(context), controlConfig.getFilter());

						// Each index that the filter reports as disabled removes one named field
						// from the data stored under this app key.
						if (!controlConfig.getFilter().isEnabled(12))
							ReportSender.removeField(context, CommonUtil.getAppKey(context), "terminate");

						if (!controlConfig.getFilter().isEnabled(11))
							ReportSender.removeField(context, CommonUtil.getAppKey(context), "activity");

						if (!controlConfig.getFilter().isEnabled(16))
							ReportSender.removeField(context, CommonUtil.getAppKey(context), "event");

						if (!controlConfig.getFilter().isEnabled(17))
							ReportSender.removeField(context, CommonUtil.getAppKey(context), "social");

						if (!controlConfig.getFilter().isEnabled(19))
							ReportSender.removeField(context, CommonUtil.getAppKey(context), "live");

						if (!controlConfig.getFilter().isEnabled(20))
							ReportSender.removeField(context, CommonUtil.getAppKey(context), "play");
					}

					if (controlConfig.getThresholds() != null)
					{
						// Every key that parsed as a number is saved as its own threshold, and
						// keys not present in the response keep whatever value they had before.
						HashMap<String, Long> counts = controlConfig.getThresholds().getCounts();
						for (String key : counts.keySet())
							AppInfo.saveThreshold(context, key, counts.get(key).longValue());
					}

					// The header is rebuilt after all settings are stored so that it reads the new
					// values.
					HeaderBuilder.initHeader(context);
					CommonUtil.logDebug("Control", "over");
				}
			}
		}
		catch (Throwable e)
		{
			CommonUtil.logError("Control", "", e);
		}

		return;
	}

	/**
	 * Always returns an object and never null. Empty text, "e" and "{}" (case-insensitive) give
	 * one with every section null. If a later key fails, for example "s" holding a string instead
	 * of an object, the JSONException is logged and the partly filled result is still returned.
	 */
	public static ControlConfig parseControl(String controlStr)
	{
		ControlConfig result = new ControlConfig();

		try
		{
			if (TextUtils.isEmpty(controlStr))
			{
				return result;
			}
			if (controlStr.equalsIgnoreCase("e"))
			{
				return result;
			}
			if (controlStr.equalsIgnoreCase("{}"))
			{
				return result;
			}

			JSONObject configJson = new JSONObject(controlStr);
			result.setConfigText(JsonUtil.optString(configJson, "a", ""));
			// A missing "l" gives a DataFilter built from -1.
			result.setFilter(new DataFilter(JsonUtil.optLong(configJson, "l", Long.valueOf(-1L)).longValue()));

			// Sections are read in the order s, g, t, so a failure in one leaves every later one
			// null.
			if (configJson.has("s"))
			{
				result.setSampling(SamplingConfig.fromJson(configJson.getJSONObject("s")));
			}

			if (configJson.has("g"))
			{
				result.setGeneral(GeneralConfig.fromJson(configJson.getJSONObject("g")));
			}

			if (configJson.has("t"))
			{
				result.setThresholds(ThresholdConfig.fromJson(configJson.getJSONObject("t")));
			}
		}
		catch (JSONException e)
		{
			CommonUtil.logError("Control", "", e);
		}

		return result;
	}

	private static boolean isUpdateDue(Context context)
	{
		long hours = AppInfo.getControlUpdateInterval(context);
		// Stored values below 3600 count as hours and values of 3600 or more as seconds: 24
		// becomes 86400 seconds, while 7200 stays 7200 seconds.
		long seconds = hours < 3600L ? hours * 3600L : hours;

		return TimeCache.isIntervalElapsed(context, TimeCache.TimeKey.ControlUpdateTime.name(), seconds);
	}

	/**
	 * Returns the body only for status 200 to 299 and null otherwise. Exceptions are printed
	 * rather than rethrown, despite the throws clause.
	 */
	private static String fetchConfig(String urlStr) throws Exception
	{
		String result = null;
		HttpURLConnection con = null;
		InputStream inputStream = null;

		try
		{
			con = CommonUtil.openHttpConnection(urlStr, "GET", null, "UTF-8");
			int responseCode = con.getResponseCode();

			if ((responseCode >= 200) && (responseCode < 300))
			{
				inputStream = con.getInputStream();
				if (inputStream != null)
				{
					result = CommonUtil.readStreamToString(inputStream, "UTF-8");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The stream is closed and the connection released in every outcome, even when reading
			// failed.
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (con != null)
			{
				con.disconnect();
			}
		}

		return result;
	}

	private static void markControlUpdated(Context context)
	{
		TimeCache.recordTime(context, TimeCache.TimeKey.ControlUpdateTime.name());
	}

	public ControlConfig()
	{
	}

	public SamplingConfig getSampling()
	{
		return this.sampling;
	}

	public void setSampling(SamplingConfig sampling)
	{
		this.sampling = sampling;
	}

	public void setGeneral(GeneralConfig general)
	{
		this.general = general;
	}

	public void setThresholds(ThresholdConfig thresholds)
	{
		this.thresholds = thresholds;
	}

	public void setFilter(DataFilter filter)
	{
		this.filter = filter;
	}

	public void setConfigText(String configText)
	{
		this.configText = configText;
	}

	public GeneralConfig getGeneral()
	{
		return this.general;
	}

	public ThresholdConfig getThresholds()
	{
		return this.thresholds;
	}

	public DataFilter getFilter()
	{
		return this.filter;
	}

	public static class GeneralConfig
	{
		private long	sampleRatio;

		private long	longInterval;

		private long	middleInterval;

		private long	shortInterval;

		private long	backgroundInterval;

		private long	windowSeconds;

		private long	timeoutMs;

		private long	packetSize;

		private long	batchSize;

		private long	maxStorage;

		private long	retryCount;

		private long	retryPeriod;

		private long	tickHours;

		private long	fallbackMode;

		private long	maxEvents;

		private long	timeoutMinutes;

		/**
		 * Each key missing from the JSON takes the default passed beside it, such as 24 for "t",
		 * 30000 for "s" and 52428800 for "ms".
		 */
		public static GeneralConfig fromJson(JSONObject jsonObject)
		{
			GeneralConfig result = new GeneralConfig();

			result.setSampleRatio(JsonUtil.optLong(jsonObject, "r", Long.valueOf(1L)).longValue());
			result.setLongInterval(JsonUtil.optLong(jsonObject, "G2", Long.valueOf(600L)));
			result.setMiddleInterval(JsonUtil.optLong(jsonObject, "G3", Long.valueOf(300L)));
			result.setShortInterval(JsonUtil.optLong(jsonObject, "G4", Long.valueOf(180L)));
			result.setBackgroundInterval(JsonUtil.optLong(jsonObject, "BG", Long.valueOf(28800L)));
			result.setWindowSeconds(JsonUtil.optLong(jsonObject, "W", Long.valueOf(60L)));
			result.setTickHours(JsonUtil.optLong(jsonObject, "t", Long.valueOf(24L)));
			result.setTimeoutMs(JsonUtil.optLong(jsonObject, "s", Long.valueOf(30000L)));
			result.setPacketSize(JsonUtil.optLong(jsonObject, "p", Long.valueOf(5120L)));
			result.setBatchSize(JsonUtil.optLong(jsonObject, "b", Long.valueOf(2097152L)));
			result.setMaxStorage(JsonUtil.optLong(jsonObject, "ms", Long.valueOf(52428800L)));
			result.setRetryCount(JsonUtil.optLong(jsonObject, "rt", Long.valueOf(1L)));
			result.setRetryPeriod(JsonUtil.optLong(jsonObject, "rp", Long.valueOf(1L)));
			result.setFallbackMode(JsonUtil.optLong(jsonObject, "fb", Long.valueOf(0L)));
			result.setMaxEvents(JsonUtil.optLong(jsonObject, "me", Long.valueOf(100L)));
			result.setTimeoutMinutes(JsonUtil.optLong(jsonObject, "tm", Long.valueOf(30L)));

			return result;
		}

		public GeneralConfig()
		{
		}

		public void setSampleRatio(long sampleRatio)
		{
			this.sampleRatio = sampleRatio;
		}

		public void setLongInterval(long longInterval)
		{
			this.longInterval = longInterval;
		}

		public void setMiddleInterval(long middleInterval)
		{
			this.middleInterval = middleInterval;
		}

		public void setShortInterval(long shortInterval)
		{
			this.shortInterval = shortInterval;
		}

		public void setBackgroundInterval(long backgroundInterval)
		{
			this.backgroundInterval = backgroundInterval;
		}

		public void setWindowSeconds(long windowSeconds)
		{
			this.windowSeconds = windowSeconds;
		}

		public void setTimeoutMs(long timeoutMs)
		{
			this.timeoutMs = timeoutMs;
		}

		public void setPacketSize(long packetSize)
		{
			this.packetSize = packetSize;
		}

		public void setBatchSize(long batchSize)
		{
			this.batchSize = batchSize;
		}

		public void setMaxStorage(long maxStorage)
		{
			this.maxStorage = maxStorage;
		}

		public void setRetryCount(long retryCount)
		{
			this.retryCount = retryCount;
		}

		public void setRetryPeriod(long retryPeriod)
		{
			this.retryPeriod = retryPeriod;
		}

		public void setTickHours(long tickHours)
		{
			this.tickHours = tickHours;
		}

		public void setFallbackMode(long fallbackMode)
		{
			this.fallbackMode = fallbackMode;
		}

		public void setMaxEvents(long maxEvents)
		{
			this.maxEvents = maxEvents;
		}

		public void setTimeoutMinutes(long timeoutMinutes)
		{
			this.timeoutMinutes = timeoutMinutes;
		}
	}

	public static class ThresholdConfig
	{
		private HashMap<String, Long>	counts;

		/**
		 * Copies every key of the object into counts. A value that getLong cannot read as a number
		 * is logged and skipped, so the map holds only numeric entries.
		 */
		public static ThresholdConfig fromJson(JSONObject jsonObject)
		{
			ThresholdConfig result = new ThresholdConfig();

			result.counts = new HashMap<String, Long>();

			Iterator<?> iterator = jsonObject.keys();

			while (iterator.hasNext())
			{
				String key = (String) iterator.next();
				try
				{
					result.counts.put(key, jsonObject.getLong(key));
				}
				catch (JSONException e)
				{
					CommonUtil.logError("Control", "", e);
				}
			}

			return result;
		}

		/**
		 * Returns the live map rather than a copy, and it is null for an instance made with the
		 * constructor instead of fromJson.
		 */
		public HashMap<String, Long> getCounts()
		{
			return this.counts;
		}

		public ThresholdConfig()
		{
		}
	}

	public static class SamplingConfig
	{
		private long	rate;

		private long	errorRateA;

		private long	errorRateB;

		/**
		 * Missing keys default to 0 for "a" and to 100 for "ea" and "eb".
		 */
		public static SamplingConfig fromJson(JSONObject jsonObject)
		{
			SamplingConfig result = new SamplingConfig();

			result.setRate(JsonUtil.optLong(jsonObject, "a", Long.valueOf(0L)).longValue());
			result.setErrorRateA(JsonUtil.optLong(jsonObject, "ea", Long.valueOf(100L)).longValue());
			result.setErrorRateB(JsonUtil.optLong(jsonObject, "eb", Long.valueOf(100L)).longValue());

			return result;
		}

		public SamplingConfig()
		{
		}

		public long getRate()
		{
			return this.rate;
		}

		public void setRate(long rate)
		{
			this.rate = rate;
		}

		public long getErrorRateA()
		{
			return this.errorRateA;
		}

		public void setErrorRateA(long errorRateA)
		{
			this.errorRateA = errorRateA;
		}

		public long getErrorRateB()
		{
			return this.errorRateB;
		}

		public void setErrorRateB(long errorRateB)
		{
			this.errorRateB = errorRateB;
		}
	}
}
