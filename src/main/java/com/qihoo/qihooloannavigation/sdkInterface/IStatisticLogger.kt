/*
 * Logs an event id with string parameters and exposes a statistic tag string.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface IStatisticLogger {
    fun log(eventId: String, params: Map<String, String>)
    fun getStatisticTag(): String
}
