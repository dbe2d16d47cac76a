/*
 * Base for share agents running inside a share activity: subclasses implement share, while these
 * helpers turn a thumbnail URL or the app's own icon into PNG bytes and close the activity with a
 * result code. Thumbnails start in getThumbByteArray, which resolves an http, https or file URL to
 * a bitmap (web URLs through CacheHelper), shrinks and encodes it, and falls back to the app icon
 * when nothing was loaded. Resolving shows loading on IShareablePage activities and leaves hiding
 * it to the subclass.
 */
package com.qihoo.tcsnslib.agent

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri

import com.qihoo.tcsnslib.CacheHelper
import com.qihoo.tcsnslib.IShareablePage
import com.qihoo.tcsnslib.ShareData

import io.reactivex.Observable

import java.io.ByteArrayOutputStream
import java.io.File

import kotlin.math.max
import kotlin.math.sqrt

/**
 * Intent extra key for the message that finishWithError returns to the caller along with result
 * code -100.
 */
val errorMsgKey = "share_result_error_msg"

abstract class ShareAgent(val activity: Activity) {
    /**
     * Cache name passed to every CacheHelper call, so all thumbnails share one cache.
     */
    private val cacheName = "shareImageCache"
    /**
     * Target for the raw, uncompressed pixel size in KB; the PNG bytes produced from it can be
     * larger or smaller.
     */
    private val maxThumbKb = 25

    /**
     * 图片缩放
     */
    private fun shrinkBitmap(bm: Bitmap, maxKb: Int): Bitmap {
        // Pixel memory grows with the square of the side, so each side is divided by the square
        // root of the KB ratio; e.g. a 400x400 ARGB_8888 bitmap is 625 KB, 625/25 = 25, scale 5,
        // giving 80x80 at 25 KB. A ratio of 1 or less keeps scale 1, and the KB count is truncated
        // by integer division first.
        val scale = (((bm.byteCount / 1024) * 1.0f / (maxKb * 1.0f)).let { if (it > 1) sqrt(it) else 1 }).toFloat()
        val w = bm.width / scale
        val h = bm.height / scale
        val matrix = Matrix()
        matrix.postScale(w / bm.width, h / bm.height)
        return Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap =
            if (drawable is BitmapDrawable) {
                drawable.getBitmap()
            } else {
                // Drawables without an intrinsic size report -1 and createBitmap rejects
                // non-positive sizes, hence the floor of 1.
                Bitmap.createBitmap(max(drawable.intrinsicWidth, 1), Math.max(drawable.intrinsicHeight, 1), Bitmap.Config.ARGB_8888).apply {
                    Canvas(this).let {
                        drawable.setBounds(0, 0, it.width, it.height)
                        drawable.draw(it)
                    }
                }
            }

    private fun bitmapToBytes(bitmap: Bitmap): ByteArray =
            shrinkBitmap(bitmap, maxThumbKb).let { thumbData ->
                val output = ByteArrayOutputStream()
                // PNG is lossless, so the quality of 100 has no effect.
                thumbData.compress(Bitmap.CompressFormat.PNG, 100, output)
                val result = output.toByteArray()
                output.close()
                result
            }

    /**
     * The icon is looked up when this method is called; conversion to bytes only runs on
     * subscription.
     */
    protected fun getAppLogoByteArray(): Observable<ByteArray> = Observable.just(activity.packageManager.getApplicationIcon(activity.packageName))
            .map(::drawableToBitmap)
            .map(::bitmapToBytes)

    private fun getThumbBitmapFromUrl(url: String): Observable<Bitmap> {
        val data = Uri.parse(url)
        // Stays empty for other schemes, a missing file, a missing cached stream or a failed
        // decode, which makes getThumbByteArray fall back to the app logo.
        var observable = Observable.empty<Bitmap>()

        if (activity is IShareablePage) {
            activity.showLoading()
        }

        when {
            (data.scheme?.toLowerCase() == "http" || data.scheme?.toLowerCase() == "https") -> {
                if (!CacheHelper.isCached(activity, url, cacheName)) {
                    observable = CacheHelper.fetchBitmap(activity, url, cacheName)
                } else {
                    // Cached and local images are decoded synchronously on the calling thread.
                    val inputStream = CacheHelper.openCachedStream(activity, url, cacheName)

                    if (inputStream != null) {
                        val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                        if (bitmap != null) observable = Observable.just(bitmap)
                    }
                }
            }

            (data.scheme?.toLowerCase() == "file") -> {
                // Falls back to the raw URL when the URI has no path.
                File(data.path ?: url).let {
                    if (it.exists()) {
                        BitmapFactory.decodeFile(it.absolutePath)?.let {
                            shrinkBitmap(it, 30)
                        }?.let {
                            observable = Observable.just(it)
                        }
                    }
                }
            }
        }
        return observable
    }

    protected fun getThumbByteArray(url: String): Observable<ByteArray> =
            getThumbBitmapFromUrl(url)
                    .flatMap {
                        // Every bitmap, including a file image already shrunk to 30 KB, is shrunk
                        // again to maxThumbKb here. An error from fetching passes through
                        // switchIfEmpty unchanged instead of falling back to the logo.
                        Observable.just(bitmapToBytes(it))
                    }
                    .switchIfEmpty(getAppLogoByteArray())

    abstract fun share(data: ShareData)

    /**
     * Returns false only when the package manager reports the name as unknown, after printing the
     * stack trace.
     */
    protected fun isPackageInstalled(pm: PackageManager, name: String): Boolean = try {
        pm.getPackageInfo(name, PackageManager.GET_SIGNATURES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        false
    }

    fun finishWithOk() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    fun finishWithError(errorMsg: String?) {
        Intent().run {
            putExtra(errorMsgKey, errorMsg)
            // -100 marks an error; the message extra may be null.
            activity.setResult(-100, this)
            activity.finish()
        }
    }

    fun finishCancelled() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
