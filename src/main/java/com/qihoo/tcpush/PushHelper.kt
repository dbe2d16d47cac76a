/*
 * Wraps the push client: it reads the device id and starts the client with TCQPushHandlerService
 * registered as the message handler.
 */
package com.qihoo.tcpush

import android.content.Context
import com.qihoo.pushsdk.cx.PushClientAgent
import com.qihoo.pushsdk.cx.PushClientConfig

object PushHelper {
    fun getDeviceId(context: Context): String {
        return PushClientConfig.getDeviceId(context)
    }

    @Suppress("unused")
    fun start(context: Context, logcatLog: Boolean) {
        try {
            PushClientConfig.setLogcatLog(logcatLog)
            // The handler is registered before start, both on the application context; any
            // exception during setup is caught and dropped.
            PushClientAgent.getInstance()
                .registerPushIntentService(
                    context.applicationContext,
                    TCQPushHandlerService::class.java
                )
            PushClientAgent.getInstance().start(context.applicationContext)

        } catch (e: Exception) {
        }
    }
}
