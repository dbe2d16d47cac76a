// Stands in for the app's backend, the base URL of the Retrofit services (manifest meta-data MIAOJIE_BASE_URL):
// download-host whitelist and splash ad (CommonService), app and H5 upgrade checks with the statistics log URL
// (ResourceService), shadow-vest state (VestService), the safe-web event upload, the big-file posts and the H5
// proxy requests (WebViewService), and the files it offers (H5 packages, APKs, splash images). Loopback only.
// It answers from what it is handed and records every request it gets.
package com.qihoo.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class BackendServer {
    /** The APK offered to the app upgrade check: a file in [folder], its versionName, the text the dialog shows. */
    data class Apk(val fileName: String, val version: String, val description: String, val forced: Boolean = false)

    /** A request: method, path, and its query and form fields. */
    data class Request(val method: String, val path: String, val params: Map<String, String>)

    /**
     * The files served under /files/: the H5 packages, named like the bundled one (`<a>_h5_<b>_<yyyyMMddHHmmss>.zip`,
     * the newest is offered), the APK, splash images.
     */
    @Volatile var folder: File? = null
    @Volatile var apk: Apk? = null
    /** The splash ads (adv_type, view_type, img_url, link_url); the app shows the first. */
    val splash = CopyOnWriteArrayList<Map<String, String>>()
    /** The hosts the pages may download from ("*": all). */
    val whitelist = CopyOnWriteArrayList<String>()
    /** Shadow-vest state: 1 Sunny, 0 Cloudy, -1 Rainy; null gives none. */
    @Volatile var vestState: Int? = null
    /** Bodies for the other paths (H5 proxy requests, big-file posts), by path; 404 otherwise (the events: empty). */
    val answers = ConcurrentHashMap<String, String>()
    /** Every request, in order; the event uploads are those to [EVENTS]. */
    val received = CopyOnWriteArrayList<Request>()

    private var server: HttpServer? = null
    private var port = 0

    fun start(port: Int): BackendServer {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { handle(it) }
            start()
            this@BackendServer.port = address.port
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The URL of [path] on this server. */
    fun url(path: String) = "http://127.0.0.1:$port/${path.removePrefix("/")}"

    private fun handle(exchange: HttpExchange) = exchange.use {
        val path = it.requestURI.path
        val params = fields(it.requestURI.rawQuery) + fields(it.requestBody.readBytes().toString(Charsets.UTF_8))
        received += Request(it.requestMethod, path, params)
        val version = params["version"] ?: ""
        when {
            path.startsWith("/files/") -> {
                val file = folder?.let { dir -> File(dir, path.removePrefix("/files/")) }
                if (file == null || !file.isFile) reply(it, 404, "") else reply(it, 200, file.readBytes())
            }
            path == "/common/whitelist" -> reply(it, JSONObject().put("data", JSONArray(whitelist)))
            path == "/common/splash" -> reply(it, JSONObject().put("data", JSONArray(splash.map { s -> JSONObject(s) })))
            path == "/resource/app/upgrade" -> {
                val data = JSONObject().put("log_url", url(EVENTS))
                apk?.takeIf { a -> newer(a.version, version) }?.let { a ->
                    data.put("download_url", url("files/${a.fileName}")).put("version", a.version)
                        .put("upgrade_desc", a.description).put("force_upgrade", if (a.forced) "1" else "0")
                }
                reply(it, JSONObject().put("data", data))
            }
            path == "/resource/h5/upgrade" -> {
                val data = JSONObject()
                folder?.list()?.mapNotNull { name -> H5_NAME.matchEntire(name)?.let { m -> name to m.groupValues[1] } }
                    ?.maxByOrNull { p -> p.second.toLong() }?.takeIf { p -> newer(p.second, version) }
                    ?.let { p -> data.put("download_url", url("files/${p.first}")).put("version", p.second) }
                reply(it, JSONObject().put("data", data))
            }
            path == "/vest/state" -> reply(it, JSONObject().put("data", JSONObject().apply { vestState?.let { s -> put("state", s) } }))
            else -> answers[path]?.let { body -> reply(it, 200, body) } ?: reply(it, if (path == EVENTS) 200 else 404, "")
        }
    }

    private fun fields(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    /** Dotted versions compared part by part as numbers; a yyyyMMddHHmmss H5 version is one part. */
    private fun newer(offered: String, current: String): Boolean {
        val a = offered.split('.').map { it.toLongOrNull() ?: 0 }
        val b = current.split('.').map { it.toLongOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (diff != 0) return diff > 0
        }
        return false
    }

    private fun reply(exchange: HttpExchange, json: JSONObject) = reply(exchange, 200, json.toString())

    private fun reply(exchange: HttpExchange, status: Int, text: String) = reply(exchange, status, text.toByteArray())

    private fun reply(exchange: HttpExchange, status: Int, bytes: ByteArray) {
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    companion object {
        /** Where the safe-web statistics upload their events (the log_url the app upgrade check hands out). */
        const val EVENTS = "/statistic/events"
        private val H5_NAME = Regex(".+_h5_.+_(\\d{14})\\.zip")
    }
}
