/*
 * Computes an MD5 digest of a string and renders it as lowercase hexadecimal, returning an empty
 * string if the MD5 algorithm is unavailable.
 */
package com.qihoo.tcutils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 计算工具集合
 */
object CalculateHelper {
    /**
     * md5 摘要
     */
    @Suppress("UNUSED")
    fun md5(s: String): String {
        return try {
            // Create MD5 Hash
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray defaults to UTF-8, so the same text gives the same digest
            // whatever the platform charset.
            digest.update(s.toByteArray())
            val messageDigest: ByteArray = digest.digest()
            // Create Hex String
            val hexString: StringBuffer = StringBuffer(64)
            for (aMessageDigest: Byte in messageDigest) {
                // Masking with 0xFF maps a negative byte into 0..255, so byte -1 becomes ff rather
                // than ffffffff.
                val h: String = Integer.toHexString(0xFF and aMessageDigest.toInt())
                // Pads single-digit values, e.g. 0x0a gives a then 0a, keeping the result at 32
                // characters.
                if (h.length < 2)
                    hexString.append("0")
                hexString.append(h)
            }
            hexString.toString()
        }catch (e: NoSuchAlgorithmException){
            ""
        }
    }
}
