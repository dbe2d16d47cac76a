package com.qihoo.qihooloannavigation.utils

import android.content.Context
import android.net.Uri
import java.io.File

object WebFileChooseHelper {
    /** A file path for a chosen [uri]: its own for file URIs, else a copy in the cache. */
    fun getFilePath(context: Context, uri: Uri): String {
        if ("file" == uri.scheme) return uri.path ?: ""
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: "chosen"
        val file = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }
}
