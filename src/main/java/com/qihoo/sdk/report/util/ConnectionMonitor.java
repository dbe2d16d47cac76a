/*
 * Watches connectivity changes and screen on and off through one broadcast receiver and fans each
 * event out to registered listeners. addListener stores the listener in a static set, then
 * registers the receiver on the application context if the registered flag is still false. The
 * receiver ignores other actions and passes the three known ones to notifyListeners.
 * notifyListeners runs on TaskRunner.executor, reads the network category and availability once,
 * then calls the callback matching the action on each listener.
 */
package com.qihoo.sdk.report.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.qihoo.sdk.report.task.TaskRunner;

import java.util.Collection;
import java.util.EventListener;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 网络监听- 屏幕监听
 */
public class ConnectionMonitor {
	/**
	 * Set only after registerReceiver succeeds, so a failed registration is tried again on the
	 * next addListener.
	 */
	private static boolean registered = false;
	/**
	 * CopyOnWriteArraySet lets listeners be added while a notification is iterating, and stores
	 * the same listener instance only once.
	 */
	private static Collection listeners = new CopyOnWriteArraySet();

	/**
	 * 网络状态监听
	 */
	public static interface ConnectionListener extends EventListener {
		/**
		 * 网络状态发生改变时调用
		 */
		public void onConnectivityChanged(boolean availabilityIndicator, int connectionType);

		/**
		 * 屏幕打开时调用
		 */
		public void onScreenOn(boolean availabilityIndicator, int connectionType);

		/**
		 * 屏幕关闭时调用
		 */
		public void onScreenOff(boolean availabilityIndicator, int connectionType);

	}

	/**
	 * Any exception is caught here so a failing broadcast never escapes onReceive.
	 */
	private static BroadcastReceiver receiver = new BroadcastReceiver() {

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
					// Actions outside the three filtered ones stop here and reach no listener.
					return;
				}
				notifyListeners(context, action);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	};
	
	private static void registerReceiver(Context context){
		CommonUtil.logDebug("BM", "StartRegisterReceiver:" + registered + ",listeners.size:" + listeners.size());
		if (!registered) {
			try {
				IntentFilter filter = new IntentFilter();
				// 网络状态改变监听
				filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				// 屏幕监听
				filter.addAction(Intent.ACTION_SCREEN_ON);
				filter.addAction(Intent.ACTION_SCREEN_OFF);
				// Registering on the application context keeps the receiver independent of the
				// lifetime of the caller's Context.
				context.getApplicationContext().registerReceiver(receiver, filter);
				registered = true;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		CommonUtil.logDebug("BM", "EndRegisterReceiver:" + registered + ",listeners.size:" + listeners.size());
	}

	/**
	 * 添加一个网络状态变化监听器
	 */
	public static void addListener(Context context, ConnectionListener c) {
		listeners.add(c);
		registerReceiver(context);
	}

	/**
	 * 调用所有监听器
	 */
	private static void notifyListeners(final Context context, final String action) {
		Runnable runner = new Runnable() {

			@Override
			public void run() {
				try {
					// Read once per broadcast, so every listener receives the same category and
					// availability pair.
					int network = CommonUtil.getNetworkCategory(context);
					boolean connected = CommonUtil.checkNetworkAvailable(context);
					for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
						ConnectionListener connectionListener = (ConnectionListener) iterator.next();
						if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
							connectionListener.onConnectivityChanged(connected, network);
						} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
							connectionListener.onScreenOn(connected, network);
						} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
							connectionListener.onScreenOff(connected, network);
						}
					}

				} catch (Throwable e) {
					CommonUtil.logError("BM", "", e);
				}
			}
		};

		// Runs the callbacks off the thread that delivered the broadcast.
		TaskRunner.executor.execute(runner);
	}


}
