package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import android.provider.CallLog
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs
import javax.inject.Inject

/**
 * 读取通话记录 {name, phone, type, date, duration} 回传给 H5
 */
@MiaojieCoreAppScope
class FetchInfoLogsJsHelperImpl @Inject constructor() : FetchInfoLogsJsHelper {

    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var personalInfoHelper: PhonePersonalInfoHelper

    override fun fetchInfoLogs(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        val callback = MoshiHelper.getString(paramsJsCallNative, "", "callback")
        if (envManager.configs.skipPermissionCheck()) {
            sendCallLogs(webInterface, callback)
            return
        }
        permissionHelper.ensurePermissionsAndDo(object : Callback<List<String>> {
            override fun onSuccess(result: List<String>) {
                sendCallLogs(webInterface, callback)
            }

            override fun onFailure(error: List<String>?) {
                webInterface.callJs(callback, ParamNativeCallJs.buildFailure {
                    msg("PERMISSION_DENIED")
                })
            }
        }, Manifest.permission.READ_CALL_LOG)
    }

    private fun sendCallLogs(webInterface: MiaojieWebInterface, callback: String) {
        val logs = ArrayList<Map<String, String>>()
        val cursor = webInterface.activity.contentResolver.query(CallLog.Calls.CONTENT_URI,
                arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE,
                        CallLog.Calls.DATE, CallLog.Calls.DURATION),
                null, null, CallLog.Calls.DEFAULT_SORT_ORDER)
        cursor?.use {
            while (it.moveToNext()) {
                logs.add(mapOf("phone" to (it.getString(0) ?: ""), "name" to (it.getString(1) ?: ""),
                        "type" to it.getInt(2).toString(), "date" to it.getLong(3).toString(),
                        "duration" to it.getLong(4).toString()))
            }
        }
        webInterface.callJs(callback, ParamNativeCallJs.buildSuccess {
            field("logs", logs)
        })
    }
}
