/*
 * Builds cache directory paths and saves bitmaps or raw bytes to files. Both save methods ensure
 * the parent directory exists, delete any existing file, write fresh, and return false if the
 * directory is unusable or an IOException occurs.
 */
package com.qihoo.facepp.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {

    fun buildCacheDirPath(context: Context, dir: String): String {
        // External cache is used when storage is mounted or non-removable; otherwise internal
        // cache. For dir "img" the result is "<cache path>/img".
        val cachePath: String = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.applicationContext.externalCacheDir.path
        } else {
            context.applicationContext.cacheDir.path
        }
        return cachePath + File.separator + dir
    }


    fun saveBitmap(filePath: String, bitmap: Bitmap): Boolean {
        val file = File(filePath)
        // mkdirs returns false when the directory already exists, so isDirectory accepts that
        // case.
        if (file.parentFile.mkdirs() || file.parentFile.isDirectory) {
            if (file.exists()) {
                file.delete()
            }
            try {
                val out = FileOutputStream(filePath)
                // Always JPEG at quality 100, whatever extension filePath has.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
                return true
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun saveBytes(filePath: String, data: ByteArray): Boolean {
        val file = File(filePath)
        if (file.parentFile.mkdirs() || file.parentFile.isDirectory) {
            if (file.exists()) {
                file.delete()
            }
            try {
                val outputStream = FileOutputStream(file)
                outputStream.write(data)
                outputStream.close()
                return true
            } catch (e: IOException) {
            }
        }
        return false
    }
}
