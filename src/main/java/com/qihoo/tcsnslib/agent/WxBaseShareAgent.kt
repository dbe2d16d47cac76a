/*
 * Shares a web page card to WeChat, with concrete subclasses choosing the target scene. share
 * requires WeChat to be installed, then buildShareObservable loads thumbnail bytes (from thumbUrl
 * with app-logo fallback, or the logo directly) and wraps them in a SendMessageToWX.Req, which is
 * sent on the main thread. A false return from sendReq or any loading error finishes the activity
 * with an error.
 */
package com.qihoo.tcsnslib.agent

import android.app.Activity
import android.text.TextUtils

import com.qihoo.tcsnslib.IShareablePage
import com.qihoo.tcsnslib.R
import com.qihoo.tcsnslib.ShareData
import com.qihoo.tcsnslib.SnsApi
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class WxBaseShareAgent(activity: Activity) : ShareAgent(activity) {
    private fun buildWebpageRequest(title: String, description: String, url: String, data: ByteArray?): SendMessageToWX.Req =
            WXWebpageObject().run {
                webpageUrl=url
                WXMediaMessage(this).run {
                    this.title=title
                    this.description=description
                    // The thumbnail is left unset when no bytes are given.
                    if (data != null) thumbData=data
                    this
                }
            }.let {
                SendMessageToWX.Req().run {
                    // Transaction id is "webpage" followed by the current time in milliseconds.
                    transaction="webpage" + System.currentTimeMillis()
                    message=it
                    // The qualified this reads the agent's scene rather than the request's own
                    // field being assigned.
                    scene= this@WxBaseShareAgent.scene
                    this
                }
            }

    private fun buildShareObservable(data: ShareData): Observable<SendMessageToWX.Req> =
            if (!TextUtils.isEmpty(data.thumbUrl)) {
                getThumbByteArray(data.thumbUrl)
                        .flatMap {
                            buildWebpageRequest(data.title, data.description, data.openUrl, it)
                                    .let { Observable.just<SendMessageToWX.Req>(it) }
                        }
            } else {
                getAppLogoByteArray()
                        .map { buildWebpageRequest(data.title, data.description, data.openUrl, it) }
            }

    /**
     * Target scene supplied by each subclass and copied into every request.
     */
    protected abstract val scene: Int

    override fun share(shareData: ShareData) {
        SnsApi.getWxApi(activity).run {
            if (!isWXAppInstalled()) {
                finishWithError(activity.resources.getString(R.string.wechat_not_installed))
                // Returns from share itself, because run is inline.
                return
            }
            buildShareObservable(shareData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                if (activity is IShareablePage) {
                                    activity.hideLoading()
                                }
                                // A false return ends the activity with an error and no message;
                                // on success this code does not finish the activity.
                                if (!sendReq(it)) finishWithError(null)
                            },
                            {
                                if (activity is IShareablePage) {
                                    activity.hideLoading()
                                }
                                finishWithError(null)
                            }
                    )
        }
    }
}
