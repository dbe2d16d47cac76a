package com.qihoo.sdk.report.network;

import android.content.Context;

import com.qihoo.sdk.report.storage.FileReportStorage;
import com.qihoo.sdk.report.storage.ReportStorage;
import com.qihoo.sdk.report.task.TaskRunner;
import com.qihoo.sdk.report.util.AppInfo;
import com.qihoo.sdk.report.util.CommonUtil;
import com.qihoo.sdk.report.util.FileLocker;
import com.qihoo.sdk.report.util.PrefsUtils;
import com.qihoo.sdk.report.util.TimeCache;

import java.net.HttpURLConnection;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The uploader: moves the stored reports on and POSTs the backup documents, one a request, to the DC_UPLOAD_URL
 * meta-data address. A 2xx drops the document; a failure keeps it and marks an upload as still needed.
 */
public class NetworkUtil {
    /** set on a new session: the next upload runs even when no network is reported */
    public static boolean mFirstLaunch = true;
    private static ScheduledFuture<?> pending;

    /** runs an upload after delaySeconds, unless one is due sooner */
    public static synchronized void upload(final Context context, long delaySeconds) {
        if (pending != null && !pending.isDone()) {
            if (pending.getDelay(TimeUnit.SECONDS) <= delaySeconds) {
                return;
            }
            pending.cancel(false);
        }
        pending = TaskRunner.executor.schedule(new Runnable() {
            @Override
            public void run() {
                uploadNow(context);
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }

    private static void uploadNow(Context context) {
        if (!mFirstLaunch && !CommonUtil.checkNetworkAvailable(context)) {
            return;
        }
        mFirstLaunch = false;
        ReportStorage storage = FileReportStorage.getInstance();
        FileLocker lock = FileLocker.openLock(context, "report");
        try {
            if (!lock.tryLock()) {
                return;
            }
            PrefsUtils.clearNeedUpload(context);
            storage.checkReports(context);
            byte[] data;
            while ((data = storage.getBackupBytes(context)).length > 0) {
                if (!post(data)) {
                    PrefsUtils.saveNeedUpload(context, "retry");
                    return;
                }
                TimeCache.setCurrentDate(context, TimeCache.TimeKey.LastSendDate.name());
                storage.clearBackup(context);
            }
        } catch (Exception e) {
            CommonUtil.logError("Upload", "", e);
        } finally {
            lock.unlock();
            lock.close();
        }
    }

    private static boolean post(byte[] data) {
        HttpURLConnection connection = null;
        try {
            connection = CommonUtil.openHttpConnection(AppInfo.uploadUrl, "POST", CommonUtil.bytesToUtf8String(data), "UTF-8");
            int code = connection.getResponseCode();
            CommonUtil.logDebug("Upload", "response " + code);
            return code >= 200 && code < 300;
        } catch (Exception e) {
            CommonUtil.logError("Upload", "", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
