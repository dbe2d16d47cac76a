/*
 * Stores report data as JSON objects in line-based files and moves it from per-level data files
 * into a report file and then into a backup file. Callers first call init, which fixes the static
 * paths and migrates an older log file. Each save reads the last line of a level file, changes the
 * object and rewrites that line while holding a file lock. checkReports pushes data files into the
 * report file and folds report lines into the backup. getBackupBytes hands out the backup's first
 * line and clearBackup drops it, while activity records gain referer and depth values from
 * ActivityInfoStore as they move.
 */
package com.qihoo.sdk.report.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.QHStatAgent.DataUploadLevel;
import com.qihoo.sdk.report.control.DataFilter;
import com.qihoo.sdk.report.util.AppInfo;
import com.qihoo.sdk.report.util.CommonUtil;
import com.qihoo.sdk.report.util.FileLocker;
import com.qihoo.sdk.report.util.HeaderBuilder;
import com.qihoo.sdk.report.util.JsonUtil;
import com.qihoo.sdk.report.util.LineFile;
import com.qihoo.sdk.report.util.PrefsUtils;
import com.qihoo.sdk.report.util.ReportBuilder;
import com.qihoo.sdk.report.util.StorageUtils;
import com.qihoo.sdk.report.util.TimeCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each file is a LineFile whose lines hold JSON objects encoded by CommonUtil.gzipBase64String.
 * Only the last line is open: writes replace it, and a new object is started by adding a line
 * after it.
 */
public class FileReportStorage implements ReportStorage {

    private final static String TAG = "QHFile";
    private static FileReportStorage instance;
    /**
     * The paths are static and set by the constructor, so static helpers and instance methods read
     * the same values; dataFilePath also names the L5 level file, and other levels add a suffix to
     * it.
     */
    protected static String dataFilePath;
    /**
     * Stays empty unless QHConfig supplies a data prefix.
     */
    protected static String dataFilePrefix = "";
    protected static String backupFilePath;
    protected static String reportFilePath;
    private final String baseDir;
    /**
     * One lock path shared by every read-modify-write here, so saves, filters and the file moves
     * in checkReportFile all go through the same FileLocker.
     */
    private final String lockPath;

    /**
     * Throws IllegalArgumentException until init has run; it cannot build the storage itself
     * because construction needs a Context.
     */
    public static ReportStorage getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("must call init");
        }
        return instance;
    }

    /**
     * With base "/b/", key "K" and data prefix "p", the paths are /b/report/K, data prefix
     * /b/data/p-, data file /b/data/p-K and backup /b/backup/K; without a prefix the data file is
     * /b/data/K.
     */
    private FileReportStorage(Context context) {
        baseDir = getBaseDir(context);
        String fileKey = getFileKey(context);
        reportFilePath = baseDir + "report/" + fileKey;
        if (!TextUtils.isEmpty(QHConfig.getDataPrefix())) {
            dataFilePrefix = baseDir + "data/" + QHConfig.getDataPrefix() + "-";
            dataFilePath = dataFilePrefix + fileKey;
        } else {
            dataFilePath = baseDir + "data/" + fileKey;
        }

        backupFilePath = baseDir + "backup/" + fileKey;
        lockPath = FileLocker.getLockPath(context, "data");
    }

    /**
     * Synchronized so concurrent first calls build one instance; later calls are ignored even with
     * another Context, so the first call fixes the paths.
     */
    public synchronized static void init(Context context) {
        if (instance == null) {
            instance = new FileReportStorage(context);
            // Runs after the constructor so dataFilePath, the migration target, is already set.
            instance.migrateLogs(context);
        }
    }

    protected static String getBaseDir(Context context) {
        if (QHConfig.isInternalStorage()) {
            return StorageUtils.getInternalDir(context);
        } else {
            return StorageUtils.getReportDir(context);
        }
    }

    /**
     * With app-key storage the key is the app key, or the Base64 of the package name plus "_TMP"
     * when the app key is empty; otherwise it is that Base64 string without the suffix. NO_WRAP
     * keeps line breaks out of the file name.
     */
    protected static String getFileKey(Context context) {
        if (QHConfig.isAppKeyStorage()) {
            String appKey = CommonUtil.getAppKey(context);
            if (TextUtils.isEmpty(appKey)) {
                appKey = CommonUtil.bytesToUtf8String(Base64.encode(context.getPackageName().getBytes(), Base64.NO_WRAP)) + "_TMP";
            }
            return appKey;
        } else {
            return CommonUtil.bytesToUtf8String(Base64.encode(context.getPackageName().getBytes(), Base64.NO_WRAP));
        }
    }

    /**
     * getBackupBytes and isNoData only build a low-storage report when this is false.
     */
    private boolean hasLastSendDate(Context context) {
        boolean sameDate = false;
        if (TimeCache.isSameDate(context, TimeCache.TimeKey.LastSendDate.name())) {
            sameDate = true;
        }
        return sameDate;
    }


    /**
     * L5 uses dataFilePath itself and any other level appends its enum name, so L1 gives
     * dataFilePath + "_L1".
     */
    protected String getLevelFilePath(DataUploadLevel level){
        if(level==DataUploadLevel.L5){
            return dataFilePath;
        }
        return dataFilePath + "_" + level.name();
    }

    /**
     * Returns the object in the last line of reportPath, checked against the current header. A
     * missing header is added; a version change or a header mismatch leaves that line as it is and
     * starts a new empty one, so data under different headers never shares an object. Callers
     * change the result and pass it to writeReport, which overwrites the same last line.
     */
    protected JSONObject readReport(String reportPath, String appKey) throws Exception {
        byte[] bytes = null;

        LineFile lineFile = new LineFile(reportPath);
        JSONObject jsonObject = null;
        try {
            bytes = lineFile.readLast();
        } finally {
            lineFile.closeFile();
        }
        // An empty line returns at once without header checks; writeReport adds the header later.
        if (bytes.length == 0) {
            return new JSONObject();
        }
        String json = CommonUtil.gunzipBase64ToString(bytes);
        // Decoding that yields nothing is read as an empty object, since JSONObject rejects an
        // empty string.
        if (TextUtils.isEmpty(json)) {
            json = "{}";
        }
        jsonObject = new JSONObject(json);
        try {
            if (jsonObject.length() > 0) {
                if (!jsonObject.has("header")) {
                    JSONObject headerJsonObject = HeaderBuilder.getHeader(AppInfo.getContext(), CommonUtil.getAppKey(AppInfo.getContext()), false);
                    if (!TextUtils.isEmpty(AppInfo.getVersionName())) {
                        // A parsed copy, so putting vn leaves the object returned by HeaderBuilder
                        // unchanged.
                        headerJsonObject = new JSONObject(headerJsonObject.toString());
                        headerJsonObject.put("vn", AppInfo.getVersionName());
                    }
                    jsonObject.put("header", headerJsonObject);
                    // On a version change the buffered data is written with the new header, an
                    // empty line is appended through saveObject and that empty object is returned,
                    // so new data starts in its own line.
                    if (!AppInfo.getLastVersionName().equalsIgnoreCase(AppInfo.getVersionName())) {
                        //版本发生了变化，缓存数本次数据，不上报
                        writeReport(reportPath, appKey, jsonObject);
                        jsonObject = new JSONObject();
                        saveObject(AppInfo.getContext(), jsonObject, reportPath);
                        CommonUtil.logDebug(TAG, "LastVersion跟当前版本不同");
                        return jsonObject;
                    }
                } else {
                    // When the stored header no longer matches the current one, compared with type
                    // 0 on both sides, the old line is kept and an empty line is appended;
                    // writeReport later gives the new object the current header.
                    if (!HeaderBuilder.isSameHeader(jsonObject.getJSONObject("header"), 0, HeaderBuilder.getHeader(AppInfo.getContext(), appKey, false), 0)) {
                        //如果拼接未上报的数据header和目标不同需要转存
                        jsonObject = new JSONObject();
                        saveObject(AppInfo.getContext(), jsonObject, reportPath);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            CommonUtil.logError(TAG, "", e);
        } catch (InternalError e) {
            CommonUtil.logError(TAG, "", e);
        } catch (StackOverflowError e) {
            CommonUtil.logError(TAG, "", e);
        } catch (Exception e) {
            CommonUtil.logError(TAG, "", e);
        }

        return jsonObject;
    }

    @Override
    public void filterHeaders(Context context, String appKey, DataFilter dataFilter) {
        FileLocker locker = FileLocker.forPath(lockPath);
        try {
            locker.lock();
            List<String> reportFiles = listReportFiles();
            for (String reportFile : reportFiles) {
                JSONObject jsonObject = readReport(reportFile, appKey);
                filterHeader(jsonObject, dataFilter);
                writeReport(reportFile, appKey, jsonObject);
            }
        } catch (Exception e) {
            if (CommonUtil.isBitSet(AppInfo.getErrorFlags(context), 2)) {
                QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
            }
            CommonUtil.logError(TAG, "", e);
        } finally {
            locker.unlock();
            locker.close();
        }
    }

    @Override
    public void removeField(Context context, String appKey, String field) {
        FileLocker locker = FileLocker.forPath(lockPath);
        try {
            locker.lock();
            List<String> reportFiles = listReportFiles();
            for (String reportFile : reportFiles) {
                JSONObject jsonObject = readReport(reportFile, appKey);
                if (jsonObject.has(field)) {
                    jsonObject.remove(field);
                    writeReport(reportFile, appKey, jsonObject);
                }
            }

        } catch (Exception e) {
            if (CommonUtil.isBitSet(AppInfo.getErrorFlags(context), 2)) {
                QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
            }
            CommonUtil.logError(TAG, "", e);
        } finally {
            locker.unlock();
            locker.close();
        }
    }

    @Override
    public synchronized void saveReportItem(Context context, String appKey, String field, String key, JSONObject data,DataUploadLevel level) {
        if (key == null) {
            return;
        }
        FileLocker locker = FileLocker.forPath(lockPath);
        try {
            locker.lock();
            String reportPath = getLevelFilePath(level);
            JSONObject jsonObject = readReport(reportPath, appKey);
            try {
                JSONObject reportObject = null;
                if (jsonObject.has(field)) {
                    reportObject = jsonObject.getJSONObject(field);
                } else {
                    reportObject = new JSONObject();
                    jsonObject.put(field, reportObject);
                }
                JSONArray reportArray = null;
                if (reportObject.has(key)) {
                    reportArray = reportObject.getJSONArray(key);
                } else {
                    reportArray = new JSONArray();
                    reportObject.put(key, reportArray);
                }
                reportArray.put(data);
            } catch (JSONException e) {
                if (CommonUtil.isBitSet(AppInfo.getErrorFlags(context), 2)) {
                    QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
                }
                CommonUtil.logError(TAG, "", e);
            }
            writeReport(reportPath, appKey, jsonObject);
        } catch (Exception e) {
            if (CommonUtil.isBitSet(AppInfo.getErrorFlags(context), 2)) {
                QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
            }
            CommonUtil.logError(TAG, "", e);
        } finally {
            locker.unlock();
            locker.close();
        }
    }

    @Override
    public synchronized void saveItem(Context context, String appKey, String field, JSONObject data,DataUploadLevel level) {
        FileLocker locker = FileLocker.forPath(lockPath);
        try {
            locker.lock();
            String reportPath = getLevelFilePath(level);
            JSONObject jsonObject = readReport(reportPath, appKey);
            JsonUtil.appendToArray(jsonObject, field, data);
            writeReport(reportPath, appKey, jsonObject);
        } catch (Exception e) {
            if (CommonUtil.isBitSet(AppInfo.getErrorFlags(context), 2)) {
                QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
            }
            CommonUtil.logError(TAG, "", e);
        } finally {
            locker.unlock();
            locker.close();
        }
    }

    @Override
    public void saveHeader(Context context, String appKey, JSONObject headerJsonObject, long type,DataUploadLevel level) {
        FileLocker locker = FileLocker.forPath(lockPath);
        try {
            locker.lock();
            String reportPath = getLevelFilePath(level);
            if (type == 1) {
                // Called only for its side effects, which can add a header or start a new line;
                // the object it returns is not used.
                readReport(reportPath, appKey);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("header", headerJsonObject);
                    jsonObject.put("type", type);
                } catch (JSONException e) {
                    CommonUtil.logError(TAG, "", e);
                }
                // The first call appends the type-1 header line and the second appends an empty
                // line after it, so later saves fill that empty line and leave the header line
                // unchanged.
                saveObject(context, jsonObject, reportPath);
                saveObject(context, new JSONObject(), reportPath);
            } else {
                JSONObject jsonObject = readReport(reportPath, appKey);
                try {
                    if (jsonObject.has("header")) {
                        JSONObject jsonObjectTmp = new JSONObject();
                        jsonObjectTmp.put("header", headerJsonObject);
                        if (type > 0) {
                            jsonObjectTmp.put("type", type);
                        }
                        saveObject(context, jsonObjectTmp, reportPath);
                    } else {
                        jsonObject.put("header", headerJsonObject);
                        if (type > 0) {
                            jsonObject.put("type", type);
                        }
                        writeReport(reportPath, appKey, jsonObject);
                    }
                } catch (JSONException e) {
                    CommonUtil.logError(TAG, "", e);
                }
                // Type 3 also sets a pending-upload flag in preferences.
                if (type == 3) {
                    PrefsUtils.saveNeedUpload(context, "type3");
                }
            }
        } catch (Exception e) {
            if (CommonUtil.isBitSet(AppInfo.getErrorFlags(context), 2)) {
                QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
            }
            CommonUtil.logError(TAG, "", e);
        } finally {
            locker.unlock();
            locker.close();
        }
    }

    /**
     * Reads the last line and writes it back followed by a newline and the encoded json. The old
     * line is kept and json becomes the new open line. Failures are logged and not thrown.
     */
    private void saveObject(Context context, JSONObject json, String reportPath) {
        try {
            String jsonString = CommonUtil.gzipBase64String(json.toString());
            LineFile reportLine = new LineFile(reportPath);
            String strLast = null;
            try {
                strLast = CommonUtil.bytesToUtf8String(reportLine.readLast());
            } finally {
                reportLine.closeFile();
            }
            jsonString = strLast + "\n" + jsonString;
            appendData(reportPath, jsonString);
        } catch (Exception e) {
            if (CommonUtil.isBitSet(AppInfo.getErrorFlags(context), 2)) {
                QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
            }
            CommonUtil.logError(TAG, "", e);
        }
    }


    /**
     * Removes each header key whose data item number the filter rejects; for example bo goes when
     * item 3 is not allowed, and mo goes when item 0 is not. An object without a header is
     * unchanged.
     */
    public void filterHeader(JSONObject jsonRealObject, DataFilter dataFilter) throws Exception {
        if (jsonRealObject.has("header")) {
            JSONObject headerObject = jsonRealObject.getJSONObject("header");
            if (!dataFilter.isAllowed(3)) {
                headerObject.remove("bo");
            }
            if (!dataFilter.isAllowed(4)) {
                headerObject.remove("br");
            }
            if (!dataFilter.isAllowed(2)) {
                headerObject.remove("co");
            }
            if (!dataFilter.isAllowed(13)) {
                headerObject.remove("cp");
            }
            if (!dataFilter.isAllowed(9)) {
                headerObject.remove("im");
            }
            if (!dataFilter.isAllowed(6)) {
                headerObject.remove("u");
            }
            if (!dataFilter.isAllowed(10)) {
                headerObject.remove("la");
            }
            if (!dataFilter.isAllowed(15)) {
                headerObject.remove("lt");
            }
            if (!dataFilter.isAllowed(14)) {
                headerObject.remove("lo");
            }
            if (!dataFilter.isAllowed(7)) {
                headerObject.remove("ma");
            }
            if (!dataFilter.isAllowed(5)) {
                headerObject.remove("mf");
            }
            if (!dataFilter.isAllowed(0)) {
                headerObject.remove("mo");
            }
            if (!dataFilter.isAllowed(1)) {
                headerObject.remove("op");
            }
            if (!dataFilter.isAllowed(8)) {
                headerObject.remove("tag");
            }
        }
    }

    /**
     * Returns null when the object is null or has no activity, or when the entry is missing or is
     * not an array; in those last two cases the JSONException is printed.
     */
    protected static JSONArray getActivityArray(JSONObject jsonRealObject, String stat) {
        try {
            if (jsonRealObject != null && jsonRealObject.has("activity")) {
                return jsonRealObject.getJSONObject("activity").getJSONArray(stat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Fills in referer and ext.depths for one session's items and keeps the last page name and the
     * depth in ActivityInfoStore between calls. From an empty store, items with activities A, B, C
     * get depth 1 with no referer, depth 2 with referer A and depth 3 with referer B.
     */
    protected static void updateActivitiesInfo(JSONObject jsonObject, String key, String lastKey) throws JSONException {
        if (key == null) {
            return;
        }

        JSONArray activities = getActivityArray(jsonObject, key);
        if (activities == null) {
            return;
        }
        // A change of session clears the stored depth and page name, so numbering restarts at 1.
        if (lastKey != null && !key.equals(lastKey)) {
            clearActivitiesInfo();
        }

        ActivityInfoStore infoStore = ActivityInfoStore.getInstance();
        infoStore.put("KEY__UPDATE_ACTIVITIES_INFO__LAST_SESSION_ID", key);
        long depth = 1;
        for (int i = 0; i < activities.length(); i++) {
            JSONObject activityItem = activities.getJSONObject(i);

            JSONObject ext = activityItem.has("ext") ? activityItem.getJSONObject("ext") : null;
            // Items that already have depths are skipped, so processing the same object again
            // neither renumbers them nor advances the stored depth.
            if (ext == null || !ext.has("depths")) {

                String lastPageName = infoStore.getString("KEY__UPDATE_ACTIVITIES_INFO__LAST_PRE_PAGE_NAME");
                if (lastPageName != null) {
                    activityItem.put("referer", lastPageName);
                }

                // The stored depth takes priority; the local counter applies only when nothing is
                // stored, such as after clearActivitiesInfo.
                depth = infoStore.getLong("KEY__UPDATE_ACTIVITIES_INFO__DEPTH") == null ? depth : infoStore.getLong("KEY__UPDATE_ACTIVITIES_INFO__DEPTH");
                if (ext == null) {
                    ext = new JSONObject();
                    activityItem.put("ext", ext);
                }
                ext.put("depths", depth);
                if (activityItem.has("activities")) {
                    lastPageName = activityItem.getString("activities");
                    infoStore.put("KEY__UPDATE_ACTIVITIES_INFO__LAST_PRE_PAGE_NAME", lastPageName);
                }
                depth++;
                infoStore.put("KEY__UPDATE_ACTIVITIES_INFO__DEPTH", depth);
            }
        }
    }

    /**
     * The session that matches the stored last session id is continued first without clearing
     * anything. The other sessions follow in key iteration order, each checked against the one
     * before it, so any switch restarts depth. With stored id s1 and sessions s1 and s2, s1
     * continues from the stored depth and s2 restarts at 1. Returns false only for a null object
     * or one with no activity; errors after that are printed and it still returns true.
     */
    protected static boolean processActivities(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        if (!jsonObject.has("activity")) {
            return false;
        }
        JSONObject activity;
        try {
            activity = jsonObject.getJSONObject("activity");
            String lastKey = ActivityInfoStore.getInstance().getString("KEY__UPDATE_ACTIVITIES_INFO__LAST_SESSION_ID");

            ArrayList<String> unprocessedKeys = null;
            boolean working = false;
            Iterator<String> keys = activity.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (lastKey != null && key.equals(lastKey)) {
                    working = true;//将继续处理缓存,不增加到未处理行列
                } else {
                    if (unprocessedKeys == null) {
                        unprocessedKeys = new ArrayList<String>();
                    }
                    unprocessedKeys.add(key);
                }
            }
            if (working) {//保留上次的lastKey
                updateActivitiesInfo(jsonObject, lastKey, lastKey);
            }
            if (unprocessedKeys != null) {
                for (String key : unprocessedKeys) {//未完成的key
                    updateActivitiesInfo(jsonObject, key, lastKey);
                    lastKey = key;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Merges jsonObject into jsonTarget and returns true. When both objects have headers that may
     * not share an object, it returns false and changes nothing. Arrays are appended item by item;
     * an object value is copied when the target lacks it, and otherwise only its inner arrays are
     * appended to the target's matching arrays. When only one side has a header, no check is made.
     */
    public static boolean mergeJson(JSONObject jsonObject, JSONObject jsonTarget) throws Exception {

        if (jsonTarget.has("header") && jsonObject.has("header")) {
            JSONObject headerObject = jsonObject.getJSONObject("header");
            JSONObject targetHeaderObject = jsonTarget.getJSONObject("header");
            long type = JsonUtil.optLong(jsonObject, "type", 0L);
            long targetType = JsonUtil.optLong(jsonTarget, "type", 0L);

            // A type-1 header on either side never merges, and two type-3 headers never merge with
            // each other. Other pairs go to isSameHeader, and a missing type counts as 0.
            if (type == 1 || targetType == 1) {
                return false;
            }
            if (type == 3 && targetType == 3) {
                return false;
            }
            if (!HeaderBuilder.isSameHeader(headerObject, type, targetHeaderObject, targetType)) {
                return false;
            }
        }

        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                Object jsonOutObject = null;
                if (key.equalsIgnoreCase("header")) {
                    jsonOutObject = jsonObject.getJSONObject(key);
                } else if (key.equalsIgnoreCase("type")) {
                    jsonOutObject = jsonObject.get(key);
                } else if (JSONArray.class.isInstance(jsonObject.get(key))) {
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    for (int i = 0; i < jsonArray.length(); i++ ) {
                        JSONObject jsonTmp = jsonArray.getJSONObject(i);
                        JsonUtil.appendToArray(jsonTarget, key, jsonTmp);
                    }
                    continue;
                } else {

                    JSONObject innerObject = jsonObject.getJSONObject(key);
                    jsonOutObject = innerObject;
                    // When the target already has this object, its inner non-array values are not
                    // copied.
                    if (jsonTarget.has(key)) {
                        JSONObject targetObject = jsonTarget.getJSONObject(key);
                        Iterator<String> innerIt = innerObject.keys();
                        while (innerIt.hasNext()) {
                            String keyInner = innerIt.next();
                            if (JSONArray.class.isInstance(innerObject.get(keyInner))) {
                                JSONArray jsonArray = innerObject.getJSONArray(keyInner);
                                for (int i = 0; i < jsonArray.length(); i++ ) {
                                    JSONObject jsonTmp = jsonArray.getJSONObject(i);
                                    JsonUtil.appendToArray(targetObject, keyInner, jsonTmp);
                                }
                            }
                        }
                        continue;
                    }
                }
                // header and type replace the target's values, so the target takes on the source's
                // header and type.
                jsonTarget.put(key, jsonOutObject);

            } catch (JSONException e) {
                CommonUtil.logError(TAG, "", e);
            }

        }
        return true;
    }

    /**
     * Only files over 35 bytes count toward the sum; an error is logged and the sum so far is
     * returned.
     */
    private long getTotalSize(DataUploadLevel level) {
        long totalSize = 0;
        try {
            List<String> array = listReportFilesByLevel(level);
            for (String filePath : array) {
                File file = new File(filePath);
                if (file.length() > 35) {
                    totalSize += file.length();
                }
            }
        } catch (Exception e) {
            CommonUtil.logError(TAG, "", e);
        }

        return totalSize;
    }

    /**
     * 清除缓存的信息
     */
    protected static void clearActivitiesInfo() {
        // The session id is kept, so processActivities still recognises the last session.
        ActivityInfoStore.getInstance().put("KEY__UPDATE_ACTIVITIES_INFO__DEPTH", null);
        ActivityInfoStore.getInstance().put("KEY__UPDATE_ACTIVITIES_INFO__LAST_PRE_PAGE_NAME", null);
    }


    /**
     * Folds every line of strFi into strFo, then deletes strFi. The last line of strFo is the
     * merge target: accepted input lines are merged into it and rewritten, and a rejected line is
     * written as a new line and becomes the target. With a short last line in strFo, input lines A
     * and B with one header and C with another give A+B in one line and C in the next.
     */
    public static void mergeFile(String strFi, String strFo) {
        LineFile reportLine = new LineFile(strFi);
        LineFile reportLineOut = new LineFile(strFo);

        try {
            CommonUtil.logDebug(TAG, "共有" + reportLine.lineCount() + "条数据待合并，待上报数据" + reportLineOut.lineCount() + "条");

            String json = "";
            JSONObject jsonObject = null;
            int countOut = 0;

            int atLimit = 0;
            JSONObject jsonRealOut = null;
            try {
                byte[] bytes = reportLineOut.readLast();
                // A last line already at the size limit is left alone, and atLimit sends merged
                // data to a new line. A line under 35 bytes, or one that cannot be read, is
                // replaced, starting from an empty object.
                if (bytes.length >= AppInfo.getMaxLineSize()) {
                    atLimit = 1;
                    jsonRealOut = new JSONObject();
                } else if (bytes.length < 35) {
                    jsonRealOut = new JSONObject();
                } else {
                    json = CommonUtil.gunzipBase64ToString(bytes);
                    jsonRealOut = new JSONObject(json);
                }
            } catch (Exception e) {
                CommonUtil.logError(TAG, "", e);
                jsonRealOut = new JSONObject();
            }

            for (int c = 0; c < reportLine.lineCount(); c++) {
                json = "";
                byte[] bytes = reportLine.readLine(c);
                try {
                    json = CommonUtil.gunzipBase64ToString(bytes);
                    // Skips empty objects, such as those added to open a new line, because they
                    // hold no data.
                    if (json.equals("{}") || json.equals("")) {
                        continue;
                    }
                    jsonObject = new JSONObject(json);

                    boolean processed = processActivities(jsonObject);
                    if (mergeJson(jsonObject, jsonRealOut)) {
                        countOut++;
                        // When the merged line reaches the size limit, the target resets to an
                        // empty object and atLimit is set, so later data goes into a new line.
                        bytes = CommonUtil.gzipBase64Bytes(jsonRealOut.toString());
                        if (atLimit == 1) {
                            reportLineOut.appendLine(bytes);
                        } else {
                            reportLineOut.replaceLast(bytes);
                        }
                        if (bytes.length >= AppInfo.getMaxLineSize()) { //文件超过最大值后，重新创建新的空Object用于接收新的数据
                            jsonRealOut = new JSONObject();
                            atLimit = 1;
                        }
                        reportLineOut.indexLines();
                    } else {
                        // Re-encodes only when processActivities ran, so the added referer and
                        // depth values are kept; otherwise the original bytes are written
                        // unchanged.
                        if (processed) {
                            json = CommonUtil.gzipBase64String(jsonObject.toString());
                            bytes = CommonUtil.toUtf8Bytes(json);
                        }
                        reportLineOut.appendLine(bytes);//超限值了就用新的jsonRealOut存储新数据
                        if (bytes.length >= AppInfo.getMaxLineSize()) {
                            jsonRealOut = new JSONObject();
                            atLimit = 1;
                        } else {
                            jsonRealOut = jsonObject;
                        }
                        reportLineOut.indexLines();
                    }


                } catch (Exception e) {
                    CommonUtil.logError(TAG, "", e);
                }
            }

            // Deletes the input even when some of its lines failed, so those lines are dropped.
            StorageUtils.deleteFile(strFi);
            CommonUtil.logDebug(TAG, "完成" + countOut + "条数据的合并，合并后有" + reportLineOut.lineCount() + "条");
        } finally {
            reportLine.closeFile();
            reportLineOut.closeFile();

        }
    }

    /**
     * Appends strFi to strFo when strFo exists, otherwise copies it, and then deletes strFi. Null
     * or empty paths and a missing source do nothing.
     */
    private static void migrateFile(String strFi, String strFo) {
        if (strFi == null || strFo == null) {
            return;
        }
        if (strFi.length() == 0 || strFo.length() == 0) {
            return;
        }
        try {
            File fi = new File(strFi);
            if (fi.exists()) {

                CommonUtil.logDebug(TAG, "将" + strFi + "的数据迁移至" + strFo);
                File fo = new File(strFo);
                if (fo.exists()) {
                    CommonUtil.logDebug(TAG, "当前文件大小：" + fo.length());
                    CommonUtil.logDebug(TAG, "upgrade.merge: " + strFi + "," + strFo);
                    StorageUtils.appendFile(strFi, strFo);
                } else {
                    CommonUtil.logDebug(TAG, "当前文件大小：不存在");
                    CommonUtil.logDebug(TAG, "upgrade.move: " + strFi + "," + strFo);
                    StorageUtils.copyFile(strFi, strFo);
                }
                StorageUtils.deleteFile(strFi);
                CommonUtil.logDebug(TAG, "迁移完毕：" + fo.length());

            }
        } catch (Exception e) {
            CommonUtil.logError(TAG, "", e);
        }

    }


    /**
     * Creates the parent directories and then moves L5 data files, plus L1 data files once their
     * interval has elapsed, into the report file. It then merges the report file into the backup
     * and deletes an oversized backup. Returns false when a path is empty or free space is short.
     */
    private boolean checkReportFile() {
        if (QHStatAgent.isDebugMode()) {
            Log.i(TAG, "check report file");
        }
        if (TextUtils.isEmpty(dataFilePath)) {
            return false;
        }

        File datafile = new File(dataFilePath);
        File parentFile = datafile.getParentFile();

        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        if (TextUtils.isEmpty(backupFilePath)) {
            return false;
        }

        File backupFile = new File(backupFilePath);
        parentFile = backupFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        if (TextUtils.isEmpty(reportFilePath)) {
            return false;
        }

        File reportFile = new File(reportFilePath);
        parentFile = reportFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        // When free space is low, deletes every data file together with the backup and report
        // files, and returns without moving anything.
        if (StorageUtils.getAvailableSpace() <= AppInfo.getMinStorageSize()) {
            //删除备份，报表文件
            List<String> reportFiles = listReportFiles();
            for (String file : reportFiles) {
                File f = new File(file);
                f.delete();
            }

            backupFile.delete();
            reportFile.delete();
            return false;
        }

        // A failure to create the file is logged, and the later steps use whatever exists.
        if (!backupFile.exists()) {
            try {
                backupFile.createNewFile();
            } catch (IOException e) {
                CommonUtil.logError(TAG, "", e);
            }
        }

        try {
            // Each L5 file of at least 35 bytes is appended to the report file, or copied when
            // that file is missing, then deleted, each under the shared lock.
            List<String> fileList = listReportFilesByLevel(DataUploadLevel.L5);
            for (String strFi : fileList) {
                File file = new File(strFi);
                if (file.exists() && file.length() >= 35) {
                    FileLocker locker = FileLocker.forPath(lockPath);
                    try {
                        locker.lock();
                        if (reportFile.exists()) {
                            if (QHStatAgent.isDebugMode()) {
                                Log.i(TAG, "log report merge");
                            }
                            StorageUtils.appendFile(file.getAbsolutePath(), reportFile.getAbsolutePath());
                            StorageUtils.deleteFile(file.getAbsolutePath());
                        } else {
                            if (QHStatAgent.isDebugMode()) {
                                Log.i(TAG, "log copy to report");
                            }
                            StorageUtils.copyFile(file.getAbsolutePath(), reportFile.getAbsolutePath());
                            StorageUtils.deleteFile(file.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        CommonUtil.logError(TAG, "", e);
                    } finally {
                        locker.unlock();
                        locker.close();
                    }
                }
            }
        }catch (Exception e) {
            try {

                if (CommonUtil.isBitSet(AppInfo.getErrorFlags(AppInfo.getContext()), 2)) {
                    QHStatAgent.reportError(AppInfo.getContext(), CommonUtil.getStackTraceString(e), "dcsdk");
                }
            }catch (Exception ex){
            }
        }

        try {
            {

                DataUploadLevel level = DataUploadLevel.L1;
                // L1 files move only when TimeCache reports that the L1 upload interval has
                // elapsed; the time is recorded after the loop, and an error skips recording it.
                // Only L5 and L1 files are moved here.
                long interval = CommonUtil.getUploadStrategy(AppInfo.getContext(), level);
                boolean merge = TimeCache.isIntervalElapsed(AppInfo.getContext(), level.name(),  interval);
                CommonUtil.logDebug(TAG, "Level:"+level.name()+",Interval:"+interval+",IsMerge:"+merge);
                if (merge) {
                    List<String> fileList = listReportFilesByLevel(DataUploadLevel.L1);
                    for (String strFi : fileList) {
                        File file = new File(strFi);
                        FileLocker locker = FileLocker.forPath(lockPath);
                        try {
                            locker.lock();
                            if (file.exists() && reportFile.exists() && file.length() >= 35) {
                                if (QHStatAgent.isDebugMode()) {
                                    Log.i(TAG, "log report merge:" + level.name());
                                }
                                StorageUtils.appendFile(file.getAbsolutePath(), reportFile.getAbsolutePath());
                                StorageUtils.deleteFile(file.getAbsolutePath());
                            } else if (file.exists() && file.length() >= 35) {
                                if (QHStatAgent.isDebugMode()) {
                                    Log.i(TAG, "log copy to report");
                                }
                                StorageUtils.copyFile(file.getAbsolutePath(), reportFile.getAbsolutePath());
                                StorageUtils.deleteFile(file.getAbsolutePath());
                            }
                        } finally {
                            locker.unlock();
                            locker.close();
                        }
                    }
                    TimeCache.recordTime(AppInfo.getContext(), level.name());
                }

            }
        }catch (Exception e) {
            try {

                if (CommonUtil.isBitSet(AppInfo.getErrorFlags(AppInfo.getContext()), 2)) {
                    QHStatAgent.reportError(AppInfo.getContext(), CommonUtil.getStackTraceString(e), "dcsdk");
                }
            }catch (Exception ex){
            }
        }



        // mergeFile merges the report lines into the backup and deletes the report file.
        if (reportFile.exists() && backupFile.exists() && reportFile.length() >= 35) {
            if (QHStatAgent.isDebugMode()) {
                Log.i(TAG, "report backup merge");
            }
            mergeFile(reportFile.getAbsolutePath(), backupFile.getAbsolutePath());//合并到备份中去

        } else if (reportFile.exists() && reportFile.length() >= 35) {
            if (QHStatAgent.isDebugMode()) {
                Log.i(TAG, "log copy to backup");
            }
            LineFile reportLine = new LineFile(reportFile.getAbsolutePath());
            LineFile backupLine = new LineFile(backupFile.getAbsolutePath());

            for (int c = 0; c < reportLine.lineCount(); c++) {
                byte[] bytes = reportLine.readLine(c);
                try {
                    String json = CommonUtil.gunzipBase64ToString(bytes);
                    if (json.equals("{}") || json.equals("")) {
                        continue;
                    }
                    JSONObject jsonObject = new JSONObject(json);
                    processActivities(jsonObject);
                    bytes = CommonUtil.gzipBase64Bytes(jsonObject.toString());
                    backupLine.appendLine(bytes);
                    backupLine.indexLines();
                } catch (Exception e) {
                    CommonUtil.logError(TAG, "", e);
                }
            }
            reportLine.closeFile();
            backupLine.closeFile();
            StorageUtils.deleteFile(reportFile.getAbsolutePath());
        }

        // A backup over the maximum file size is deleted whole.
        if (backupFile.length() > AppInfo.getMaxFileSize()) {
            backupFile.delete();
        }
        return true;
    }

    @Override
    public byte[] getBackupBytes(Context context) {
        LineFile backupLine = null;
        try {
            backupLine = new LineFile(backupFilePath);
            byte[] backupBytes = backupLine.readLine(0);
            if (backupBytes != null && backupBytes.length >= 35) {
                return backupBytes;
            } else {
                try {
                    if (!hasLastSendDate(context)) {
                        long freeSize = StorageUtils.getAvailableSpace();
                        if (freeSize <= AppInfo.getMinStorageSize()) {
                            CommonUtil.logDebug(TAG, "FreeSize=" + freeSize + ",getMinStorageSize=" + AppInfo.getMinStorageSize());
                            JSONObject jsonObject = ReportBuilder.buildHeader(context, freeSize);
                            String json = jsonObject.toString();
                            backupBytes = CommonUtil.gzipBase64Bytes(json);
                            return backupBytes;
                        }
                    }
                } catch (Exception e) {
                    CommonUtil.logError(TAG, "", e);
                }

                // Drops the short first line only when another line follows, so the next call
                // reaches that line.
                if (backupLine.lineCount() > 1) {
                    backupLine.dropFirstLines(1);
                }
                return new byte[]{};
            }
        } catch (Exception e) {
            CommonUtil.logError(TAG, "", e);
        } finally {
            backupLine.closeFile();
        }
        return new byte[]{};
    }

    /**
     * Matches the L5 file, any file starting with dataFilePath whose path contains an underscore
     * (such as dataFilePath_L1), and, when a data prefix is set, every file under dataFilePrefix,
     * which includes files of other keys. Comparison ignores case, and a missing directory gives
     * an empty list.
     */
    protected List<String> listReportFiles() {
        File parent = new File(dataFilePath).getParentFile();
        List<String> fileNames = new ArrayList<String>();
        File[] listFiles = parent.listFiles();
        if (listFiles == null) {
            return fileNames;
        }

        for (File file : listFiles) {
            String path = file.getAbsolutePath().toLowerCase(Locale.ENGLISH);
            if ((file.isFile() && (path.equalsIgnoreCase(dataFilePath) || (path.startsWith(dataFilePath.toLowerCase(Locale.ENGLISH)) && path.contains("_"))))
                    || (file.isFile() && QHConfig.getDataPrefix().length() > 0 && path.startsWith(dataFilePrefix.toLowerCase(Locale.ENGLISH)))) {
                fileNames.add(file.getAbsolutePath());
            }
        }
        return fileNames;
    }

    /**
     * Matches the exact level file and, when a prefix is set, prefixed files for that level: for
     * L5 those not ending in _l plus digits, and for another level those ending in _l1 and so on.
     * So p-K counts as L5 and p-K_l1 as L1.
     */
    protected List<String> listReportFilesByLevel(final DataUploadLevel level) {
        File parent = new File(dataFilePath).getParentFile();
        List<String> fileNames = new ArrayList<String>();
        File[] listFiles = parent.listFiles();
        if (listFiles == null) {
            return fileNames;
        }

        for (File file : listFiles) {
            String path = file.getAbsolutePath().toLowerCase(Locale.ENGLISH);
            if ((file.isFile() && path.equalsIgnoreCase(getLevelFilePath(level)))
                    || (file.isFile() && !TextUtils.isEmpty(QHConfig.getDataPrefix()) && path.startsWith(dataFilePrefix.toLowerCase(Locale.ENGLISH))
                    && (level == DataUploadLevel.L5 ? !path.matches(".*_l\\d+") : path.endsWith("_" + level.name().toLowerCase(Locale.ENGLISH))))) {

                fileNames.add(file.getAbsolutePath());
            }
        }
        return fileNames;
    }

    @Override
    public boolean clearBackup(Context context) {
        try {
            LineFile backupLine = new LineFile(backupFilePath);
            try {
                backupLine.dropFirstLines(1);
            } finally {
                backupLine.closeFile();
            }
        } catch (Exception e) {
            CommonUtil.logError(TAG, "", e);
        }
        return false;
    }

    /**
     * Overwrites the open line and first adds the current header when none is present. When the
     * encoded text reaches the maximum line size, an encoded empty object is written after it, so
     * the next readReport gets an empty object and data starts in a new line.
     */
    protected boolean writeReport(String reportPath, String appKey, JSONObject jsonObject) throws Exception {
        try {
            if (!jsonObject.has("header")) {
                jsonObject.put("header", HeaderBuilder.getHeader(AppInfo.getContext(), appKey, false));
            }
        } catch (Exception e) {
            CommonUtil.logError(TAG, "", e);
        }

        String json = jsonObject.toString();
        String data = CommonUtil.gzipBase64String(json);

        if (data.length() >= AppInfo.getMaxLineSize()) {
            data = data + "\n" + CommonUtil.gzipBase64String("{}");
        }
        return appendData(reportPath, data);
    }

    /**
     * Replaces the last line with data; a newline inside data, as saveObject and writeReport pass,
     * puts the text after it on its own line. Returns false without writing when free space is at
     * or below the minimum. A file already over the maximum size is deleted first, so its earlier
     * content is lost.
     */
    protected boolean appendData(String reportPath, String data) throws IOException {
        CommonUtil.logDebug(TAG, "写入数据：" + data);

        long availableSpace = StorageUtils.getAvailableSpace();
        if (availableSpace <= AppInfo.getMinStorageSize()) {
            if (QHStatAgent.isDebugMode()) {
                Log.w(TAG, "SD卡可用空间不足，放弃本次写入数据!" + availableSpace);
            }
            return false;
        }

        try {
            File rf = new File(reportPath);
            long s = rf.length();
            if (s > AppInfo.getMaxFileSize()) {
                if (QHStatAgent.isDebugMode()) {
                    Log.w(TAG, "文件超过最大限制，deleting" + s);
                }
                rf.delete();
            }
        } catch (Exception e) {
            CommonUtil.logError(TAG, "删除大文件失败", e);
        }

        final LineFile reportLine = new LineFile(reportPath);
        try {
            reportLine.replaceLast(data.getBytes());
        } finally {
            reportLine.closeFile();
        }
        return true;
    }

    @Override
    public boolean isNoData(Context context) {
        String backupFilePathLocal = backupFilePath;
        if (TextUtils.isEmpty(backupFilePathLocal)) {
            return true;
        }

        String dataFilePathLocal =dataFilePath;
        if (TextUtils.isEmpty(dataFilePathLocal)) {
            return true;
        }

        File backupFile = new File(backupFilePathLocal);
        long totalSize = getTotalSize(DataUploadLevel.L5);
        if ((backupFile.exists() || totalSize != 0)
                && (backupFile.length() > 35 || totalSize > 35)) {//存在备份,有数据
            return false;
        } else {
            try {
                if (!hasLastSendDate(context)) {
                    long freeSize = StorageUtils.getAvailableSpace();
                    if (freeSize <= AppInfo.getMinStorageSize()) {
                        CommonUtil.logDebug(TAG, "FreeSize=" + freeSize + ",getMinStorageSize=" + AppInfo.getMinStorageSize());
                        return false;
                    }
                }
            } catch (Exception e) {
                CommonUtil.logError(TAG, "", e);
            }

            return true;
        }

    }

    @Override
    public void checkReports(Context context) {
        checkReportFile();
    }

    //服务升级逻辑
    protected void migrateLogs(Context context) {
        String strFi = null;
        String strFo = null;
        {
            // The older file is named from the Base64 package name only, with no app key or
            // prefix, and is appended to dataFilePath or copied there.
            strFi = baseDir + "log/" + new String(Base64.encode(context.getPackageName().getBytes(), Base64.NO_WRAP));
            strFo = dataFilePath;
            migrateFile(strFi, strFo);
        }


    }


}
