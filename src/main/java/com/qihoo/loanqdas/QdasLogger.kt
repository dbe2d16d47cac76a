/*
 * Sends analytics events through QHStatAgent. init registers lifecycle callbacks that forward each
 * activity's pause and resume to the agent, then sets the channel and starts the agent. launch
 * builds a logger for one event id, runs the caller's block so it can add parameters with put, and
 * sends them as a single event.
 */
package com.qihoo.loanqdas

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.qihoo.sdk.report.QHStatAgent

class QdasLogger(private val eventId: String) {

    /**
     * Holds the parameters for one event; putting the same key again replaces the earlier value.
     */
    private val params = hashMapOf<String, String>()

    companion object {

        fun getM2Id(context: Context):String{
            return QHStatAgent.getM2(context)
        }

        fun init(application: Application, channel: String) {
            // Only paused and resumed are forwarded; the other lifecycle callbacks do nothing.
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityPaused(activity: Activity) {
                    QHStatAgent.onPause(activity)
                }

                override fun onActivityResumed(activity: Activity) {
                    QHStatAgent.onResume(activity)
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }
            })
            QHStatAgent.setChannel(application, channel)
            QHStatAgent.init(application)
        }

        // Because send is private, launch is the only way an event gets sent. For example,
        // launch(ctx, "e1") { put("a", "1").put("b", "2") } sends "e1" once with two parameters.
        fun launch(context: Context, eventId: String, func: QdasLogger.() -> Unit) {
            QdasLogger(eventId).apply(func).run {
                send(context)
            }
        }
    }

    private fun send(context: Context) {
        QHStatAgent.onEvent(context, eventId, params)
    }

    /**
     * Returns this so that calls can be chained inside the launch block.
     */
    fun put(key: String, value: String): QdasLogger {
        params[key] = value
        return this
    }
}
