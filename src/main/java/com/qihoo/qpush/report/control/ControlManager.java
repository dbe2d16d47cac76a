/*
 * Fetches a remote control document for the app, parses it into groups of settings, and writes
 * each group into local storage so later reporting follows it. refresh first asks isUpdateDue
 * whether the configured interval has passed, records the new update time, and clears two cached
 * flags. It then builds a URL from the app key and device key, downloads the body with fetch, and
 * turns it into an instance with parse. Each group that parse filled is pushed into DeviceInfo,
 * ErrorReporter or ReportFacade, while groups missing from the JSON stay null and are skipped.
 * Failures are logged and swallowed, so refresh returns normally.
 */
package com.qihoo.qpush.report.control;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.qpush.report.ErrorReporter;
import com.qihoo.qpush.report.ReportConfig;
import com.qihoo.qpush.report.persist.ReportFacade;
import com.qihoo.qpush.report.util.CommonUtil;
import com.qihoo.qpush.report.util.DeviceInfo;
import com.qihoo.qpush.report.util.HeaderInfo;
import com.qihoo.qpush.report.util.JsonUtil;
import com.qihoo.qpush.report.util.ReportCache;
import com.qihoo.qpush.report.util.TimeCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class ControlManager {
    /**
     * Filled from the "g" object. refresh copies its rate and eleven other values into
     * ErrorReporter and DeviceInfo.
     */
    private ReportSettings reportConfig;
    private SampleConfig sampleConfig;
    private ControlFlags controlFlags;
    private CounterConfig counterConfig;
    /**
     * Text under the "a" key of the response, or "" when that key is missing.
     */
    private String responseText;

    /**
     * Runs the whole update cycle; nothing is fetched or stored when isUpdateDue says the interval
     * has not passed yet.
     */
    public static void refresh(Context context) {
        try {
            if (!isUpdateDue(context))
                return;
            // The time is recorded before the network call, so a fetch or parse that fails still
            // counts toward the interval check and is not retried at once.
            markControlUpdated(context);
            ReportCache.removeValue(context, "EC_Flag");
            ReportCache.removeValue(context, "EC_SendFlag");

            boolean isBeta = ReportConfig.isBeta(context);
            String appKey = CommonUtil.getAppKey(context);
            // Beta builds read their own document. For example, app key "abc" becomes "abc_beta".
            if (isBeta)
                appKey = appKey + "_beta";
            // The URL is CONFIG_URL, then the key, then ".html?m2=", then the device key.
            String configUrl = DeviceInfo.CONFIG_URL + appKey + ".html?m2="
                    + CommonUtil.getDeviceKey(context);
            CommonUtil.logDebug("Control",
                    "config path :" + configUrl);

            String control = fetch(configUrl);
            if (control != null) {
                CommonUtil.logDebug("Control", control);
            } else {
                // A null body (a non-2xx status or any error in fetch) ends the cycle. Stored
                // settings stay as they were, apart from the two cache entries removed above.
                return;
            }

            ControlManager cs = ControlManager.parse(control);
            if (cs == null) {
                return;
            }

            if (cs.getReportConfig() != null) {
                // The long rate is narrowed to int by this cast.
                ErrorReporter.setRate(context, (int) cs.getReportConfig().rate);
                DeviceInfo.setBackgroundInterval(context, cs.getReportConfig().backgroundInterval);
                DeviceInfo.setTimeout(context, cs.getReportConfig().timeout);
                DeviceInfo.setRetryTimes(context, cs.getReportConfig().retryTimes);
                DeviceInfo.setSessionTimeout(context, cs.getReportConfig().sessionTimeout);
                DeviceInfo.setPacketSize(context, cs.getReportConfig().packetSize);
                DeviceInfo.setBatchBytes(context, cs.getReportConfig().batchBytes);
                DeviceInfo.setMaxStorage(context, cs.getReportConfig().maxStorage);
                DeviceInfo.setRetryPeriod(context, cs.getReportConfig().retryPeriod);
                DeviceInfo.setFallback(context, cs.getReportConfig().fallback);
                DeviceInfo.setMaxEvents(context, cs.getReportConfig().maxEvents);
                DeviceInfo.setTimerMinutes(context, cs.getReportConfig().timerMinutes);
            }

            if (cs.getSampleConfig() != null) {
                // Each of the three rates is stored under its own key: "activity", SamplingKey A
                // and SamplingKey B.
                DeviceInfo.setSamplingRate(context, "activity", cs.getSampleConfig()
                        .getSampleRate());
                DeviceInfo.setSamplingRate(context, ErrorReporter.SamplingKey.A.name(), cs.getSampleConfig()
                        .getEventRate());
                DeviceInfo.setSamplingRate(context, ErrorReporter.SamplingKey.B.name(), cs.getSampleConfig()
                        .getErrorRate());
                // When the new "activity" rate turns that sampling off, ReportFacade is asked to
                // drop the "activity" field for this app key.
                if (!DeviceInfo.isSamplingEnabled(context, "activity")) {
                    ReportFacade.removeField(context, CommonUtil.getAppKey(context),
                            "activity");
                }
            }

            // parse sets flags whenever the JSON is read, passing -1L if "l" is absent. How -1L is
            // judged by getEnabledAll is up to ControlFlags. When it reports everything enabled,
            // this block is skipped.
            if (cs.getControlFlags() != null && !cs.getControlFlags().getEnabledAll()) {
                DeviceInfo.setFlags(context, cs.getControlFlags().getFlags());
                // Headers are filtered before the per-type removals below. The bits checked are 12
                // terminate, 11 activity, 16 event, 17 social, 19 live and 20 play.
                ReportFacade.filterHeaders(context, CommonUtil.getAppKey(context), cs.getControlFlags());

                // each cleared bit disables one report type
                if (!cs.getControlFlags().hasLevel(12)) {
                    ReportFacade
                            .removeField(context, CommonUtil.getAppKey(context), "terminate");
                }
                if (!cs.getControlFlags().hasLevel(11)) {
                    ReportFacade
                            .removeField(context, CommonUtil.getAppKey(context), "activity");
                }
                if (!cs.getControlFlags().hasLevel(16)) {
                    ReportFacade.removeField(context, CommonUtil.getAppKey(context), "event");
                }
                if (!cs.getControlFlags().hasLevel(17)) {
                    ReportFacade.removeField(context, CommonUtil.getAppKey(context), "social");
                }
                if (!cs.getControlFlags().hasLevel(19)) {
                    ReportFacade.removeField(context, CommonUtil.getAppKey(context), "live");
                }
                if (!cs.getControlFlags().hasLevel(20)) {
                    ReportFacade.removeField(context, CommonUtil.getAppKey(context), "play");
                }
            }

            if (cs.getCounterConfig() != null) {
                // Each key from the "t" object is stored under its own name. Keys whose value
                // could not be read as a long were already dropped by CounterConfig.parse.
                HashMap<String, Long> ctrs = cs.getCounterConfig().getCounters();
                Set<String> keys = ctrs.keySet();
                for (String key : keys) {
                    DeviceInfo.setCounterValue(context, key, ctrs.get(key));
                }
            }

            // Reached only if no step above returned early or threw, so headers are rebuilt after
            // every stored setting is in place.
            HeaderInfo.update(context);

            CommonUtil.logDebug("Control", "over");
        } catch (Throwable e) {
            // Any Throwable from the steps above ends here, so a bad response never reaches the
            // caller.
            CommonUtil.logError("Control", "", e);
        }
    }

    /**
     * Returns an object with every group null for empty input or for "e" or "{}" in any case.
     * Otherwise it fills responseText and flags, then the optional groups in the order "s", "g",
     * "t". Malformed JSON is logged and the object built so far is returned, never null. For
     * example, {"l":5,"s":{"a":50}} yields flags from 5 and a sample config of 50/100/100, with
     * report and counter groups left null.
     */
    public static ControlManager parse(String str) {
        ControlManager cs = new ControlManager();
        try {
            if (TextUtils.isEmpty(str)) {
                return cs;
            }
            if (str.equalsIgnoreCase("e")) {
                return cs;
            }
            if (str.equalsIgnoreCase("{}")) {
                return cs;
            }
            JSONObject rootJo = new JSONObject(str);
            cs.setResponseText(JsonUtil.optString(rootJo, "a", ""));

            // -1L is used when "l" is missing.
            long flag = JsonUtil.optLong(rootJo, "l", -1L);

            cs.setControlFlags(new ControlFlags(flag));

            // getJSONObject throws if "s" is not an object. The catch below then returns the
            // object, so "g" and "t" are never read.
            if (rootJo.has("s")) {
                JSONObject jo = rootJo.getJSONObject("s");
                cs.setSampleConfig(SampleConfig.parse(jo));
            }

            if (rootJo.has("g")) {
                JSONObject jo = rootJo.getJSONObject("g");
                cs.setReportConfig(ReportSettings.parse(jo));
            }

            if (rootJo.has("t")) {
                JSONObject jo = rootJo.getJSONObject("t");
                cs.setCounterConfig(CounterConfig.parse(jo));
            }
        } catch (Throwable e) {
            CommonUtil.logError("Control", "", e);
        }
        return cs;
    }

    /**
     * Returns whether the stored ControlUpdateTime is older than the interval in seconds, judged
     * by TimeCache.checkInterval.
     */
    private static boolean isUpdateDue(Context context) {
        long interval = DeviceInfo.getUpdateInterval(context);
        // values below 3600 are given in hours
        if (interval < 3600) {
            // For example, 24 becomes 86400. A value of 3600 or more, such as 7200, is kept as it
            // is.
            interval = 3600 * interval;
        }
        return TimeCache.checkInterval(context, TimeCache.TimeKey.ControlUpdateTime.name(), interval);
    }

    /**
     * Returns the body decoded as UTF-8 for a status from 200 to 299, and null for any other
     * status or error. Errors are logged here and not rethrown.
     */
    private static String fetch(String path) throws Exception {
        String str = null;
        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            connection = CommonUtil.openHttpConnection(path,
                    "GET", null,
                    "UTF-8");
            final int HTTP_STATUS_OK = 200;
            int HTTP_STATUS_REDIRECT = 300;
            int responseCode = connection.getResponseCode();
            // Redirects and error statuses (300 and up) leave str null.
            if (responseCode >= HTTP_STATUS_OK && responseCode < HTTP_STATUS_REDIRECT) {
                is = connection.getInputStream();
                if (is != null) {
                    str = CommonUtil.readStreamToString(is, "UTF-8");
                }
            }
        } catch (Throwable e) {
            CommonUtil.logError("Control", "readFromPath", e);
        } finally {
            // The stream is closed and the connection disconnected on every path, including after
            // an exception.
            try {
                if (is != null) {
                    is.close();
                }

            } catch (Throwable e) {
                CommonUtil.logError("Control", "readFromPath", e);
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return str;
    }

    private static void markControlUpdated(Context context) {
        TimeCache.recordTime(context, TimeCache.TimeKey.ControlUpdateTime.name());
    }

    public CounterConfig getCounterConfig() {
        return counterConfig;
    }

    public void setReportConfig(ReportSettings reportConfig) {
        this.reportConfig = reportConfig;
    }

    public void setSampleConfig(SampleConfig sampleConfig) {
        this.sampleConfig = sampleConfig;
    }

    public void setCounterConfig(CounterConfig counterConfig) {
        this.counterConfig = counterConfig;
    }

    public void setControlFlags(ControlFlags controlFlags) {
        this.controlFlags = controlFlags;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public ReportSettings getReportConfig() {
        return reportConfig;
    }

    public SampleConfig getSampleConfig() {
        return sampleConfig;
    }

    public ControlFlags getControlFlags() {
        return controlFlags;
    }

    /**
     * Sampling rates from the "s" object. refresh stores sampleRate under "activity", eventRate
     * under SamplingKey A and errorRate under SamplingKey B.
     */
    public static class SampleConfig {
        private long sampleRate;
        private long eventRate;
        private long errorRate;

        /**
         * Missing keys fall back to defaults: "a" gives 0, while "ea" and "eb" give 100. So an "s"
         * object without "a" stores 0 for "activity".
         */
        public static SampleConfig parse(JSONObject jo) {
            SampleConfig sc = new SampleConfig();
            sc.setSampleRate(JsonUtil.optLong(jo, "a", 0L));
            sc.setEventRate(JsonUtil.optLong(jo, "ea", 100L));
            sc.setErrorRate(JsonUtil.optLong(jo, "eb", 100L));
            return sc;
        }

        public void setSampleRate(long sampleRate) {
            this.sampleRate = sampleRate;
        }

        public void setEventRate(long eventRate) {
            this.eventRate = eventRate;
        }

        public void setErrorRate(long errorRate) {
            this.errorRate = errorRate;
        }

        public long getSampleRate() {
            return sampleRate;
        }

        public long getEventRate() {
            return eventRate;
        }

        public long getErrorRate() {
            return errorRate;
        }
    }

    public static class ReportSettings {
        private long rate;
        private long level2Interval;
        private long level3Interval;
        private long level4Interval;
        private long backgroundInterval;
        private long wifiInterval;
        private long timeout;
        private long sessionTimeout;
        private long packetSize;
        private long batchBytes;
        private long maxStorage;
        private long retryTimes;
        private long retryPeriod;
        private long fallback;
        private long maxEvents;
        private long timerMinutes;

        /**
         * Each key falls back to a default when absent. For example, BG is 60*60*8 = 28800, p is
         * 5*1024 = 5120, b is 2*1048576 = 2097152 and ms is 50*1048576 = 52428800.
         */
        public static ReportSettings parse(JSONObject jo) {
            ReportSettings result = new ReportSettings();
            result.setRate(JsonUtil.optLong(jo, "r", 1L));
            result.setLevel2Interval(JsonUtil.optLong(jo, "G2", 600L));
            result.setLevel3Interval(JsonUtil.optLong(jo, "G3", 300L));
            result.setLevel4Interval(JsonUtil.optLong(jo, "G4", 180L));
            result.setBackgroundInterval(JsonUtil.optLong(jo, "BG",
                    60 * 60 * 8L));
            result.setWifiInterval(JsonUtil.optLong(jo, "W", 60L));
            result.setTimeout(JsonUtil.optLong(jo, "t", 24L));
            result.setSessionTimeout(JsonUtil.optLong(jo, "s", 30000L));
            result.setPacketSize(JsonUtil.optLong(jo, "p",
                    5 * 1024L));
            result.setBatchBytes(JsonUtil.optLong(jo, "b",
                    2 * 1048576L));
            result.setMaxStorage(JsonUtil.optLong(jo, "ms",
                    50 * 1048576L));
            result.setRetryTimes(JsonUtil.optLong(jo, "rt", 1L));
            result.setRetryPeriod(JsonUtil.optLong(jo, "rp", 1L));
            result.setFallback(JsonUtil.optLong(jo, "fb", 0L));
            result.setMaxEvents(JsonUtil.optLong(jo, "me",
                    100L));
            result.setTimerMinutes(JsonUtil.optLong(jo, "tm",
                    30L));
            return result;
        }

        public void setRate(long rate) {
            this.rate = rate;
        }

        public void setLevel2Interval(long level2Interval) {
            this.level2Interval = level2Interval;
        }

        public void setLevel3Interval(long level3Interval) {
            this.level3Interval = level3Interval;
        }

        public void setLevel4Interval(long level4Interval) {
            this.level4Interval = level4Interval;
        }

        public void setBackgroundInterval(long backgroundInterval) {
            this.backgroundInterval = backgroundInterval;
        }

        public void setWifiInterval(long wifiInterval) {
            this.wifiInterval = wifiInterval;
        }

        public void setSessionTimeout(long sessionTimeout) {
            this.sessionTimeout = sessionTimeout;
        }

        public void setPacketSize(long packetSize) {
            this.packetSize = packetSize;
        }

        public void setBatchBytes(long batchBytes) {
            this.batchBytes = batchBytes;
        }

        public void setMaxStorage(long maxStorage) {
            this.maxStorage = maxStorage;
        }

        public void setRetryTimes(long retryTimes) {
            this.retryTimes = retryTimes;
        }

        public void setRetryPeriod(long retryPeriod) {
            this.retryPeriod = retryPeriod;
        }

        public void setTimeout(long timeout) {
            this.timeout = timeout;
        }

        public void setFallback(long fallback) {
            this.fallback = fallback;
        }

        public void setMaxEvents(long maxEvents) {
            this.maxEvents = maxEvents;
        }

        public void setTimerMinutes(long timerMinutes) {
            this.timerMinutes = timerMinutes;
        }
    }

    /**
     * Named counter values from the "t" object, keyed by their JSON names.
     */
    public static class CounterConfig {
        private HashMap<String, Long> counters;

        /**
         * Every key in the object is tried on its own. A value that getLong cannot convert is
         * logged and skipped, and the loop goes on. For example, {"x":3,"y":"no"} gives {x=3}, and
         * a numeric string such as "5" becomes 5.
         */
        public static CounterConfig parse(JSONObject jo) {
            CounterConfig cc = new CounterConfig();
            cc.counters = new HashMap<String, Long>();
            // org.json returns an untyped Iterator here, so each key is cast to String.
            Iterator ite = jo.keys();
            while(ite.hasNext()) {
                String key = (String) ite.next();
                try {
                    cc.counters.put(key, jo.getLong(key));
                } catch (Throwable e){
                    CommonUtil.logError("Control", "", e);
                }
            }
            return cc;
        }

        public HashMap<String, Long> getCounters() {
            return counters;
        }
    }
}
