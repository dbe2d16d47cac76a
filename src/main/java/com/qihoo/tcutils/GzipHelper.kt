/*
 * Compresses a string into gzip bytes after encoding it as UTF-8.
 */
package com.qihoo.tcutils

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

object GzipHelper {
    fun compress(content: String): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // use closes the writer, which finishes the gzip stream; reading the bytes before that
        // would give a truncated archive.
        GZIPOutputStream(byteArrayOutputStream).bufferedWriter(Charsets.UTF_8).use { it.write(content) }
        return byteArrayOutputStream.toByteArray()
    }
}
