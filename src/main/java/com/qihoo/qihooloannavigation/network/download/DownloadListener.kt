package com.qihoo.qihooloannavigation.network.download

interface DownloadListener {
    /** @param total the length, or -1 when the server gives none */
    fun onProgress(current: Long, total: Long)
}
