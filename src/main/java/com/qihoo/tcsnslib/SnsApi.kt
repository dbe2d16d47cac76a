package com.qihoo.tcsnslib

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.sina.weibo.sdk.api.share.WeiboShareAPI
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信、微博的 SDK 入口；微信 app id 取自 manifest 的 meta-data
 */
object SnsApi {
    const val WX_APP_ID = "com.qihoo.tcsnslib.WX_APP_ID"

    private fun wxAppId(context: Context): String =
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData?.getString(WX_APP_ID) ?: ""

    fun getWxApi(context: Context): IWXAPI = wxAppId(context).let { appId ->
        WXAPIFactory.createWXAPI(context.applicationContext, appId, true).apply { registerApp(appId) }
    }

    fun getWeiboShareApi(activity: Activity): WeiboShareAPI = WeiboShareAPI(activity)
}
