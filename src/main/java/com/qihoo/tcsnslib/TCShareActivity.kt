package com.qihoo.tcsnslib

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.qihoo.tcsnslib.agent.ShareAgent
import com.qihoo.tcsnslib.agent.WeiboShareAgent
import com.qihoo.tcsnslib.agent.WxSessionShareAgent
import com.qihoo.tcsnslib.agent.WxTimelineShareAgent
import com.qihoo.tcsnslib.agent.errorMsgKey
import com.sina.weibo.sdk.api.share.BaseResponse
import com.sina.weibo.sdk.api.share.IWeiboHandler
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * 分享页（透明）：按 appName 选择分享渠道，结果以 setResult 返回：
 * RESULT_OK 成功，RESULT_CANCELED 取消，-100 失败（extra errorMsgKey 为原因）。
 * 微信的回应经 WXEntryActivity 转来，微博的回应直接到 onNewIntent。
 */
class TCShareActivity : Activity(), IShareablePage, IWeiboHandler.Response {
    companion object {
        /** appName：微信好友 */
        const val WECHAT = "wechat"
        /** appName：微信朋友圈 */
        const val WECHAT_TIMELINE = "wechat_timeline"
        /** appName：新浪微博 */
        const val WEIBO = "weibo"

        private const val APP_NAME = "appName"
        private const val TITLE = "title"
        private const val DESC = "desc"
        private const val OPEN_URL = "openUrl"
        private const val IMAGE_URL = "imageUrl"

        fun launchShare(activity: Activity, requestCode: Int, appName: String, title: String, desc: String,
                        openUrl: String, imageUrl: String) {
            Intent(activity, TCShareActivity::class.java)
                    .putExtra(APP_NAME, appName).putExtra(TITLE, title).putExtra(DESC, desc)
                    .putExtra(OPEN_URL, openUrl).putExtra(IMAGE_URL, imageUrl)
                    .let { activity.startActivityForResult(it, requestCode) }
        }

        fun agentFor(activity: Activity, appName: String?): ShareAgent? = when (appName) {
            WECHAT -> WxSessionShareAgent(activity)
            WECHAT_TIMELINE -> WxTimelineShareAgent(activity)
            WEIBO -> WeiboShareAgent(activity)
            else -> null
        }
    }

    private var agent: ShareAgent? = null
    private lateinit var loading: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loading = ProgressBar(this).apply { visibility = View.GONE }
        setContentView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val agent = agentFor(this, intent.getStringExtra(APP_NAME))
        if (agent == null) {
            setResult(-100, Intent().putExtra(errorMsgKey, "unsupported"))
            finish()
            return
        }
        this.agent = agent
        if (savedInstanceState == null) {
            intent.run {
                agent.share(ShareData(getStringExtra(TITLE) ?: "", getStringExtra(DESC) ?: "",
                        getStringExtra(OPEN_URL) ?: "", getStringExtra(IMAGE_URL) ?: ""))
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (agent is WeiboShareAgent) {
            SnsApi.getWeiboShareApi(this).handleWeiboResponse(intent, this)
        } else {
            val resp = SendMessageToWX.Resp(intent.extras ?: return)
            finishWith(resp.errCode == BaseResp.ErrCode.ERR_OK, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL, resp.errStr)
        }
    }

    override fun onResponse(resp: BaseResponse) =
            finishWith(resp.errCode == BaseResponse.ERR_OK, resp.errCode == BaseResponse.ERR_CANCEL, resp.errMsg)

    private fun finishWith(ok: Boolean, cancelled: Boolean, errorMsg: String?) {
        agent?.run {
            when {
                ok -> finishWithOk()
                cancelled -> finishCancelled()
                else -> finishWithError(errorMsg)
            }
        }
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }
}
