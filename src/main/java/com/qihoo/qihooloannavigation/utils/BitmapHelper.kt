package com.qihoo.qihooloannavigation.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream

object BitmapHelper {
    private const val JPEG_QUALITY = 80

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(Math.max(drawable.intrinsicWidth, 1), Math.max(drawable.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun decodeBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    fun decodeBitmap(context: Context, uri: Uri): Bitmap =
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalStateException("cannot decode $uri")

    /** [bitmap] scaled down so that its longer side is at most [maxSide]. */
    fun scaleBitmap(bitmap: Bitmap, maxSide: Int): Bitmap {
        val side = Math.max(bitmap.width, bitmap.height)
        if (side <= maxSide) return bitmap
        val ratio = maxSide.toFloat() / side
        return Bitmap.createScaledBitmap(bitmap, Math.max((bitmap.width * ratio).toInt(), 1), Math.max((bitmap.height * ratio).toInt(), 1), true)
    }

    fun compress(bitmap: Bitmap, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(format, JPEG_QUALITY, out)
        return out.toByteArray()
    }

    fun encodeBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    fun bitmapToString(bitmap: Bitmap, format: Bitmap.CompressFormat): String = encodeBase64(compress(bitmap, format))

    /** The JPEG content of [bitmap], Base64. */
    fun saveBitmap(bitmap: Bitmap): String = bitmapToString(bitmap, Bitmap.CompressFormat.JPEG)
}
