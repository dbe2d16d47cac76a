/*
 * Holds the two big-file settings, an instant-data flag and a lifetime in milliseconds.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

data class BigFileCommonParams(
    val enableInstantData: Boolean,
    val lifeTimeMilli: Long
)
