package com.qihoo.tcsnslib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.qihoo.tcutils.CalculateHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * 分享缩略图的下载与文件缓存：cacheDir/<cacheName>/<md5(url)>
 */
object CacheHelper {
    private val client by lazy { OkHttpClient() }

    private fun cacheFile(context: Context, url: String, cacheName: String) =
            File(File(context.cacheDir, cacheName), CalculateHelper.md5(url))

    fun isCached(context: Context, url: String, cacheName: String): Boolean = cacheFile(context, url, cacheName).isFile

    fun openCachedStream(context: Context, url: String, cacheName: String): InputStream? =
            cacheFile(context, url, cacheName).takeIf { it.isFile }?.inputStream()

    /** 在 io 线程下载、写入缓存并解码；下载失败或不是图片时发出 onError */
    fun fetchBitmap(context: Context, url: String, cacheName: String): Observable<Bitmap> = Observable.fromCallable {
        val bytes = client.newCall(Request.Builder().url(url).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code()} for $url")
            it.body()!!.bytes()
        }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("not an image: $url")
        cacheFile(context, url, cacheName).apply { parentFile?.mkdirs() }.writeBytes(bytes)
        bitmap
    }.subscribeOn(Schedulers.io())
}
