// Stands in for the QDAS statistics service that both statistics SDKs (com.qihoo.sdk.report and the push SDK's
// com.qihoo.qpush.report) talk to: the control-config GET (DC_CONFIG_URL + "<appKey>.html?m2=...") and the report
// upload POST (DC_UPLOAD_URL, body = base64 of a gzipped JSON document). Loopback only.
package com.qihoo.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream

class StatServer {
    /** the body of the control-config answer; "{}" means "no change" */
    @Volatile
    var controlConfig = "{}"

    /** the status the upload gets */
    @Volatile
    var uploadStatus = 200

    /** every request as "METHOD path?query" */
    val requests = CopyOnWriteArrayList<String>()

    /** the report documents of the uploads that got a 2xx */
    val documents = CopyOnWriteArrayList<JSONObject>()

    private var server: HttpServer? = null

    fun start(port: Int): StatServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            requests += "${it.requestMethod} ${it.requestURI}"
            val body = it.requestBody.readBytes()
            if (it.requestMethod == "GET") {
                reply(it, 200, controlConfig)
                return
            }
            val document = try {
                JSONObject(GZIPInputStream(Base64.getDecoder().decode(body).inputStream()).readBytes().toString(Charsets.UTF_8))
            } catch (e: Exception) {
                reply(it, 400, "bad document")
                return
            }
            val status = uploadStatus
            if (status in 200..299) documents += document
            reply(it, status, "")
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}
