/*
 * Watches connectivity and screen on/off broadcasts and forwards them to registered listeners on a
 * background executor. addListener puts a listener in a shared static set and registers one
 * receiver on the application context, retrying until registration succeeds. Each matching
 * broadcast makes notifyListeners read network availability and category and call the matching
 * callback on each listener.
 */
package com.qihoo.qpush.report.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.qihoo.qpush.report.ThrowingRunnable;
import com.qihoo.qpush.report.event.EventReporter;

import java.util.Collection;
import java.util.EventListener;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 网络、屏幕状态监听
 */
public class ConnectionMonitor {

    /**
     * Callbacks run on the executor thread and get the network state read at dispatch time, not
     * when the broadcast arrived.
     */
    public interface ConnectionListener extends EventListener {
        void onConnectivityChanged(boolean isConnected, int networkType);

        void onScreenOn(boolean isConnected, int networkType);

        void onScreenOff(boolean isConnected, int networkType);
    }

    /**
     * Set only after registration succeeds, so a failed attempt is retried on the next addListener
     * call.
     */
    private static boolean registered = false;

    /**
     * Copy-on-write set: dispatch iterates a snapshot, so concurrent adds do not disturb it, and
     * adding the same listener twice keeps one entry.
     */
    private static Collection listeners = new CopyOnWriteArraySet<ConnectionListener>();

    private static BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                CommonUtil.logDebug("BM", action);
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    CommonUtil.logDebug("BM", "网络状态已经改变");
                } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                    CommonUtil.logDebug("BM", "屏幕已解锁");
                } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    CommonUtil.logDebug("BM", "已锁屏");
                } else {
                    // Any other action returns here without notifying anyone.
                    return;
                }
                notifyListeners(context, action);
            } catch (Throwable t) {
                CommonUtil.logError("BM", "", t);
            }
        }
    };

    private static void registerReceiver(Context context) {
        CommonUtil.logDebug("BM", "StartRegisterReceiver:" + registered + ",listeners.size:" + listeners.size());
        if (!registered) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                context.getApplicationContext().registerReceiver(connectionReceiver, intentFilter);
                registered = true;
            } catch (Throwable t) {
                CommonUtil.logError("BM", "registerBroadcastReceiver", t);
            }
        }
        CommonUtil.logDebug("BM", "EndRegisterReceiver:" + registered + ",listeners.size:" + listeners.size());
    }


    /**
     * The listener is stored before registration is tried, so it stays in the set if registration
     * fails and is notified once a later call succeeds.
     */
    public static void addListener(Context context, ConnectionListener listener){
        listeners.add(listener);
        registerReceiver(context);
    }

    private static void notifyListeners(final Context context, final String action) {
        ThrowingRunnable runnable = new ThrowingRunnable() {
            @Override
            public void runTask() throws Throwable {
                try {
                    // Read once per broadcast, so every listener in the loop gets the same pair of
                    // values.
                    int networkType = CommonUtil.getNetworkCategory(context);
                    boolean isNetworkAvailable = CommonUtil.isNetworkAvailable(context);
                    for (ConnectionListener entry : (Collection<ConnectionListener>) listeners) {
                        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                            entry.onConnectivityChanged(isNetworkAvailable, networkType);
                        }else if(action.equals(Intent.ACTION_SCREEN_ON)){
                            entry.onScreenOn(isNetworkAvailable,networkType);
                        }else if(action.equals(Intent.ACTION_SCREEN_OFF)){
                            entry.onScreenOff(isNetworkAvailable,networkType);
                        }
                    }
                } catch (Throwable t) {
                    CommonUtil.logError("BM", "", t);
                }
            }
        };
        // Dispatch runs on the shared EventReporter executor, so onReceive returns without waiting
        // for listeners.
        EventReporter.executor.execute(runnable);
    }
}
