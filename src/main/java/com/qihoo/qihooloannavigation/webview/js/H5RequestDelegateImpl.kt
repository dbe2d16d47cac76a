package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.CommonWebInterface
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.debug.DebugHelper
import com.qihoo.qihooloannavigation.network.service.WebViewService
import com.qihoo.tcutils.MoshiHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * data: {url, method("GET"/"POST"), params{}, headers{}}；与 postBigDataFile 相同，
 * 成功时把服务端返回的原文交给 H5，失败时回传空串
 */
class H5RequestDelegateImpl @Inject constructor() : H5RequestDelegate {

    @Inject
    lateinit var webViewService: WebViewService

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var debugHelper: DebugHelper

    override fun request(webInterface: CommonWebInterface, paramsJsCallNative: String): Disposable {
        val callback = MoshiHelper.getString(paramsJsCallNative, "", "callback")
        val url = debugHelper.rewriteUrl(MoshiHelper.getString(paramsJsCallNative, "", "data", "url"))
        val method = MoshiHelper.getString(paramsJsCallNative, "GET", "data", "method")
        val params = MoshiHelper.getMap(paramsJsCallNative, "data", "params")
        val headers = MoshiHelper.getMap(paramsJsCallNative, "data", "headers")
        val request = if (method.equals("POST", true)) webViewService.post(url, params, headers)
        else webViewService.get(url, params, headers)
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ body -> webInterface.callJs(callback, body) }, { webInterface.callJs(callback, "") })
    }
}
