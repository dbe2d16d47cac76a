package com.qihoo.pushsdk.message

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.qihoo.manufacturer.PushIntentService
import com.qihoo.manufacturer.PushMessageModel
import com.qihoo.pushsdk.cx.PushClientAgent
import com.qihoo.pushsdk.cx.PushClientConfig
import com.qihoo.pushsdk.interfaces.ConnectionListener
import com.qihoo.pushsdk.net.NioConnection
import com.qihoo.pushsdk.processor.MessageDecoder
import com.qihoo.stub.PushServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.channels.SocketChannel
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class RecordingService : PushIntentService() {
    companion object {
        val calls = LinkedBlockingQueue<String>()
    }

    override fun onConnected() { calls.add("connected") }
    override fun onDisconnected() { calls.add("disconnected") }
    override fun onNotificationMessageArrived(message: PushMessageModel?) {
        calls.add("arrived ${message?.messageId} ${message?.description} ${message?.jumpData}")
    }
    override fun onNotificationMessageClicked(message: PushMessageModel?) { calls.add("clicked ${message?.messageId}") }
    override fun onReceivePassThroughMessage(message: PushMessageModel?) { calls.add("passThrough") }
    override fun onToken(message: PushMessageModel?) { calls.add("token") }
    override fun onSetAlias(message: PushMessageModel?) { calls.add("alias") }
}

@RunWith(RobolectricTestRunner::class)
class PushClientTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = PushServer()
    private val started = mutableListOf<Intent>()

    @Before
    fun setUp() {
        PushManager.bindTimeout = 500
        PushManager.pingInterval = 700
        PushManager.pingTimeout = 2000
        PushManager.retryDelay = 200
        RecordingService.calls.clear()
        server.start(PushClientConfig.getServerAddress(app)!!.port)
        PushClientAgent.getInstance().registerPushIntentService(app, RecordingService::class.java)
    }

    @After
    fun tearDown() {
        PushManager.retryDelay = 60_000 // no reconnecting until the next start
        server.stop()
    }

    private fun await(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(app).nextStartedService }.forEach { started.add(it) }
            Thread.sleep(20)
        }
    }

    /** Runs the service that the push core started with this type, as Android would, and returns its callback. */
    private fun serviceCallback(type: Int): String {
        await("service type $type") { started.any { it.getIntExtra(PushIntentService.EXTRA_TYPE, 0) == type } }
        val intent = started.first { it.getIntExtra(PushIntentService.EXTRA_TYPE, 0) == type }
        started.remove(intent)
        Robolectric.buildService(RecordingService::class.java, intent).create().startCommand(0, 1)
        return RecordingService.calls.poll(5, TimeUnit.SECONDS)
    }

    @Test
    fun startConnectsBindsAndKeepsTheLinkWithPingPong() {
        PushClientAgent.getInstance().start(app)
        assertEquals("connected", serviceCallback(PushIntentService.TYPE_CONNECTED))
        await("three pings") { server.received.count { it.op == 0 } >= 3 }
        val binds = server.received.filter { it.op == 2 }
        assertEquals("the bind ack ended its timeout", 1, binds.size)
        assertEquals(PushClientConfig.getDeviceId(app), binds[0].props["u"]!!.substringBefore("@"))
    }

    @Test
    fun messageIsAckedArrivesAtTheServiceAndItsNotificationTapReachesClicked() {
        PushClientAgent.getInstance().start(app)
        serviceCallback(PushIntentService.TYPE_CONNECTED)
        val jump = """[{"page":"web"},{"p":"https://m.example/bill"}]"""
        server.push(42, "还款提醒", jump)
        assertEquals("arrived 42 还款提醒 $jump", serviceCallback(PushIntentService.TYPE_ARRIVED))
        await("ack") { server.received.any { it.op == 4 && it.props["id"] == "42" } }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        notification.contentIntent.send()
        assertEquals("clicked 42", serviceCallback(PushIntentService.TYPE_CLICKED))
    }

    @Test
    fun unansweredBindTimesOutAndTheClientReconnects() {
        server.answerBinds = false
        PushClientAgent.getInstance().start(app)
        await("a second bind") { server.received.count { it.op == 2 } >= 2 }
        assertTrue(started.none { it.getIntExtra(PushIntentService.EXTRA_TYPE, 0) == PushIntentService.TYPE_CONNECTED })
    }

    @Test
    fun aConnectionStartedAgainConnectsAndAnswersAPing() {
        val events = LinkedBlockingQueue<Any>()
        val connection = NioConnection(object : ConnectionListener<PushMessage> {
            override fun handleConnected(channel: SocketChannel) { events.add(channel) }
            override fun handleDisconnected() { events.add("disconnected") }
            override fun handleSendFinished(message: PushMessage, result: Boolean) {}
            override fun handleRawMessages(rawMessages: List<PushMessage>) = rawMessages.forEach { events.add("op ${it.opCode}") }
        }, MessageDecoder())
        val address = PushClientConfig.getServerAddress(app)
        connection.start(address)
        assertTrue(events.poll(5, TimeUnit.SECONDS) is SocketChannel)
        connection.start(address)
        val channel = events.poll(5, TimeUnit.SECONDS)
        assertTrue("$channel", channel is SocketChannel)
        connection.sendMessage(channel as SocketChannel, PushMessage(5, 0))
        assertEquals("op 1", events.poll(5, TimeUnit.SECONDS))
        connection.stop()
    }

    @Test
    fun aLinkTheServerClosesIsReportedAtOnce() {
        PushManager.pingInterval = 60_000 // no ping finds the closed link first
        PushClientAgent.getInstance().start(app)
        serviceCallback(PushIntentService.TYPE_CONNECTED)
        started.clear() // a link of an earlier test ended at this start
        server.stop()
        assertEquals("disconnected", serviceCallback(PushIntentService.TYPE_DISCONNECTED))
    }
}
