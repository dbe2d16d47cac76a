package com.qihoo.qihooloannavigation.utils

import android.content.Context
import com.qihoo.tcutils.CalculateHelper
import io.reactivex.Observable
import java.io.File
import java.io.InputStream
import java.net.URL

/** Files fetched from URLs, kept in the cache folder [cacheName]. */
object CacheHelper {
    private fun cacheFile(context: Context, url: String, cacheName: String): File =
        File(File(context.cacheDir, cacheName), CalculateHelper.md5(url))

    fun hasCache(context: Context, url: String, cacheName: String): Boolean =
        url.isNotBlank() && cacheFile(context, url, cacheName).isFile

    /** Downloads [url] into the cache; emits the cached file. */
    fun cacheImage(context: Context, url: String, cacheName: String): Observable<File> = Observable.fromCallable {
        val file = cacheFile(context, url, cacheName)
        file.parentFile?.mkdirs()
        val temp = File(file.path + ".tmp")
        URL(url).openStream().use { input -> temp.outputStream().use { input.copyTo(it) } }
        if (!temp.renameTo(file)) throw IllegalStateException("cannot cache $url")
        file
    }

    fun getCacheStream(context: Context, url: String, cacheName: String): InputStream? =
        cacheFile(context, url, cacheName).takeIf { it.isFile }?.inputStream()
}
