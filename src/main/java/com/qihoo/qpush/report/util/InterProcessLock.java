/*
 * Guards a named resource with two layers: a one-permit Semaphore shared through a static map by
 * every instance with the same path, and an exclusive FileLock on that file for other processes.
 * When ReportConfig flag 4 is set the file layer is skipped and only the semaphore is used.
 * Callers get an instance through forLock or create, call lock or tryLock, then unlock, and close
 * to release the file handle.
 */
package com.qihoo.qpush.report.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.qihoo.qpush.report.ReportConfig;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

/**
 * 文件锁
 */
public class InterProcessLock implements Closeable{

    private RandomAccessFile lockFile = null;

    private FileChannel channel = null;

    private FileLock lock = null;

    private String path;

    private Semaphore semaphore;

    private boolean enabled = true;

    private static HashMap<String, Semaphore> semaphores = new HashMap<String, Semaphore>();

    private InterProcessLock(String path) {
        this.path = path;
        enabled = !ReportConfig.hasFlag(4);
        init();
    }

    public static synchronized InterProcessLock create(String path){
        return new InterProcessLock(path);
    }

    /**
     * Computed on the first getLockPath call and reused, so later storage changes do not move lock
     * files.
     */
    private static String lockDir = "";

    public static String getLockPath(Context context, String fileName){
        if(TextUtils.isEmpty(lockDir)) {
            String path = null;
            // External app storage is preferred when mounted; otherwise, or when
            // getExternalFilesDir returns null, the internal files directory is used.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File file = context.getExternalFilesDir("dcsdk");
                if(file != null){
                    path = file.getPath();
                }else{
                    path = context.getFilesDir().getPath() + File.separator + "dcsdk";
                }
            } else {
                path = context.getFilesDir().getPath() + File.separator + "dcsdk";
            }
            lockDir = path;
            FileStorage.ensureDirectory(lockDir);
        }
        // For example, fileName "report" gives lockDir/report.lock.
        return lockDir + File.separator + fileName + ".lock";
    }

    public static InterProcessLock forLock(Context context, String fileName){
        return create(getLockPath(context, fileName));
    }

    /**
     * The semaphore is resolved before the enabled check so disabled locks still serialize within
     * the process. File setup errors are logged and leave channel null, which tryLock and lock try
     * to repair by calling init again.
     */
    private void init(){
        if(semaphores.containsKey(path)){
            semaphore = semaphores.get(path);
        }else{
            semaphore = new Semaphore(1);
            semaphores.put(path, semaphore);
        }
        if(!enabled){
            return;
        }
        try {
            File lock = new File(path);
            if (!lock.getParentFile().exists()) {
                lock.getParentFile().mkdirs();
            }
            if (!lock.exists()) {
                try {
                    lock.createNewFile();
                } catch (Throwable t) {
                    CommonUtil.logError("FL", "", t);
                }
            }
            this.lockFile = new RandomAccessFile(this.path, "rw");
            this.channel = this.lockFile.getChannel();
        } catch (Throwable t) {
            CommonUtil.logError("FL", "", t);
        }
    }

    public boolean tryLock() throws Exception {
        boolean isLock = false;
        try{
            // The permit is taken before the file check and kept even when this returns false, so
            // the caller must call unlock after tryLock either way.
            semaphore.acquire();
            if(!enabled){
                return true;
            }
            CommonUtil.logDebug("FL", "tryLock");
            if(channel == null){
                init();
            }
            try{
                // A null channel, a null tryLock result because another process holds the lock, or
                // any thrown error all yield false.
                if(channel != null){
                    this.lock = this.channel.tryLock();
                    isLock = this.lock != null;
                }
            }catch (Throwable t){
            }
        }catch (Exception e){
            throw e;
        }
        return isLock;
    }

    public void lock() throws Exception {
        try{
            // Blocks for the in-process permit first, then until no other process holds the file
            // lock.
            semaphore.acquire();
            if(!enabled){
                return;
            }
            CommonUtil.logDebug("FL", "lock");
            if(channel == null){
                init();
            }
            this.lock = this.channel.lock();
        }catch (Exception e){
            throw e;
        }
    }

    public void unlock() {

        // Checking and releasing under the semaphore's monitor stops two concurrent unlock calls
        // from raising the permit count above one.
        synchronized (semaphore) {
            if (semaphore.availablePermits() == 0)
                semaphore.release();
        }
            if(!enabled){
                return;
            }
        if (this.lock != null) {
            CommonUtil.logDebug("FL", "unlock");
            try {
                this.lock.release();
                this.lock = null;
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public synchronized void close() {

            if(!enabled){
                return;
            }
        if (channel != null) {
            CommonUtil.logDebug("FL", "close");
            try {
                this.channel.close();
                this.channel = null;
            } catch (Throwable t) {
            }
        }

        if (this.lockFile != null) {
            try {
                this.lockFile.close();
                this.lockFile = null;
            } catch (Throwable t) {
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }
}
