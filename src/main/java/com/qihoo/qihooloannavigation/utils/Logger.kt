package com.qihoo.qihooloannavigation.utils

import android.util.Log

object Logger {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun debug(tag: String, msg: String) = log(tag, msg)

    fun d(tag: String, msg: String) = log(tag, msg)

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun logInfo(tag: String, msg: String) = info(tag, msg)

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun logError(tag: String, msg: String) = error(tag, msg)

    fun e(tag: String, msg: String) = error(tag, msg)
}
