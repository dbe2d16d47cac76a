/*
 * Stand-in for the QPush push server (TCP) that com.qihoo.pushsdk connects to. Listens on 127.0.0.1 only.
 * Frames: short version 5, short op; op 1 ends there; then short propLen and "key:value\n..." properties;
 * ops 4, 6, 7, 9, 16, 17 end there; the others carry int bodyLen and items (long id, int errCode, int len, bytes).
 * It answers PING (0) with PONG (1), BIND (2) and UNBIND (5) with their acks (6, 7) carrying the id after '@'
 * in property "u", sends op 3 messages it is handed, and records every frame a client sends (acks are op 4).
 */
package com.qihoo.stub

import org.json.JSONObject
import java.io.DataInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class PushServer {

    class Frame(val op: Int, val props: Map<String, String>)

    /** Frames the clients sent, in order. */
    val received: MutableList<Frame> = CopyOnWriteArrayList()

    /** false: BIND gets no answer. */
    @Volatile
    var answerBinds = true

    private var server: ServerSocket? = null
    private val clients = CopyOnWriteArrayList<Socket>()

    fun start(port: Int) {
        val socket = ServerSocket()
        socket.reuseAddress = true
        socket.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
        server = socket
        thread(isDaemon = true, name = "PushServer") {
            try {
                while (true) {
                    val client = socket.accept()
                    clients.add(client)
                    thread(isDaemon = true) { serve(client) }
                }
            } catch (e: IOException) {
                // closed
            }
        }
    }

    fun stop() {
        server?.close()
        server = null
        clients.forEach { it.close() }
        clients.clear()
    }

    /** Sends a push (op 3) to every connected client: one item with the message's JSON. */
    fun push(messageId: Long, description: String, jumpData: String) {
        val data = JSONObject().put("description", description).put("jumpData", jumpData).toString().toByteArray()
        val body = ByteBuffer.allocate(16 + data.size).putLong(messageId).putInt(0).putInt(data.size).put(data)
        clients.forEach { write(it, frame(3, "id:$messageId", body.array())) }
    }

    private fun serve(client: Socket) {
        val input = DataInputStream(client.getInputStream())
        try {
            while (true) {
                input.readShort()
                val op = input.readShort().toInt()
                val props = HashMap<String, String>()
                if (op != 1) {
                    val bytes = ByteArray(input.readShort().toInt())
                    input.readFully(bytes)
                    String(bytes).split("\n").forEach { props[it.substringBefore(":")] = it.substringAfter(":", "") }
                    if (op !in listOf(4, 6, 7, 9, 16, 17)) input.readFully(ByteArray(input.readInt()))
                }
                received.add(Frame(op, props))
                val id = props["u"]?.substringAfter("@", "") ?: ""
                when {
                    op == 0 -> write(client, byteArrayOf(0, 5, 0, 1))
                    op == 2 && answerBinds -> write(client, frame(6, "id:$id\nresult:0"))
                    op == 5 -> write(client, frame(7, "id:$id\nresult:0"))
                }
            }
        } catch (e: IOException) {
            clients.remove(client)
        }
    }

    private fun frame(op: Int, props: String, body: ByteArray? = null): ByteArray {
        val p = props.toByteArray()
        val buf = ByteBuffer.allocate(6 + p.size + (body?.let { 4 + it.size } ?: 0))
        buf.putShort(5).putShort(op.toShort()).putShort(p.size.toShort()).put(p)
        body?.let { buf.putInt(it.size).put(it) }
        return buf.array()
    }

    /** Each frame in a single write. */
    private fun write(client: Socket, bytes: ByteArray) {
        try {
            synchronized(client) { client.getOutputStream().apply { write(bytes); flush() } }
        } catch (e: IOException) {
            clients.remove(client)
        }
    }
}
