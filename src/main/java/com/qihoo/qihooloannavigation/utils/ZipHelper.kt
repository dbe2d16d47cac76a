package com.qihoo.qihooloannavigation.utils

import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipInputStream

object ZipHelper {
    /** Unpacks the zip [input] into the folder [dir]; closes [input]. A stream that is no zip throws [ZipException]. */
    fun uncompressToDirectory(input: InputStream, dir: String) {
        ZipInputStream(input).use { zip ->
            var entry: ZipEntry? = zip.nextEntry ?: throw ZipException("not a zip archive")
            while (entry != null) {
                val file = File(dir, entry.name)
                if (!file.canonicalPath.startsWith(File(dir).canonicalPath + File.separator)) throw ZipException("entry outside the folder: ${entry.name}")
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    file.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
