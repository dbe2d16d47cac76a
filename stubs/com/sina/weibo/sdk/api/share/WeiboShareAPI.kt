// Stand-in for the Weibo SDK's share API (com.sina.weibo.sdk.api.share), which no registry serves.
// WeiboShareAPI records each request it is asked to send (WeiboShareAPI.sent) instead of opening the Weibo
// app. The Weibo app answers with an Intent to the sharing activity (onNewIntent) carrying a BaseResponse's
// extras (BaseResponse.toBundle); handleWeiboResponse reads them and calls the handler back.
package com.sina.weibo.sdk.api.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sina.weibo.sdk.api.WeiboMultiMessage

class SendMultiMessageToWeiboRequest {
    var transaction: String? = null
    var multiMessage: WeiboMultiMessage? = null
}

class BaseResponse(var errCode: Int, var errMsg: String?, var transaction: String?) {
    fun toBundle(bundle: Bundle) {
        bundle.putInt(ERR_CODE, errCode)
        bundle.putString(ERR_MSG, errMsg)
        bundle.putString(TRANSACTION, transaction)
    }

    companion object {
        const val ERR_OK = 0
        const val ERR_CANCEL = 1
        const val ERR_FAIL = 2
        const val ERR_CODE = "_weibo_resp_errcode"
        const val ERR_MSG = "_weibo_resp_errstr"
        const val TRANSACTION = "_weibo_transaction"
    }
}

interface IWeiboHandler {
    interface Response {
        fun onResponse(resp: BaseResponse)
    }
}

class WeiboShareAPI(val activity: Activity) {
    fun sendRequest(request: SendMultiMessageToWeiboRequest): Boolean {
        sent += request
        return true
    }

    fun handleWeiboResponse(intent: Intent, handler: IWeiboHandler.Response): Boolean {
        if (!intent.hasExtra(BaseResponse.ERR_CODE)) return false
        handler.onResponse(BaseResponse(intent.getIntExtra(BaseResponse.ERR_CODE, BaseResponse.ERR_FAIL),
                intent.getStringExtra(BaseResponse.ERR_MSG), intent.getStringExtra(BaseResponse.TRANSACTION)))
        return true
    }

    companion object {
        /** every request sent, oldest first */
        val sent = mutableListOf<SendMultiMessageToWeiboRequest>()
    }
}
