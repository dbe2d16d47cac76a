/*
 * Static file helpers for a reporting SDK: they pick a storage directory, read and write whole
 * files, append one file's text to another, copy files, and check free space. getStorageDir
 * chooses external storage when isExternalWritable reports a mounted card and the one-time write
 * probe has not cleared sdCardUsable; otherwise it uses the app's files directory. It caches that
 * choice in externalPath, which getAvailableSpace then measures, so writeFile's free-space check
 * depends on that path having been set. readFileBytes and writeFile create missing parent
 * directories and files as a side effect.
 */
package com.qihoo.sdk.report.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;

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

public class StorageUtils {
	/**
	 * Cleared only when the one-time write probe in isExternalWritable throws; getExternalDir
	 * reads it to refuse the external directory.
	 */
	private static boolean sdCardUsable = true;

	/**
	 * Set after the first probe on a mounted card whether or not it succeeded, so the probe runs
	 * at most once per process.
	 */
	static boolean sdCardChecked = false;

	/**
	 * Null here makes getInternalDir build a path under the app files directory on its first call
	 * and keep it.
	 */
	private static String internalPath = QHConfig.getStoragePath();
	/**
	 * Serves both as the cached result of getStorageDir and as the path getAvailableSpace
	 * measures; when non-null, getStorageDir returns it without probing storage.
	 */
	private static String externalPath = QHConfig.getStoragePath();

	/**
	 * Each of the length characters is drawn on its own from the 62 letters and digits, so repeats
	 * are possible.
	 */
	private static String randomName(int length){
		String src = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random rand = new Random();
		StringBuffer buf = new StringBuffer();
        for(int i = 0; i < length; i++){
            buf.append(src.charAt(rand.nextInt(src.length())));
        }
        return buf.toString();
	}
	
    /**
     * 获得程序安装的dir
     */
    public static String getInternalDir(Context context) {
        // Only the first call with no configured path builds it; later calls reuse the cached
        // string but still recreate the directory if it was removed.
        if (internalPath==null) {
            internalPath = joinPath(context.getFilesDir().getAbsolutePath(), AppInfo.dataDirName);
        }
        makeDirs(internalPath);
        return internalPath;
    }
    
	/**
	 * Decodes with the platform default charset; an OutOfMemoryError while reading or decoding
	 * yields an empty string instead of null.
	 */
	public static String readString(String filePath, long fileMaxSize) {
		String ret = null;
		try {
			byte[] byteFromSDCard = readFileBytes(filePath, fileMaxSize);
			ret = new String(byteFromSDCard);
		} catch (OutOfMemoryError e) {
            CommonUtil.logError("ReportEnv", "", e);
			ret = "";
		}
		return ret;
	}
	
	/**
	 * Null parts count as empty, and a slash is added only if parent lacks one: ("a","b") and
	 * ("a/","b") both give "a/b", while (null,"x") gives "/x".
	 */
	public static String joinPath(String parent, String child) {
		if (parent==null) {
			parent = "";
		}
		if (child==null) {
			child = "";
		}
		StringBuffer sb = new StringBuffer(parent);
		if (!parent.endsWith("/")) {
			sb.append('/');
		}
		sb.append(child);
		return sb.toString();
	}
	
    /**
     * Copies in chunks of at most 256 KB: a 600 KB file goes as 256, 256 and 88 KB. Each
     * transferFrom writes at offset pos in the destination, and the loop adds the bytes actually
     * moved, so a short transfer is retried from where it stopped.
     */
    private static void copyFileContents(File source, File destination, boolean preserveFileDate) throws Exception {
        if (destination.exists() && destination.isDirectory()) {
            throw new IOException("Destination '" + destination + "' exists but is a directory");
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel input = null;
        FileChannel output = null;
        
        try {
        	fis = new FileInputStream(source);
        	fos = new FileOutputStream(destination);
            input  = fis.getChannel();
            output = fos.getChannel();
            long size = input.size();
            long pos = 0;
            long count = 0;
            while (pos < size) {
                count = size - pos > 1024 * 256 ? 1024 * 256 : size - pos;
                pos += output.transferFrom(input, pos, count);
            }
        } finally {
            CommonUtil.closeQuietly(output);
            CommonUtil.closeQuietly(fos);
            CommonUtil.closeQuietly(input);
            CommonUtil.closeQuietly(fis);
        }
        // The lengths are compared only after all streams are closed, so a partial copy surfaces
        // as an IOException rather than a silent success.
        if (source.length() != destination.length()) {
            throw new IOException("Failed to copy full contents from '" +
                    source + "' to '" + destination + "'");
        }
        if (preserveFileDate) {
            destination.setLastModified(source.lastModified());
        }
    }

	public static boolean isExternalWritable() {
		boolean result = false;
		String state = Environment.getExternalStorageState();
		if (TextUtils.isEmpty(state)) {
			return false;
		}
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			// a mounted card is reported even if the write test fails; the test result is kept in sdCardUsable
			result = true;
			if (!sdCardChecked) {
				FileOutputStream fos = null;
				try {
					// The probe writes one byte to a throwaway three-character file name and
					// deletes it; any exception on the way marks the card unusable.
					String filename = randomName(3);
					String basePath = joinPath(Environment.getExternalStorageDirectory().getAbsolutePath(), AppInfo.dataDirName);
					File basePathDir = new File(basePath);
					if (!basePathDir.exists()) {
						basePathDir.mkdirs();
					}
					File tempFile = new File(basePath + filename);
					if (!tempFile.exists()) {
						tempFile.createNewFile();
					}
					fos = new FileOutputStream(tempFile);
					fos.write("a".getBytes());
					tempFile.delete();
				} catch (Exception e) {
					CommonUtil.logDebug("ReportEnv", "SD卡存在但是，应用无法往SD卡里写数据" + e.toString());
					Log.w("ReportEnv", "SD卡存在但是，应用无法往SD卡里写数据" + e.toString());
					e.printStackTrace();
					sdCardUsable = false;
				} finally {
					sdCardChecked = true;
					CommonUtil.closeQuietly(fos);
				}
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Create all folders needed
	 */
	
	public static boolean makeDirs(String dirPath) {
		// Returns false when the path exists as a plain file, since mkdirs cannot replace it.
		File dir = new File(dirPath);
		if (dir.isDirectory()) {
			return true;
		} else if (!dir.exists()) {
			return dir.mkdirs();
		}
		return false;
	}

	protected static boolean writeFile(String fileName, byte[] content) {
		if (TextUtils.isEmpty(fileName)) {
			return false;
		}
		File file = new File(fileName);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		if (!file.exists()) {
			CommonUtil.logDebug("ReportEnv", "开始创建文件" + fileName);
			File f = new File(fileName);
			try {
				f.createNewFile();
				CommonUtil.logDebug("ReportEnv", "文件" + fileName + "创建成功");
			} catch (IOException e) {
				CommonUtil.logError("ReportEnv", "", e);
			}
		}
		if (null == content) {
			return false;
		}
		// A result of -1 (unknown path or a StatFs failure) counts as no space whenever the
		// minimum is zero or more, so the write is skipped.
		long space = getAvailableSpace();
		long minSize = AppInfo.getMinFreeSpace();

		// 如果可用空间不足，则放弃
		if (space <= minSize) {
			return false;
		}
		FileOutputStream fos = null;
		try {
			// Opened without append, so the file is replaced by content rather than added to.
			fos = new FileOutputStream(fileName, false);
			fos.write(content);
			fos.flush();
			return true;
		} catch (Exception e) {
			if (QHStatAgent.isDebugMode()) {
				e.printStackTrace();
			}
			CommonUtil.logDebug("ReportEnv", e.toString());
			return false;
		} finally {
			CommonUtil.closeQuietly(fos);
		}
	}

	/**
	 * 查询存储目录的可用空间大小
	 * 
	 * @return 大小为Byte
	 */
	
	public static long getAvailableSpace() {
		long buff = 0;
		if (externalPath==null) {
			return -1;
		}
		try {
			StatFs statfs = new StatFs(externalPath);
			// 块大小
			long blockSize = statfs.getBlockSize();
			// 可用块数量
			long availableBlocks = statfs.getAvailableBlocks();
			// Free bytes are available blocks times block size, e.g. 1000 blocks of 4096 bytes
			// give 4,096,000.
			buff = availableBlocks * blockSize;
		} catch (Exception e) {
            CommonUtil.logError("ReportEnv", "", e);
			buff = -1;
		}
		return buff;
	}

	/**
	 * @return 存储目录下的数据目录
	 */
	public static String getReportDir(Context context) {
		// The data folder name is appended to whichever root getStorageDir chose, and the folder
		// is created if missing.
		String dirpath = joinPath(getStorageDir(context),AppInfo.dataDirName);
		makeDirs(dirpath);
		return dirpath;
	}

	/**
	 * @param filePath
	 *            删除指定地址的文档
	 * @return true : 删除成功 or 失败
	 */
	public static boolean deleteFile(String filePath) {
		boolean result = false;
		File file = new File(filePath);
		CommonUtil.logDebug("ReportEnv", "删除文件" + filePath);
		// A missing file reports false, the same as a failed delete.
		if (file.exists()) {
			result = file.delete();
		}
		return result;
	}

    public static boolean copyFile(String from, String to){
        try{
        	File source = new File(from);
            File dest = new File(to);
            // The copy is refused when the source is missing or a directory, or when the
            // destination already exists, so an existing file is never overwritten.
            if (!source.exists()) {
				return false;
			}
            if (dest.exists()) {
				return false;
			}
            if (!dest.getParentFile().exists()) {
                dest.getParentFile().mkdirs();
            }
            if (source.isDirectory()) {
                return false;
            }
            copyFileContents(source, dest, true);
            return true;
        } catch(Exception e) {
            CommonUtil.logError("ReportEnv", "", e);
            return false;
        }
    }
	
	protected static byte[] readFileBytes(String fileName, long fileMaxSize) {
		if (TextUtils.isEmpty(fileName)) {
			return new byte[0];
		}
		File file = new File(fileName);
		// A missing file is created empty, with its parent folders, so later appends and reads
		// find it; the caller gets an empty array either way.
		if (!file.exists()) {
			try {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return new byte[0];
		}
		// A file over the cache limit is deleted unread rather than truncated.
		if (file.length() > AppInfo.getMaxCacheSize()) {
			CommonUtil.logDebug("ReportEnv", "超出缓存大小限制:" + AppInfo.getMaxCacheSize());
			file.delete();
			return new byte[0];
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int i = 0;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			byte[] b = new byte[1024];
			// fileMaxSize of zero or less means no cap. With a cap of 1500 the first read asks for
			// 1024 bytes and the next for min(1024, 476), so the loop stops at exactly 1500.
			while ((i = fis.read(b, 0, fileMaxSize > 0 ? (int) Math.min(b.length, fileMaxSize - baos.size()) : b.length)) > 0) {
				baos.write(b, 0, i);
				if (baos.size() >= fileMaxSize && fileMaxSize > 0) {
					break;
				}
			}
			return baos.toByteArray();
		} catch (Exception e) {
            CommonUtil.logError("ReportEnv", "", e);
			// A read failure deletes the file, and the method falls through to return an empty
			// array.
			file.delete();
		} finally {
			CommonUtil.closeQuietly(fis);
			CommonUtil.closeQuietly(baos);
		}
		return new byte[0];
	}
	

	private static String getExternalDir() {
		try {
			String state = Environment.getExternalStorageState();
			if (TextUtils.isEmpty(state)) {
				return null;
			}
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				File file = Environment.getExternalStorageDirectory();
				// A mounted card that failed the write probe is treated as absent.
				if (!sdCardUsable) {
					return null;
				}
				return file.toString();
			}
		} catch (Exception ignored) {
		}
		
		return null;
	}
	
	/**
	 * 确认是使用内置sd卡还是外置sd卡，
	 * 有外置sd卡就选择外置，没有就用内置
	 */
	public static String getStorageDir(Context context) {
		// The choice is made once: an external path wins when available, and the app files
		// directory is the fallback in every other case.
		if (externalPath==null) {
			String path = null;
			if (isExternalWritable()) {
				path =  getExternalDir();
				if (path==null) {
					path =  getFilesDirPath(context);
				}
			}else{
				path =  getFilesDirPath(context);
			}
			externalPath = path;
		}
		return externalPath;
	}

    public static boolean appendFile(String sourceFileName, String targetFileName) {
        BufferedReader br = null;
        FileInputStream fis = null;
        InputStreamReader ir = null;
        
        FileOutputStream fos = null;
        OutputStreamWriter ow = null;
        BufferedWriter bw = null;
        try {
        	File s = new File(sourceFileName);
        	File t = new File(targetFileName);
        	// Both files must already exist and be regular files; a missing target is not created.
        	if (s.exists() && t.exists()) {
				if (s.isDirectory() || t.isDirectory()) {
					return false;
				}
			}else{
				return false;
			}
            
        	fos = new FileOutputStream(targetFileName, true); // 建立一个可存取字节的文件
        	ow = new OutputStreamWriter(fos);
        	bw = new BufferedWriter(ow);
        	
            fis = new FileInputStream(sourceFileName); // 建立一个输入流对象
            ir = new InputStreamReader(fis);
            br = new BufferedReader(ir);

            String info = null;
            // A target of at least 10 bytes gets a line break first so the appended text starts on
            // its own line; smaller targets are appended to directly.
            if (t.length()>=10) {
            	bw.newLine();
			}
            // Lines are decoded and re-encoded with the default charset, and each one, including
            // the last, ends with the platform line separator.
            while ((info = br.readLine()) != null) {
            	bw.append(info);
            	bw.newLine();
            }
            bw.flush();
        } catch (Exception e) {
            CommonUtil.logError("ReportEnv", "", e);
            return false;
        } finally {
        	CommonUtil.closeQuietly(br);
        	CommonUtil.closeQuietly(ir);
        	CommonUtil.closeQuietly(fis);
        	
        	CommonUtil.closeQuietly(bw);
        	CommonUtil.closeQuietly(ow);
        	CommonUtil.closeQuietly(fos);
        }
        return true;
    }

	private static String getFilesDirPath(Context context) {
		return context.getFilesDir().getAbsolutePath();
	}

    
    public static boolean writeString(String filePath,String msg){
    	boolean result = false;
        try {
    		// A null msg throws inside the try and yields false like any other failure.
    		result = writeFile(filePath,msg.getBytes());
        } catch (Exception e) {
            CommonUtil.logError("ReportEnv", "", e);
        }
    	return result;
    }
}
