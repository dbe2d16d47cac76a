package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface FetchInfoLogsJsHelper {

    fun fetchInfoLogs(webInterface: MiaojieWebInterface, paramsJsCallNative: String)
}
