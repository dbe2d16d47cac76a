package com.qihoo.qpush.report.persist;

import android.content.Context;
import android.util.Base64;

import com.qihoo.qpush.report.ErrorReporter;
import com.qihoo.qpush.report.control.ControlFlags;
import com.qihoo.qpush.report.network.RequestDispatcher;
import com.qihoo.qpush.report.util.CommonUtil;
import com.qihoo.qpush.report.util.DeviceInfo;
import com.qihoo.qpush.report.util.FileStorage;
import com.qihoo.qpush.report.util.HeaderInfo;
import com.qihoo.qpush.report.util.InterProcessLock;
import com.qihoo.qpush.report.util.JsonUtil;
import com.qihoo.qpush.report.util.LineFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The push SDK's report files (twin of com.qihoo.sdk.report.storage.FileReportStorage): report documents as
 * gzip+base64 JSON, one a line, are filled in data/KEY; flush moves them to backup/KEY, which is uploaded line by line.
 */
class FileReportStore implements ReportStore {
    private static final int MIN_LINE = 35;
    private static final int MAX_LINE = 10240;
    // header fields by data-level bit
    private static final String[] HEADER_BITS = {"mo", "op", "co", "bo", "br", "mf", "u", "ma", "tag", "im", "la", null, null, "cp", "lo", "lt"};
    private final String dataPath;
    private final String backupPath;
    private final String lockPath;

    private interface Edit {
        void apply(JSONObject doc) throws Exception;
    }

    private interface Task {
        void run() throws Exception;
    }

    FileReportStore(Context context) {
        String base = FileStorage.getStorageCacheDir(context);
        String key = Base64.encodeToString(context.getPackageName().getBytes(), Base64.NO_WRAP);
        dataPath = base + "data/" + key;
        backupPath = base + "backup/" + key;
        lockPath = InterProcessLock.getLockPath(context, "data");
    }

    private void locked(Task task) {
        InterProcessLock lock = InterProcessLock.create(lockPath);
        try {
            lock.lock();
            task.run();
        } catch (Throwable e) {
            CommonUtil.logError("QHStore", "", e);
        } finally {
            lock.unlock();
            lock.close();
        }
    }

    /** the lines of a file that hold a document */
    private static List<byte[]> readDocuments(String path) {
        List<byte[]> lines = new ArrayList<byte[]>();
        LineFile file = new LineFile(path);
        for (int i = 0; i < file.getLineCount(); i++) {
            byte[] line = file.readLine(i);
            if (line.length >= MIN_LINE) {
                lines.add(line);
            }
        }
        file.close();
        return lines;
    }

    /** applies an edit to the last document of the data file, or to a new one when that is full or of another version */
    private void edit(final Context ctx, final String appKey, final Edit edit) {
        locked(new Task() {
            @Override
            public void run() throws Exception {
                LineFile file = new LineFile(dataPath);
                try {
                    byte[] last = file.readLast();
                    boolean full = last.length >= MAX_LINE;
                    JSONObject doc = full || last.length < MIN_LINE ? new JSONObject() : new JSONObject(CommonUtil.decompressBase64(last));
                    String version = DeviceInfo.getVersionName();
                    if (!version.equals(JsonUtil.optString(doc.optJSONObject("header"), "vn", version))) {
                        full = true;
                        doc = new JSONObject();
                    }
                    if (!doc.has("header")) {
                        doc.put("header", HeaderInfo.getHeaderJson(ctx, appKey, false));
                    }
                    edit.apply(doc);
                    byte[] line = CommonUtil.compressAndEncode(doc.toString());
                    if (full) {
                        file.append(line);
                    } else {
                        file.replaceLast(line);
                    }
                } finally {
                    file.close();
                }
            }
        });
    }

    /** applies an edit to every document of the data file */
    private void editAll(final Edit edit) {
        locked(new Task() {
            @Override
            public void run() throws Exception {
                List<byte[]> lines = readDocuments(dataPath);
                FileStorage.deleteFile(dataPath);
                for (byte[] line : lines) {
                    JSONObject doc = new JSONObject(CommonUtil.decompressBase64(line));
                    edit.apply(doc);
                    new LineFile(dataPath).append(CommonUtil.compressAndEncode(doc.toString()));
                }
            }
        });
    }

    @Override
    public void filterHeaders(Context ctx, String appKey, final ControlFlags flags) {
        editAll(new Edit() {
            @Override
            public void apply(JSONObject doc) {
                JSONObject header = doc.optJSONObject("header");
                for (int bit = 0; header != null && bit < HEADER_BITS.length; bit++) {
                    if (HEADER_BITS[bit] != null && !flags.hasLevel(bit)) {
                        header.remove(HEADER_BITS[bit]);
                    }
                }
            }
        });
    }

    @Override
    public void removeField(Context ctx, String appKey, final String field) {
        editAll(new Edit() {
            @Override
            public void apply(JSONObject doc) {
                doc.remove(field);
            }
        });
    }

    @Override
    public void addException(Context ctx, String appKey, final String field, final String key, final JSONObject data, ErrorReporter.DataUploadLevel level) {
        edit(ctx, appKey, new Edit() {
            @Override
            public void apply(JSONObject doc) throws Exception {
                if (!doc.has(field)) {
                    doc.put(field, new JSONObject());
                }
                JsonUtil.getOrCreateArray(doc.getJSONObject(field), key).put(data);
            }
        });
    }

    @Override
    public void addTimed(Context ctx, String appKey, final JSONObject header, final long type, ErrorReporter.DataUploadLevel level) {
        locked(new Task() {
            @Override
            public void run() throws Exception {
                JSONObject doc = new JSONObject().put("header", header).put("type", type);
                new LineFile(dataPath).append(CommonUtil.compressAndEncode(doc.toString()));
                new LineFile(dataPath).append(CommonUtil.compressAndEncode("{}"));
            }
        });
    }

    @Override
    public void addEvent(Context ctx, String appKey, final String field, final JSONObject data, ErrorReporter.DataUploadLevel level) {
        edit(ctx, appKey, new Edit() {
            @Override
            public void apply(JSONObject doc) {
                JsonUtil.appendToArray(doc, field, data);
            }
        });
    }

    @Override
    public boolean hasData(Context ctx) {
        return new File(backupPath).length() > MIN_LINE || new File(dataPath).length() > MIN_LINE;
    }

    @Override
    public void flush(Context ctx) {
        locked(new Task() {
            @Override
            public void run() throws Exception {
                for (byte[] line : readDocuments(dataPath)) {
                    new LineFile(backupPath).append(line);
                }
                FileStorage.deleteFile(dataPath);
            }
        });
        RequestDispatcher.dispatch(ctx);
    }

    @Override
    public byte[] readData(Context ctx) {
        LineFile file = new LineFile(backupPath);
        try {
            int count = file.getLineCount();
            int skip = 0;
            while (skip < count && file.readLine(skip).length < MIN_LINE) {
                skip++;
            }
            byte[] data = skip < count ? file.readLine(skip) : new byte[0];
            if (skip > 0) {
                file.discardBefore(skip);
            }
            return data;
        } finally {
            file.close();
        }
    }

    @Override
    public boolean canUpload(Context ctx) {
        LineFile file = new LineFile(backupPath);
        file.discardBefore(1);
        file.close();
        return hasData(ctx);
    }
}
