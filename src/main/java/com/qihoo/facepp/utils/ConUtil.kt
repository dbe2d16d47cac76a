/*
 * Reads a whole raw resource into memory by copying 1024-byte chunks into a growing buffer until
 * read returns -1.
 */
package com.qihoo.facepp.utils

import android.content.Context
import android.support.annotation.RawRes
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

object ConUtil {

    fun readRawResource(context: Context, @RawRes resId: Int): ByteArray {
        var inputStream: InputStream? = null
        val outputStream = ByteArrayOutputStream()
        val bytes = ByteArray(1024)
        var amt: Int
        try {
            inputStream = context.resources.openRawResource(resId)
            do {
                amt = inputStream!!.read(bytes)
                if (amt != -1) {
                    outputStream.write(bytes, 0, amt)
                } else {
                    break
                }
            } while (true)

            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closing happens here so that the stream is closed after both success and failure.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return outputStream.toByteArray()
    }
}
