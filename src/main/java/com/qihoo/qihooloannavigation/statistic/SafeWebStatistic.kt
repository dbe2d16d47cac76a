package com.qihoo.qihooloannavigation.statistic

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

/** The requests a safe-web page makes, recorded per page visit and uploaded when it closes. */
@MiaojieCoreAppScope
interface SafeWebStatistic {
    /** Fetches the upload URL again and keeps it. */
    fun refreshUploadUrl()

    fun reportEvent(url: String, contentType: String)

    /** Starts a new visit with [extra] sent along with each of its events. */
    fun reportEvents(extra: Map<String, String>)

    fun flush()
}

class SafeStatisticSection(val launchId: String, val extra: Map<String, String>) {
    val eventList: MutableList<SafeWebEvent> = ArrayList()
}

data class SafeWebEvent(val launchId: String, val extra: Map<String, String>, val url: String, val contentType: String, val time: String)
