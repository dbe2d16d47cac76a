package com.qihoo.qihooloannavigation.utils

fun interface ProgressListener {
    /** @param progress percent done, or -1 when the total is unknown */
    fun onProgress(progress: Int)
}
