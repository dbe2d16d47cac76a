// Stand-in for the Moxie (ralvetec) bill-import SDK's entry point. The real SDK shows its own screens to
// log into a user's bank or mailbox and imports the bills through the vendor's servers, which can't be had
// here. This plain stand-in keeps the running task (run mode, MxParam, callback) and lets a test or the
// start script end it: taskResult hands a result (code and JSON) to the app's callback, taskError an error.
// Like the SDK, a started task asks the app's fingerprint client (FingerprintCache) for the device's fingerprint.
package com.ralvetec.client.manager;

import android.app.Activity;
import android.app.Application;

import com.ralvetec.client.async.DeviceInfo;
import com.ralvetec.client.dfp.android.core.cache.FingerprintCache;
import com.ralvetec.client.exception.MoxieException;
import com.ralvetec.client.model.MxParam;

public final class MoxieSDK {
    private static final MoxieSDK INSTANCE = new MoxieSDK();

    private Application application;
    private MoxieSDKRunMode runMode;
    private MxParam param;
    private MoxieCallBack callBack;
    private MoxieContext context;

    public static void init(Application application) {
        INSTANCE.application = application;
    }

    public static MoxieSDK getInstance() {
        return INSTANCE;
    }

    /** Starts a bill-import task; its results go to callBack. */
    public synchronized void startInMode(Activity activity, MoxieSDKRunMode runMode, MxParam param, MoxieCallBack callBack) {
        if (application == null) {
            throw new IllegalStateException("MoxieSDK.init was not called");
        }
        this.runMode = runMode;
        this.param = param;
        this.callBack = callBack;
        this.context = new MoxieContext(activity);
        DeviceInfo.getInstance().setMxParam(param);
        // the SDK marks each task with the device's fingerprint, fetched off the main thread
        final Application app = application;
        new Thread(() -> {
            try {
                FingerprintCache.getInstance().getFingerprint(app, 0, true);
            } catch (Exception e) {
                // the task goes on without it
            }
        }, "moxie-dfp").start();
    }

    /** The running task ended with this code (1 imported, 0 and negative failed); returns what the callback returned. */
    public synchronized boolean taskResult(int code, String taskId, String message) {
        if (callBack == null) {
            throw new IllegalStateException("no task is running");
        }
        return callBack.callback(context, new MoxieCallBackData(code, param.getTaskType(), taskId, message));
    }

    /** The running task met an error. */
    public synchronized void taskError(String message) {
        if (callBack == null) {
            throw new IllegalStateException("no task is running");
        }
        callBack.onError(context, new MoxieException(message));
    }

    /** Drops the running task. */
    public synchronized void clear() {
        runMode = null;
        param = null;
        callBack = null;
    }

    /** Closes the SDK's screens. */
    public synchronized void finish() {
        if (context != null) {
            context.finish();
        }
    }

    public synchronized MoxieSDKRunMode getRunMode() {
        return runMode;
    }

    public synchronized MxParam getMxParam() {
        return param;
    }

    public synchronized MoxieContext getMoxieContext() {
        return context;
    }
}
