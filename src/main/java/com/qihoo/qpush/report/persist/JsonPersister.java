/*
 * Keeps one JSON object of named values in an app-specific cache file: it is read once when the
 * singleton is built, and the whole file is rewritten after every put. Reads go through contains,
 * which reloads from disk only in debug mode. Errors are logged, and are rethrown as
 * RuntimeException only when debug is set.
 */
package com.qihoo.qpush.report.persist;

import android.content.Context;

import com.qihoo.qpush.report.util.CommonUtil;
import com.qihoo.qpush.report.util.DeviceInfo;
import com.qihoo.qpush.report.util.FileStorage;

import java.io.File;
import java.io.RandomAccessFile;

import org.json.JSONObject;

public class JsonPersister {

	/**
	 * Built eagerly, so if no file path can be resolved at that moment, data starts empty and is
	 * reloaded later only in debug mode.
	 */
	private static JsonPersister instance = new JsonPersister();
	protected JSONObject data;
	protected static boolean debug;
	protected File file;
	protected String filePath;
	
	private JsonPersister () {
		load();
		if (null == data) {
			data = new JSONObject();
		}
	}
	
	public static JsonPersister getInstance() {
		return instance;
	}
	
	private RandomAccessFile openFile() {
		RandomAccessFile stream = null;
		String path = getFilePath();
		if (path == null) {
			return stream;
		}
		try {
			if (file == null) {
				file = new File(path);
			}
			file.getParentFile().mkdirs();
			// "rws" mode makes each write sync both content and metadata to storage.
			stream =new RandomAccessFile(file, "rws");
		} catch(Throwable ex) {
			logError(ex);
		}
		return stream;
	}
	
	public JsonPersister putLong(String name, long value) {
		return put(name,value);
	}
	
	public JsonPersister put(String name, Object value) {
		if (null == data) {
			data = new JSONObject();
		}
		try {
			data.put(name,value);
			save();
		} catch (Throwable ex){
			logError(ex);
		}
		return this;
	}
	
	public JsonPersister putString(String name, String value) {
		return put(name,value);
	}
	
	protected void logError(Throwable ex) {
		CommonUtil.logErrorMessage("QHA_JSON_PERSISTER", ex.toString());
		if (debug) {
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * The file holds a single writeUTF record with a two-byte length prefix, so content above
	 * 65535 encoded bytes cannot be stored.
	 */
	protected void readFile(boolean isFailedThrow) {
		RandomAccessFile stream = openFile();
		if (stream == null) {
			return;
		}
		String string = null;
		try {
			try {
				string = stream.readUTF();
			} catch (Throwable ex) {
				logError(ex);
			}
		} finally {
			try {
				stream.close();
			} catch (Throwable ex) {
			}
		}
		// Missing or empty content clears data only when isFailedThrow is true; a parse failure
		// keeps whatever data was already loaded.
		if (string == null || string.length() <= 0) {
			if (isFailedThrow) {
				data = null;
			}
		} else {
			try {
				data = new JSONObject(string);
			} catch (Throwable ex) {
				logError(ex);
			}
		}
		if (null == data) {
			data = new JSONObject();
		}
	}
	
	protected boolean contains(String name) {
		if (debug) {
			load();
		}
		return data != null && data.has(name);
	}
	
	protected String getFilePath() {
		// The path is cached once it resolves; while context or app key is null, null is returned,
		// callers skip file I/O, and resolution is retried on the next call.
		if (filePath != null) {
			return filePath;
		}
		Context context = DeviceInfo.getContext();
		String key = CommonUtil.getAppKey(context);
		if (null != context && null != key) {
			filePath = FileStorage.getInternalCachePath(context)+"QHA_JSON_PERSISTER_"+key;
		}
		return filePath;
	}
	
	public String getString(String name) {
		String value = null;
		if (contains(name)==false) {
			return value;
		}
		
		try {
			value = data.getString(name);
		} catch(Throwable ex) {
			logError(ex);
		}
		return value;
	}
	
	public Long getLong(String name) {
		Long value = null;
		if (contains(name)==false) {
			return value;
		}
		
		try {
			value = data.getLong(name);
		} catch(Throwable ex) {
			logError(ex);
		}
		return value;
	}
	
	protected void load() {
		readFile(debug);
	}
	
	protected void save() {
		if (null == data) {
			return;
		}
		RandomAccessFile stream = openFile();
		if (stream == null) {
			return;
		}
		try {
			try {
				// The file is not truncated, so a shorter record leaves old bytes behind, but
				// readUTF reads only as many bytes as the prefix says.
				stream.writeUTF(data.toString());
			} catch (Throwable ex) {
				logError(ex);
			}
		} finally {
			try {
				stream.close();
			} catch (Throwable ex) {
			}
		}
	}
}
