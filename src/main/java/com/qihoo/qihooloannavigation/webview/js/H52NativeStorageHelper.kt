package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface H52NativeStorageHelper {

    fun getStorage(webInterface: MiaojieWebInterface, paramsJsCallNative: String)

    fun setStorage(webInterface: MiaojieWebInterface, paramsJsCallNative: String)

    fun removeStorage(webInterface: MiaojieWebInterface, paramsJsCallNative: String)

    fun removeStorageAll(webInterface: MiaojieWebInterface, paramsJsCallNative: String)
}
