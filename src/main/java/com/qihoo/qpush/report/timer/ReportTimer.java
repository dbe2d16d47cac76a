/*
 * Singleton that drives periodic uploads of stored report data. schedule starts a single-thread
 * scheduler whose period is the network-dependent L5 value. Each tick rechecks that period, calls
 * triggerUpload, and stops the timer once tickCount reaches tickLimit. Uploads run on a separate
 * single-thread executor under an inter-process lock and write the upload time to a "tick" file,
 * so a later schedule can offset its first tick from the last upload. stop shuts both executors
 * down; it also runs one second after the screen turns off unless keep-alive is configured.
 */
package com.qihoo.qpush.report.timer;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.qpush.report.ErrorReporter;
import com.qihoo.qpush.report.ReportConfig;
import com.qihoo.qpush.report.network.RequestDispatcher;
import com.qihoo.qpush.report.persist.ReportFacade;
import com.qihoo.qpush.report.util.CommonUtil;
import com.qihoo.qpush.report.util.ConnectionMonitor;
import com.qihoo.qpush.report.util.DeviceInfo;
import com.qihoo.qpush.report.util.FileStorage;
import com.qihoo.qpush.report.util.InterProcessLock;
import com.qihoo.qpush.report.util.SharedPrefs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ReportTimer
{
	private static ReportTimer instance;
	private final Context appContext;
	private StopListener listener;
	/**
	 * Largest first-tick delay, in seconds, that scheduleTick accepts. The constructor replaces
	 * this default with the device value.
	 */
	private long threshold = 30L;
	private long interval;
	private long lastTickTime;
	/**
	 * Number of ticks before the timer stops: 1 with immediate first report, otherwise the value
	 * passed to schedule.
	 */
	private long tickLimit = 0L;
	private long tickCount = 0L;
	private boolean stopped = true;
	/**
	 * Starts true, so the first upload flushes even when no network is detected. It is cleared
	 * after every upload attempt.
	 */
	private boolean needsUpload = true;
	private ScheduledExecutorService tickExecutor;
	private ScheduledFuture tickTask;
	private ExecutorService uploadExecutor;
	private Future<?> uploadTask;
	private final int maxRetries = 3;
	private int retryCount = 0;

	private ReportTimer(Context ctx)
	{
		appContext = ctx.getApplicationContext();
		ConnectionMonitor.addListener(appContext, new ConnectionMonitor.ConnectionListener()
		{
			@Override
			public void onConnectivityChanged(boolean networkStatus, int interval)
			{}

			@Override
			public void onScreenOn(boolean networkStatus, int interval)
			{}

			@Override
			public void onScreenOff(boolean networkStatus, int interval)
			{
				// Stopping runs on its own thread after a one-second sleep. The delay keeps stop
				// from running inside the callback itself.
				if (!(ReportConfig.isKeepAlive())) {
					(new Thread(new Runnable()
					{@Override
					public void run()
					{
						try
						{
							Thread.sleep(1000L);
							stop();
						}
						catch (Throwable ignored) {}
					}
					})).start();
				}
			}
		});

		threshold = DeviceInfo.getTickThreshold(ctx);
	}

	public synchronized static ReportTimer getInstance(Context ctx)
	{
		if (instance == null) {
			instance = new ReportTimer(ctx);
		}
		return instance;
	}

	private void setInterval(long interval)
	{
		CommonUtil.logDebug("Timer", "上报间隔已由" + this.interval + "变更为：" + interval + "秒");

		this.interval = interval;
		// cancel(false) lets a tick that is already running finish. A non-positive interval shuts
		// both executors down instead of rescheduling.
		if ((tickTask != null) && (!tickTask.isCancelled()))
			tickTask.cancel(false);
		if (interval > 0L) {
			scheduleTick(interval);
		} else {
			if (tickExecutor != null) {
				tickExecutor.shutdown();
			}
			if (uploadExecutor != null)
				uploadExecutor.shutdown();
		}
	}

	private long readLastTickTime(long interval)
	{
		boolean isImmediateFirstReport = ReportConfig.isImmediateFirstReport();
		// Without immediate first report, only the in-memory time is used. It is 0 until the first
		// upload in this process.
		if (!(isImmediateFirstReport)) {
			return lastTickTime;
		}
		long firstTick = System.currentTimeMillis();
		long span = Math.abs(firstTick - lastTickTime) / 1000L;
		long firstTime = interval > span ? interval - span : 0L;

		// The file is read only when the computed delay fits the threshold. With lastTickTime 0
		// the span is huge, the delay is 0, and so the stored time is loaded.
		if (firstTime <= threshold) {
			try {
				String str = FileStorage.readFileString(DeviceInfo.getFilePath(appContext, "tick"), 20L);
				CommonUtil.logDebug("Timer", "get lastTickTime:" + str);
				if (!(TextUtils.isEmpty(str)))
					lastTickTime = Long.parseLong(str);
			}
			catch (Throwable t)
			{
				CommonUtil.logError("Timer", "", t);
			}
		}
		return lastTickTime;
	}

	private void scheduleTick(long interval)
	{
		long now = System.currentTimeMillis();
		long last = readLastTickTime(interval);

		long span = Math.abs(now - last) / 1000L;

		// Example: with an interval of 60 and a last upload 50 s ago, the first tick comes after
		// 10 s. With the last upload only 20 s ago, the delay is 40, which exceeds a threshold of
		// 30, so the timer stops.
		long firstTick = interval > span ? interval - span : 0L;

		CommonUtil.logDebug("Timer", "ConnectionTimer interval:" + interval + ",FirstTime:" + firstTick + ",span:" + span + ",last:" + last);

		if (firstTick > threshold) {
			stop();
			return;
		}

		tickTask = tickExecutor.scheduleAtFixedRate(new Runnable()
		{
			@Override
			public void run()
			{
				ReportTimer.this.onTick();
			}
		}
		, firstTick, interval, TimeUnit.SECONDS);
	}

	public synchronized void stop()
	{
		if ((tickTask != null) && (!tickTask.isCancelled())) {
			tickTask.cancel(true);
		}
		if (tickExecutor != null) {
			tickExecutor.shutdown();
		}
		if (uploadExecutor != null) {
			uploadExecutor.shutdown();
		}
		// onStop fires only on a change from running to stopped, so repeated stop calls notify
		// once.
		if ((listener != null) && (!stopped)) {
			listener.onStop();
		}
		stopped = true;
		CommonUtil.logDebug("Timer", "stoped");
	}

	public synchronized void schedule(long interval)
	{
		// Calls made while the timer is running are ignored; only a stopped timer resets its count
		// and limit.
		if (!(stopped))
		{
			return;
		}
		stopped = false;
		tickCount = 0L;
		this.tickLimit = (ReportConfig.isImmediateFirstReport() ? 1L : interval);
		// The executor is rebuilt here because stop and setInterval shut it down.
		if ((tickExecutor == null) || (tickExecutor.isShutdown())) {
			tickExecutor = Executors.newSingleThreadScheduledExecutor();
		}

		long packetInterval = CommonUtil.getValueByNetwork(appContext, ErrorReporter.DataUploadLevel.L5);

		setInterval(packetInterval);
	}

	void ensureUploadExecutor()
	{
		if ((uploadExecutor == null) || (uploadExecutor.isShutdown()))
			uploadExecutor = Executors.newSingleThreadExecutor();
	}

	public synchronized void triggerUpload()
	{
		// Every tick is counted, even when nothing is submitted because the store is empty or the
		// previous upload has not finished.
		tickCount += 1L;
		if ((ReportFacade.hasData(appContext)) && (((uploadTask == null) || (uploadTask.isDone()))))
		{
			ensureUploadExecutor();
			uploadTask = uploadExecutor.submit(new Runnable()
			{@Override
			public void run()
			{
				InterProcessLock lock = null;
				try
				{
					lock = InterProcessLock.forLock(appContext, "report");
					// A process that fails to get the lock skips this upload. The lock is still
					// unlocked and closed in the finally block.
					if (lock.tryLock()) {
						CommonUtil.logDebug("Timer", "upload");
						lastTickTime = System.currentTimeMillis();
						CommonUtil.logDebug("Timer", "update lastTickTime:" + lastTickTime);
						// The time is saved before flushing, so readLastTickTime sees it even if
						// the upload then fails.
						FileStorage.writeFileString(DeviceInfo.getFilePath(appContext, "tick"), String.valueOf(lastTickTime));

						try
						{
							if (CommonUtil.isNetworkAvailable(appContext) || needsUpload)
							{
								retryCount = 0;
								SharedPrefs.clearNeedUpload(appContext);
								ReportFacade.flush(appContext);

								// Retry while an upload is still pending and the network is up.
								while (true) {
									RequestDispatcher.awaitIdle();
									// At most three retries follow the first flush, so there are
									// four flushes in all. Each retry waits for the dispatcher to
									// go idle and needs both the need-upload flag and the network.
									if ((retryCount >= maxRetries) ||
											(!SharedPrefs.isNeedUpload(appContext)) ||
											(!CommonUtil.isNetworkAvailable(appContext))) {
										break;
									}
									retryCount += 1;
									SharedPrefs.clearNeedUpload(appContext);
									ReportFacade.flush(appContext);
								}
							}
						} catch (Throwable t) {
							CommonUtil.logError("Timer", "", t);
						} finally {
							needsUpload = false;
						}
					} else {
						CommonUtil.logDebug("Timer", "locked");
					}
				}
				catch (Throwable t) {
					CommonUtil.logError("Timer", "", t);
				}
				finally {
					if (lock != null) {
						try {
							lock.unlock();
							lock.close();
						} catch (Throwable ignored) {}
					}
				}
			}
			});
		}
	}

	void onTick()
	{
		try
		{
			long value = CommonUtil.getValueByNetwork(appContext, ErrorReporter.DataUploadLevel.L5);

			CommonUtil.logDebug("Timer", "当前网络上报间隔为:" + this.interval + ",应为:" + value);
			// A changed network interval reschedules the ticks. The current tick still goes on to
			// upload.
			if (value != this.interval) {
				setInterval(value);
			}
		} catch (Throwable t) {
			CommonUtil.logError("Timer", "", t);
		}
		CommonUtil.logDebug("Timer", "tick");
		triggerUpload();
		if (tickCount >= tickLimit)
			stop();
	}

	public static abstract interface StopListener
	{
		public abstract void onStop();
	}
}
