/*
 * Rotates camera frames laid out as a width*height Y plane followed by an interleaved two-byte
 * chroma plane of half that size, by 90, 180 or 270 degrees clockwise. Each method builds a new
 * width*height*3/2 buffer, copies the Y plane by index arithmetic, then moves the chroma pairs,
 * keeping the two bytes of each pair in order.
 */
package com.qihoo.facepp.utils

object RotaterUtil {

    fun rotate90(data: ByteArray, width: Int, height: Int): ByteArray {
        val yuv = ByteArray(width * height * 3 / 2)
        var i = 0
        var count = 0
        for (j in 0 until width) {
            // Output row j is input column j read from bottom to top; for width 4 and height 2,
            // the output starts data[4], data[0].
            for (k in height - 1 downTo 0) {
                yuv[count] = data[k * width + j]
                count++
            }
        }

        i = width * height
        // Chroma is filled from the buffer's end backwards, taking column pairs from the rightmost
        // one leftward.
        count = width * height * 3 / 2 - 1
        var j = width - 1
        while (j > 0) {
            for (k in 0 until height / 2) {
                yuv[count] = data[i + k * width + j]
                count--
                yuv[count] = data[i + k * width + (j - 1)]
                count--
            }
            j -= 2
        }
        return yuv
    }

    /**
     * Any degree other than 90, 180 or 270 returns the input array itself, not a copy.
     */
    fun rotate(src: ByteArray, width: Int, height: Int, degree: Int): ByteArray {
        when (degree) {
            0 -> return src
            90 -> return rotate90(src, width, height)
            180 -> return rotate180(src, width, height)
            270 -> return rotate270(src, width, height)
            else -> return src
        }
    }

    fun rotate180(data: ByteArray, width: Int, height: Int): ByteArray {

        var i: Int
        var count: Int = 0
        val yuv = ByteArray(width * height * 3 / 2)
        i = width * height - 1
        while (i >= 0) {
            yuv[count] = data[i]
            count++
            i--
        }
        i = width * height * 3 / 2 - 1
        // Stepping by two keeps each chroma pair's byte order while reversing the order of the
        // pairs.
        while (i >= width * height) {
            yuv[count++] = data[i - 1]
            yuv[count++] = data[i]
            i -= 2
        }
        return yuv
    }

    fun rotate270(data: ByteArray, width: Int, height: Int): ByteArray {

        var index = 0
        val ySize = width * height
        val yuv = ByteArray(width * height * 3 / 2)
        for (i in width - 1 downTo 0) {
            var start = i
            for (j in 0 until height) {
                yuv[index++] = data[start]
                start += width
            }
        }

        var t = ySize
        var j = width - 1
        while (j > 0) {
            for (i in 0 until height / 2) {
                yuv[t++] = data[ySize + i * width + (j - 1)]
                yuv[t++] = data[ySize + i * width + j]
            }
            j -= 2
        }
        return yuv
    }
}
