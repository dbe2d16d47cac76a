package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs
import javax.inject.Inject

/**
 * H5 本地存储：data.key / data.value，存于 H5StorageDbHelper
 */
@MiaojieCoreAppScope
class H52NativeStorageHelperImpl @Inject constructor() : H52NativeStorageHelper {

    @Inject
    lateinit var dbHelper: H5StorageDbHelper

    private fun key(paramsJsCallNative: String) = MoshiHelper.getString(paramsJsCallNative, "", "data", "key")

    private fun callback(paramsJsCallNative: String) = MoshiHelper.getString(paramsJsCallNative, "", "callback")

    override fun getStorage(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        val key = key(paramsJsCallNative)
        val value = if (key.isEmpty()) null else dbHelper.get(key)
        val result = if (value == null) ParamNativeCallJs.buildFailure { }
        else ParamNativeCallJs.buildSuccess { field("value", value) }
        webInterface.callJs(callback(paramsJsCallNative), result)
    }

    override fun setStorage(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        val key = key(paramsJsCallNative)
        val result = if (key.isEmpty()) ParamNativeCallJs.buildFailure { }
        else {
            dbHelper.set(key, MoshiHelper.getString(paramsJsCallNative, "", "data", "value"))
            ParamNativeCallJs.buildSuccess { }
        }
        webInterface.callJs(callback(paramsJsCallNative), result)
    }

    override fun removeStorage(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        val key = key(paramsJsCallNative)
        val result = if (key.isEmpty()) ParamNativeCallJs.buildFailure { }
        else {
            dbHelper.remove(key)
            ParamNativeCallJs.buildSuccess { }
        }
        webInterface.callJs(callback(paramsJsCallNative), result)
    }

    override fun removeStorageAll(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        dbHelper.clear()
        webInterface.callJs(callback(paramsJsCallNative), ParamNativeCallJs.buildSuccess { })
    }
}
