/*
 * Shares a web page to Weibo: share first requires one of four Weibo client packages, then builds
 * a WeiboMultiMessage holding text plus a webpage card and sends it through SnsApi's Weibo share
 * API. With no thumbUrl the message is sent at once with the app icon as thumbnail; otherwise the
 * base getThumbByteArray supplies the bytes, falling back to the icon, and sending happens on the
 * main thread. The bitmap helpers here are private copies separate from the base ones, with a 32
 * KB target and PNG quality 80, and serve only the icon thumbnail built in buildMessage.
 */
package com.qihoo.tcsnslib.agent

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils

import com.qihoo.tcsnslib.IShareablePage
import com.qihoo.tcsnslib.R
import com.qihoo.tcsnslib.ShareData
import com.qihoo.tcsnslib.SnsApi
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest
import com.sina.weibo.sdk.utils.Utility

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.ByteArrayOutputStream

import kotlin.math.max
import kotlin.math.sqrt

class WeiboShareAgent(activity: Activity) : ShareAgent(activity) {
    /**
     * Client packages checked by isWeiboInstalled; any one of them being installed is enough.
     */
    private val weiboPackage = "com.sina.weibo"
    private val weiboLitePackage = "com.sina.weibolite"
    private val weicoPackage = "com.weico.international"
    private val weibog3Package= "com.sina.weibog3"

    private fun shrinkBitmap(bm: Bitmap, maxKb: Int): Bitmap {
        // Same square-root scaling as the base class; with maxKb 32 a 512 KB bitmap gives ratio 16
        // and scale 4, a quarter of each side.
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
                Bitmap.createBitmap(max(drawable.intrinsicWidth, 1), Math.max(drawable.intrinsicHeight, 1), Bitmap.Config.ARGB_8888).apply {
                    Canvas(this).let {
                        drawable.setBounds(0, 0, it.width, it.height)
                        drawable.draw(it)
                    }
                }
            }

    private fun buildMessage(title: String, description: String, url: String, data: ByteArray?): WeiboMultiMessage {
        val weiboMsg = WeiboMultiMessage()
        val textObject = TextObject()
        // Text is the title and description joined by a full-width comma.
        textObject.text = title + "，" + description
        val webpageObj = WebpageObject()
        // A new GUID per message identifies the webpage object.
        webpageObj.identify=Utility.generateGUID()
        webpageObj.title=title
        webpageObj.description=description
        webpageObj.actionUrl=url
        // A null thumbnail is replaced by the app icon encoded with this class's bitmapToBytes and
        // its 32 KB target.
        if (data == null) {
            activity.packageManager.getApplicationIcon(activity.packageName)
                    .let {
                        drawableToBitmap(it)
                    }.let {
                        bitmapToBytes(it)
                    }.let {
                        webpageObj.thumbData=it
                    }
        } else {
            webpageObj.thumbData=data
        }
        weiboMsg.textObject=textObject
        weiboMsg.mediaObject=webpageObj
        return weiboMsg
    }

    private fun shareWithWeibo(data: ShareData, artData: ByteArray?) {
        SendMultiMessageToWeiboRequest().run {
            // Current time in milliseconds serves as the transaction id.
            transaction=System.currentTimeMillis().toString()
            multiMessage=buildMessage(data.title, data.description, data.openUrl, artData)
            SnsApi.getWeiboShareApi(activity).sendRequest(this)
        }
    }

    private fun bitmapToBytes(bitmap: Bitmap): ByteArray =
            shrinkBitmap(bitmap, 32).let { thumbData ->
                val output = ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 80 has no effect.
                thumbData.compress(Bitmap.CompressFormat.PNG, 80, output)
                output.toByteArray()
            }

    private fun isWeiboInstalled(): Boolean = activity.packageManager.let {
        // Checks stop at the first installed package.
        isPackageInstalled(it, weiboPackage)
                || isPackageInstalled(it, weiboLitePackage)
                ||isPackageInstalled(it, weicoPackage)
                ||isPackageInstalled(it, weibog3Package)
    }

    override fun share(data: ShareData) {
        // Without a Weibo client the activity finishes at once with the localized not-installed
        // message and nothing is sent.
        if (!isWeiboInstalled()) {
            finishWithError(activity.resources.getString(R.string.weibo_not_installed))
            return
        }

        when {
            // A null or empty thumbUrl sends synchronously with the icon thumbnail, and loading is
            // hidden after the send returns.
            TextUtils.isEmpty(data.thumbUrl) -> shareWithWeibo(data, null).apply {
                if (activity is IShareablePage) {
                    activity.hideLoading()
                }
            }

            else -> getThumbByteArray(data.thumbUrl)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // Runs on the main thread with the URL thumbnail or, when none was
                                // produced, the app logo bytes.
                                shareWithWeibo(data, it)
                                if (activity is IShareablePage) {
                                    activity.hideLoading()
                                }
                            },
                            {
                                if (activity is IShareablePage) {
                                    activity.hideLoading()
                                }
                                // A failed thumbnail load ends the activity with an error and no
                                // message, without sharing.
                                finishWithError(null)
                            }
                    )
        }
    }
}
