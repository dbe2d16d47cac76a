package com.qihoo.qihooloannavigation.utils

import android.content.Context
import java.io.File

object FileUtils {
    /** The folder [name] in the external cache (the internal one when there is none), created. */
    fun getExternalCacheDir(context: Context, name: String): String {
        val dir = File(context.externalCacheDir ?: context.cacheDir, name)
        dir.mkdirs()
        return dir.path
    }

    /** The folder [name] in the app's files, created. */
    fun getSubDir(context: Context, name: String): String {
        val dir = File(context.filesDir, name)
        dir.mkdirs()
        return dir.path
    }

    fun readBytes(path: String): ByteArray? = File(path).takeIf { it.isFile }?.readBytes()

    fun writeString(path: String, content: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.writeText(content)
    }
}
