package com.qihoo.qihooloannavigation.network.download

import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Downloads a URL into a file, telling [listener] how far it got. */
class DownloadHelper private constructor(private val listener: DownloadListener) {

    /** Emits the written file; the download runs when subscribed, on the subscribing thread. */
    fun download(url: String, filePath: String): Observable<File> = Observable.fromCallable {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) throw IOException("download failed: ${response.code()} $url")
            val total = body.contentLength()
            val file = File(filePath)
            file.parentFile?.mkdirs()
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var current = 0L
                    var read = input.read(buffer)
                    while (read != -1) {
                        output.write(buffer, 0, read)
                        current += read
                        listener.onProgress(current, total)
                        read = input.read(buffer)
                    }
                }
            }
            file
        }
    }

    companion object {
        private val client = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()

        fun create(listener: DownloadListener) = DownloadHelper(listener)
    }
}
