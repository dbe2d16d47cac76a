package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.CommonWebInterface
import io.reactivex.disposables.Disposable

/**
 * H5 通过原生发起网络请求（JS 方法 request）
 */
interface H5RequestDelegate {

    fun request(webInterface: CommonWebInterface, paramsJsCallNative: String): Disposable
}
