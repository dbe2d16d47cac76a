/*
 * Guards a named resource against other threads and processes by pairing an in-process Semaphore
 * per lock path with an OS lock on a ".lock" file. getLockPath resolves and caches the lock
 * directory; openLock and forPath create a locker, whose constructor binds the shared semaphore
 * and opens the file channel. lock or tryLock take the semaphore first and then the file lock,
 * unlock releases both, and close closes the channel and file. When QHConfig.isDisabled(4) is true
 * at construction, only the semaphore is used.
 */
package com.qihoo.sdk.report.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.qihoo.sdk.report.QHConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

/**
 * 文件锁
 */
public class FileLocker implements Closeable {
	private RandomAccessFile lockFile = null;
	private FileChannel channel = null;
	private FileLock fileLock = null;
	private static String lockDir = "";
	private String lockPath;
	/**
	 * Keyed by lock path, so every locker for the same path shares one permit.
	 */
	private static HashMap<String, Semaphore> semaphores = new HashMap<String, Semaphore>();
	private Semaphore semaphore;
	private boolean enabled = true;
	private FileLocker(String path) {
		this.lockPath = path;
		this.enabled = !QHConfig.isDisabled(4);
		openFile();
	}

	public synchronized static FileLocker forPath(String path) {
		return new FileLocker(path);
	}

	public static String getLockPath(Context context, String lockName) {
		// The directory is computed once per process, preferring external files storage and
		// falling back to internal "dcsdk".
		if (TextUtils.isEmpty(lockDir)) {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File externalDir = context.getExternalFilesDir("dcsdk");
				if (externalDir != null) {
					lockDir = externalDir.getPath();
				} else {
					lockDir = context.getFilesDir().getPath() + File.separator + "dcsdk";
				}
			} else
				lockDir = context.getFilesDir().getPath() + File.separator + "dcsdk";
			StorageUtils.makeDirs(lockDir);
		}
		// For lockName "abc" this gives <lockDir>/abc.lock.
		return lockDir + File.separator + lockName + ".lock";
	}

	public static FileLocker openLock(Context context, String lockName) {
		return forPath(getLockPath(context, lockName));
	}

	private void openFile() {
		if (semaphores.containsKey(lockPath)) {
			this.semaphore = semaphores.get(lockPath);
		} else {
			this.semaphore = new Semaphore(1);
			semaphores.put(lockPath, this.semaphore);
		}
		// The semaphore is bound even when disabled, so threads in this process are still
		// serialized.
		if (!enabled)
			return;
		try {
			File createFile = new File(this.lockPath);
			if (!createFile.getParentFile().exists()) {
				createFile.getParentFile().mkdirs();
			}
			if (!createFile.exists()) {
				try {
					createFile.createNewFile();
				} catch (IOException e) {
					CommonUtil.logError("FL", "", e);
				}
			}
			this.lockFile = new RandomAccessFile(lockPath, "rw");
			this.channel = this.lockFile.getChannel();
		} catch (FileNotFoundException e) {
			CommonUtil.logError("FL", "", e);
		}
	}

	public boolean tryLock() throws Exception {
		try {
			// Blocks until the permit is free; only the file lock below is non-blocking. On a
			// false result the permit is still held, so unlock must still be called.
			semaphore.acquire();
			if(!enabled){
				return true;
			}
			CommonUtil.logDebug("FL", "tryLock");
			if (this.channel == null) {
				openFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		boolean result = false;
		try {
			if (this.channel == null)
				return false;
			// FileChannel.tryLock returns null when another process holds the lock; an exception
			// such as an overlapping lock in this JVM yields false.
			fileLock = this.channel.tryLock();
		} catch (Exception e) {
			return result;
		}
		if (null != fileLock) {
			result = true;
		}
		return result;
	}

	public void lock() throws Exception {
		try {
			semaphore.acquire();
			if(!enabled){
				return ;
			}
			CommonUtil.logDebug("FL", "lock");
			if (this.channel == null) {
				openFile();
			}
			fileLock = this.channel.lock();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	public void unlock() {
		synchronized (semaphore) {
			// Releasing only when no permit is free keeps the count at most 1 when unlock is
			// called more than once.
			if(semaphore.availablePermits()==0){
				semaphore.release();
			}
		}
		if(!enabled){
			return ;
		}
		if (this.fileLock != null) {
			CommonUtil.logDebug("FL", "unlock");
			try {
				this.fileLock.release();
				this.fileLock = null;
			} catch (Exception e) {
			}
		}
	}

	@Override
	public synchronized void close() {
		if(!enabled)
			return;
		
		if (channel != null) {
			CommonUtil.logDebug("FL", "close");
			try {
				channel.close();
				channel = null;
			} catch (Exception e) {
			}
		}
		if (lockFile != null) {
			try {
				lockFile.close();
				lockFile = null;
			} catch (Exception e) {
			}
		}
	}
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		close();
	}

}
