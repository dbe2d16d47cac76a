package com.qihoo.qpush.report.network;

import android.content.Context;

import com.qihoo.qpush.report.ThrowingRunnable;
import com.qihoo.qpush.report.persist.ReportFacade;
import com.qihoo.qpush.report.util.CommonUtil;
import com.qihoo.qpush.report.util.DeviceInfo;
import com.qihoo.qpush.report.util.SharedPrefs;

import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The push SDK's uploader: POSTs the queued report documents, one a request, to the DC_UPLOAD_URL meta-data
 * address. A 2xx drops the document; a failure keeps it and marks an upload as still needed.
 */
public class RequestDispatcher {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static Future<?> pending;

    public static synchronized void dispatch(final Context context) {
        if (pending == null || pending.isDone()) {
            pending = executor.submit(new ThrowingRunnable() {
                @Override
                public void runTask() {
                    send(context);
                }
            });
        }
    }

    /** waits until the requests under way are done */
    public static void awaitIdle() {
        Future<?> task;
        synchronized (RequestDispatcher.class) {
            task = pending;
        }
        try {
            if (task != null) {
                task.get();
            }
        } catch (Throwable ignored) {
        }
    }

    private static void send(Context context) {
        byte[] data;
        while ((data = ReportFacade.readData(context)).length > 0) {
            if (!post(data)) {
                SharedPrefs.setNeedUpload(context, "retry");
                return;
            }
            if (!ReportFacade.canUpload(context)) {
                return;
            }
        }
    }

    private static boolean post(byte[] data) {
        HttpURLConnection connection = null;
        try {
            connection = CommonUtil.openHttpConnection(DeviceInfo.UPLOAD_URL, "POST", CommonUtil.bytesToUtf8(data), "UTF-8");
            int code = connection.getResponseCode();
            CommonUtil.logDebug("Upload", "response " + code);
            return code >= 200 && code < 300;
        } catch (Throwable e) {
            CommonUtil.logError("Upload", "", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
