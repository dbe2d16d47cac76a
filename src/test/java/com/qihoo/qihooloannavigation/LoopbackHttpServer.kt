package com.qihoo.qihooloannavigation

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** Answers every request on 127.0.0.1:[port] with [status] and [body]; keeps the request paths. */
class LoopbackHttpServer(port: Int) {
    var status = 200
    var body = "{}"
    val paths: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange ->
            paths.add(exchange.requestURI.toString())
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    fun stop() = server.stop(0)
}
