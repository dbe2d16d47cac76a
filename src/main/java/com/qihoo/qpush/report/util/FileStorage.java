/*
 * Static file helpers for the report cache: they pick a storage root, build paths under it, and
 * read, write, copy, append and delete files there. Errors are logged and turned into false, empty
 * arrays or empty strings rather than thrown. getStoragePath caches its choice in storagePath.
 * When that field is null, it prefers external storage only if isSdCardWritable reports it mounted
 * and the one-time write test has not cleared sdCardUsable; otherwise it uses the app's files
 * directory. writeFile refuses to write when getAvailableSpace at that root is at or below
 * DeviceInfo's minimum, and reads are capped by DeviceInfo's maximum cache size and by a caller's
 * byte limit.
 */
package com.qihoo.qpush.report.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.qpush.report.ReportConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.util.Random;

public class FileStorage {
    // set once the SD card write test has been run
    static boolean sdCardChecked;
    /**
     * Cleared when the external write test throws; once false, getSdCardPath returns null so
     * storage falls back to the internal files directory. It starts true, so it means nothing
     * before the test has run.
     */
    private static boolean sdCardUsable = true;
    /**
     * Preset from ReportConfig; getInternalCachePath builds a path from the files directory only
     * when this is null.
     */
    private static String internalCachePath = ReportConfig.getCacheDirName();
    /**
     * Root used for free-space checks and returned by getStoragePath; it is chosen anew only while
     * null, and getAvailableSpace returns -1 in that state.
     */
    private static String storagePath = ReportConfig.getCacheDirName();

    /**
     * Builds a string of length characters, each drawn uniformly from the 62 letters and digits; a
     * length of 0 or less gives an empty string. It names the throwaway test file in
     * isSdCardWritable.
     */
    private static String randomString(int length) {
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();

        for(int i = 0; i < length; ++i) {
            char ch = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(62));
            buffer.append(ch);
        }

        return buffer.toString();
    }

    /**
     * Computes the path once, as the files directory joined with the storage directory name, when
     * unset; the directory is ensured on every call and a failed mkdirs is ignored.
     */
    public static String getInternalCachePath(Context context) {
        if(internalCachePath == null) {
            internalCachePath = joinPath(context.getFilesDir().getAbsolutePath(), DeviceInfo.storageDirName);
        }

        ensureDirectory(internalCachePath);
        return internalCachePath;
    }

    public FileStorage() {
    }

    /**
     * Decodes up to limit bytes with the platform default charset; any failure is logged and
     * yields an empty string, the same result an empty file gives.
     */
    public static String readFileString(String path, long limit)
    {
        try
        {
            byte[] bytes = readFileBytes(path, limit);
            return new String(bytes);
        }
        catch (Throwable e)
        {
            CommonUtil.logError("ReportEnv", "", e);
        }
        return "";
    }

    /**
     * Null parts count as empty strings, and a slash is inserted only when the parent lacks one,
     * e.g. ("a", "b") and ("a/", "b") both give "a/b", while (null, "b") gives "/b".
     */
    public static String joinPath(String parent, String child) {
        parent = parent == null?"":parent;
        child = child == null?"":child;
        StringBuffer buffer = new StringBuffer(parent);
        if(!parent.endsWith("/")) {
            buffer.append('/');
        }

        buffer.append(child);
        return buffer.toString();
    }

    /**
     * Copies through file channels, overwriting dest, then throws IOException unless both lengths
     * match; a directory at dest is rejected before any stream is opened.
     */
    private static void copyFile(File source, File dest, boolean preserveDate) throws Exception {
        if(dest.exists() && dest.isDirectory()) {
            throw new IOException("Destination \'" + dest + "\' exists but is a directory");
        } else {
            FileInputStream input = null;
            FileOutputStream output = null;
            FileChannel inChannel = null;
            FileChannel outChannel = null;

            long length;
            try {
                input = new FileInputStream(source);
                output = new FileOutputStream(dest);
                inChannel = input.getChannel();
                outChannel = output.getChannel();
                length = inChannel.size();

                // transferFrom may move fewer bytes than asked, so pos advances by the count it
                // returns; each call asks for at most 262144 bytes, e.g. a 600000-byte file goes
                // in chunks of 262144, 262144 and 75712.
                for(long pos = 0L; pos < length; pos += outChannel.transferFrom(inChannel, pos, length - pos > 262144L?262144L:length - pos)) {
                    ;
                }
            } finally {
                // Runs even after a failed transfer so no descriptor stays open; channels are
                // closed before their streams.
                CommonUtil.closeQuietly(outChannel);
                CommonUtil.closeQuietly(output);
                CommonUtil.closeQuietly(inChannel);
                CommonUtil.closeQuietly(input);
            }

            // Lengths are compared only after closing, so a short copy surfaces as an IOException
            // rather than a silently truncated file.
            length = source.length();
            long destLength = dest.length();
            if(length != destLength) {
                throw new IOException("Failed to copy full contents from \'" + source + "\' to \'" + dest + "\'");
            } else {
                // The boolean from setLastModified is not checked, so a failed timestamp copy does
                // not fail the copy.
                if(preserveDate) {
                    dest.setLastModified(source.lastModified());
                }

            }
        }
    }

    /**
     * Returns whether external storage is mounted. The first mounted call also writes one byte to
     * a randomly named file near the storage directory and deletes it; any exception there clears
     * sdCardUsable. The return value reflects only the mount state, so getSdCardPath must also
     * consult sdCardUsable before external storage is used.
     */
    public static boolean isSdCardWritable() {
        String state = Environment.getExternalStorageState();
        if(TextUtils.isEmpty(state)) {
            return false;
        } else {
            boolean mounted = state.equals(Environment.MEDIA_MOUNTED);
            if(mounted && !sdCardChecked) {
                FileOutputStream output = null;

                try {
                    String fileName = randomString(3);
                    String sdCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String dirPath = joinPath(sdCardRoot, DeviceInfo.storageDirName);
                    File dir = new File(dirPath);
                    if(!dir.exists()) {
                        dir.mkdirs();
                    }

                    File testFile = new File(dirPath + fileName);
                    if(!testFile.exists()) {
                        testFile.createNewFile();
                    }

                    output = new FileOutputStream(testFile);
                    output.write("a".getBytes());
                    testFile.delete();
                } catch (Throwable e) {
                    CommonUtil.logDebug("ReportEnv", "SD卡存在但是，应用无法往SD卡里写数据" + e.toString());
                    Log.w("ReportEnv", "SD卡存在但是，应用无法往SD卡里写数据" + e.toString());
                    sdCardUsable = false;
                } finally {
                    // Set even when the test fails, so the write test runs once unless the
                    // package-visible flag is reset.
                    sdCardChecked = true;
                    CommonUtil.closeQuietly(output);
                }

                return mounted;
            } else {
                return mounted;
            }
        }
    }

    /**
     * True when path is already a directory or mkdirs creates it; false when a non-directory
     * exists there or creation fails.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory()?true:(!dir.exists()?dir.mkdirs():false);
    }

    /**
     * Replaces the whole file with data, creating parent directories and the file first. Returns
     * false for an empty path, null data, too little free space or a write error. Because the file
     * is created before the null and space checks, a refused write can still leave an empty file
     * behind.
     */
    protected static boolean writeFile(String path, byte[] data) {
        if(TextUtils.isEmpty(path)) {
            return false;
        } else {
            File file = new File(path);
            if(!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            if(!file.exists()) {
                CommonUtil.logDebug("ReportEnv", "开始创建文件" + path);
                File newFile = new File(path);

                try {
                    newFile.createNewFile();
                    CommonUtil.logDebug("ReportEnv", "文件" + path + "创建成功");
                } catch (Throwable e) {
                    CommonUtil.logError("ReportEnv", "", e);
                }
            }

            if(data == null) {
                return false;
            } else if(getAvailableSpace() <= DeviceInfo.getMinFreeSpace()) {
                return false;
            } else {
                FileOutputStream output = null;

                try {
                    output = new FileOutputStream(path, false);
                    output.write(data);
                    output.flush();
                    return true;
                } catch (Throwable e) {
                    CommonUtil.logDebug("ReportEnv", e.toString());
                } finally {
                    CommonUtil.closeQuietly(output);
                }

                return false;
            }
        }
    }

    /**
     * Free bytes at storagePath as available blocks times block size, e.g. 1000 blocks of 4096
     * bytes give 4096000; -1 when the path is unset or StatFs fails.
     */
    public static long getAvailableSpace() {
        if(storagePath == null) {
            return -1L;
        } else {
            try {
                StatFs statFs = new StatFs(storagePath);
                long blockSize = statFs.getBlockSize();
                long availableBlocks = statFs.getAvailableBlocks();
                return availableBlocks * blockSize;
            } catch (Throwable e) {
                CommonUtil.logError("ReportEnv", "", e);
                return -1L;
            }
        }
    }

    /**
     * The directory path is returned even when ensureDirectory could not create it.
     */
    public static String getStorageCacheDir(Context context) {
        String storage = getStoragePath(context);
        String dir = joinPath(storage, DeviceInfo.storageDirName);
        ensureDirectory(dir);
        return dir;
    }

    /**
     * False when nothing exists at path, otherwise the result of File.delete, which for a
     * directory succeeds only when it is empty.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        CommonUtil.logDebug("ReportEnv", "删除文件" + path);
        return file.exists()?file.delete():false;
    }

    /**
     * Copies source to dest with its timestamp and does not delete the source. It returns false
     * for a missing source, an existing dest, a directory source or any copy failure.
     */
    public static boolean moveFile(String sourcePath, String destPath) {
        try {
            File source = new File(sourcePath);
            File dest = new File(destPath);
            if(!source.exists()) {
                return false;
            } else if(dest.exists()) {
                return false;
            } else {
                // A dest path with no parent makes this null; the resulting exception is caught
                // and gives false.
                File parent = dest.getParentFile();
                if(!parent.exists()) {
                    parent.mkdirs();
                }

                if(source.isDirectory()) {
                    return false;
                } else {
                    copyFile(source, dest, true);
                    return true;
                }
            }
        } catch (Throwable e) {
            CommonUtil.logError("ReportEnv", "", e);
            return false;
        }
    }

    /**
     * Returns the file's bytes, stopping after limit bytes when limit is positive and reading the
     * whole file otherwise. A missing file is created empty, with its parents, and yields an empty
     * array. A file larger than DeviceInfo's maximum cache size, or one whose read throws, is
     * deleted and yields an empty array.
     */
    protected static byte[] readFileBytes(String path, long limit) {
        if(TextUtils.isEmpty(path)) {
            return new byte[0];
        } else {
            File file = new File(path);
            if(!file.exists()) {
                try {
                    if(!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    file.createNewFile();
                } catch (Throwable e) {
                    ;
                }

                return new byte[0];
            } else if(file.length() > DeviceInfo.getMaxCacheSize()) {
                CommonUtil.logDebug("ReportEnv", "超出缓存大小限制:" + DeviceInfo.getMaxCacheSize());
                file.delete();
                return new byte[0];
            } else {
                byte[] result;
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                FileInputStream input = null;

                try {
                    input = new FileInputStream(file);
                    byte[] buffer = new byte[1024];

                    int read;
                    // Each read asks only for the bytes still allowed, e.g. with limit 1500 the
                    // first read takes up to 1024 and the second up to 476, so the output never
                    // exceeds limit.
                    while((read = input.read(buffer, 0, limit > 0L ? (int) Math.min(buffer.length, limit - output.size()) : buffer.length)) > 0) {
                        output.write(buffer, 0, read);
                        // stops once the bytes read reach a positive limit
                        if(output.size() >= limit && limit > 0L) {
                            break;
                        }
                    }

                    result = output.toByteArray();
                } catch (Throwable e) {
                    CommonUtil.logError("ReportEnv", "", e);
                    file.delete();
                    result = new byte[0];
                } finally {
                    CommonUtil.closeQuietly(input);
                    CommonUtil.closeQuietly(output);
                }

                return result;
            }
        }
    }

    /**
     * Returns the external storage root only when it is mounted and sdCardUsable is still true;
     * every other case, exceptions included, gives null.
     */
    private static String getSdCardPath() {
        try {
            String state = Environment.getExternalStorageState();
            if(TextUtils.isEmpty(state)) {
                return null;
            }

            if(state.equals(Environment.MEDIA_MOUNTED)) {
                File sdCardDir = Environment.getExternalStorageDirectory();
                return !sdCardUsable?null:sdCardDir.toString();
            }
        } catch (Throwable e) {
            ;
        }

        return null;
    }

    /**
     * isSdCardWritable runs first so its write test has already updated sdCardUsable before
     * getSdCardPath reads it. If either gives no path, the files directory is used, and the choice
     * sticks for later calls.
     */
    public static String getStoragePath(Context context) {
        if(storagePath == null) {
            String path = null;
            if(isSdCardWritable()) {
                path = getSdCardPath();
            }

            if(path == null) {
                path = getInternalPath(context);
            }

            storagePath = path;
        }

        return storagePath;
    }

    /**
     * Adds the source's text line by line to the end of an existing dest, using the platform
     * default charset and a line separator after each line. Both files must exist and be regular
     * files; otherwise it returns false without opening dest.
     */
    public static boolean appendFile(String sourcePath, String destPath) {
        File sourceFile;
        File destFile;
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        FileInputStream fileInputStream = null;
        BufferedWriter bufferedWriter = null;
        OutputStreamWriter outputStreamWriter = null;
        FileOutputStream fileOutputStream = null;
        try {
            sourceFile = new File(sourcePath);
            destFile = new File(destPath);
            if (sourceFile.exists() && destFile.exists() && !sourceFile.isDirectory() && !destFile.isDirectory()) {
                fileOutputStream = new FileOutputStream(destPath, true);
                outputStreamWriter = new OutputStreamWriter(fileOutputStream);
                bufferedWriter = new BufferedWriter(outputStreamWriter);
                fileInputStream = new FileInputStream(sourcePath);
                inputStreamReader = new InputStreamReader(fileInputStream);
                bufferedReader = new BufferedReader(inputStreamReader);
                // A separator is added first only when dest already holds 10 or more bytes, e.g. a
                // 5-byte dest is continued directly while a 10-byte one gets the text on a new
                // line.
                if (destFile.length() >= 10L) {
                    bufferedWriter.newLine();
                }
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    bufferedWriter.append(line);
                    bufferedWriter.newLine();
                }
                // Flushed inside the try so a write error is caught and reported as false, instead
                // of being lost in the quiet close below.
                bufferedWriter.flush();
                return true;
            }
        }catch (Throwable e){
            CommonUtil.logError("ReportEnv","", e);

        }finally {
            CommonUtil.closeQuietly(bufferedReader);
            CommonUtil.closeQuietly(inputStreamReader);
            CommonUtil.closeQuietly(fileInputStream);
            CommonUtil.closeQuietly(bufferedWriter);
            CommonUtil.closeQuietly(outputStreamWriter);
            CommonUtil.closeQuietly(fileOutputStream);
        }
        return false;

    }

    private static String getInternalPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Encodes with the platform default charset; null content throws inside the try and returns
     * false.
     */
    public static boolean writeFileString(String path, String content) {
        try {
            return writeFile(path, content.getBytes());
        } catch (Throwable e) {
            CommonUtil.logError("ReportEnv", "", e);
            return false;
        }
    }


}
