package com.qihoo.pushsdk.processor

import com.qihoo.pushsdk.message.MessageChunk
import com.qihoo.pushsdk.message.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.nio.ByteBuffer

class MessageDecoderTest {

    private val decoder = MessageDecoder()

    @Before
    fun clear() = decoder.clearBuffer()

    /** A server frame as PushMessage encodes it: ack and push carry property id:7, a push one item. */
    private fun frame(op: Int, payload: String? = null): ByteArray {
        val message = PushMessage(5, op.toShort())
        if (op != 1) message.putProperty("id", "7")
        payload?.let { message.addChunk(MessageChunk(42, 0, it.toByteArray())) }
        val buf = message.toByteBuffer()
        return ByteArray(buf.remaining()).also { buf.get(it) }
    }

    private fun decode(vararg parts: ByteArray): List<PushMessage> {
        val bytes = parts.reduce { a, b -> a + b }
        return decoder.decode(ByteBuffer.wrap(bytes), bytes.size)
    }

    @Test
    fun mergedFramesInOneReadAreAllDecoded() {
        val messages = decode(frame(1), frame(6), frame(3, """{"description":"hi"}"""))
        assertEquals(listOf(1, 6, 3), messages.map { it.opCode })
        assertEquals("7", messages[1].getProperty("id"))
        val chunk = messages[2].chunks.single()
        assertEquals(42L, chunk.id)
        assertEquals("""{"description":"hi"}""", String(chunk.data))
    }

    @Test
    fun frameSplitAcrossTwoReadsIsDeliveredOnceAndFramesBeforeItAreNotRepeated() {
        val push = frame(3, """{"description":"hi"}""")
        for (cut in 1 until push.size) {
            assertEquals("cut $cut", listOf(6), decode(frame(6), push.copyOfRange(0, cut)).map { it.opCode })
            assertEquals("cut $cut", listOf(3), decode(push.copyOfRange(cut, push.size)).map { it.opCode })
        }
    }

    @Test
    fun unknownVersionDropsTheBufferAndTheNextFrameDecodes() {
        val bad = frame(6).also { it[1] = 4 }
        assertTrue(decode(bad, frame(6)).isEmpty())
        assertEquals(listOf(6), decode(frame(6)).map { it.opCode })
    }

    /** A frame written by hand: properties as given (may be empty), and for op 3 a body of [items] (id 42, UTF-8). */
    private fun raw(op: Int, props: String, vararg items: String): ByteArray {
        val p = props.toByteArray()
        val data = items.map { it.toByteArray() }
        val body = if (op == 3) 4 + data.sumOf { 16 + it.size } else 0
        val buf = ByteBuffer.allocate(6 + p.size + body).putShort(5).putShort(op.toShort()).putShort(p.size.toShort()).put(p)
        if (op == 3) buf.putInt(body - 4).also { data.forEach { d -> buf.putLong(42).putInt(0).putInt(d.size).put(d) } }
        return buf.array()
    }

    @Test
    fun framesWithoutPropertiesAreDecodedAndSoIsTheNextFrame() {
        val messages = decode(raw(6, ""), raw(3, "", "hi"), frame(6))
        assertEquals(listOf(6, 3, 6), messages.map { it.opCode })
        assertEquals("hi", String(messages[1].chunks.single().data))
    }

    @Test
    fun aFrameWithAnEmptyBodyIsDecodedAndSoIsTheNextFrame() {
        val messages = decode(raw(3, "id:7"), frame(6))
        assertEquals(listOf(3, 6), messages.map { it.opCode })
        assertEquals("7" to 0, messages[0].getProperty("id") to messages[0].chunks.size)
    }
}
