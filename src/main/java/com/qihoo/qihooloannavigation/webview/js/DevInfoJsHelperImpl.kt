package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import android.app.Application
import android.os.Build
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.qihooloannavigation.utils.DeviceInfoHelper
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs
import javax.inject.Inject

/**
 * 设备与应用信息回传给 H5；先申请读取手机状态的权限，未获授权时告知 H5 失败
 */
@MiaojieCoreAppScope
class DevInfoJsHelperImpl @Inject constructor() : DevInfoJsHelper {

    @Inject
    lateinit var application: Application

    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var statisticLogger: IStatisticLogger

    @Inject
    lateinit var deviceInfoHelper: DeviceInfoHelper

    @Inject
    lateinit var channelMarker: IChannelMarker

    override fun handleDevInfo(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        val callback = MoshiHelper.getString(paramsJsCallNative, "", "callback")
        permissionHelper.ensurePermissionsAndDo(object : Callback<List<String>> {
            override fun onSuccess(result: List<String>) {
                webInterface.callJs(callback, buildDevInfo())
            }

            override fun onFailure(error: List<String>?) {
                webInterface.callJs(callback, ParamNativeCallJs.buildFailure {
                    msg("PERMISSION_DENIED")
                })
            }
        }, Manifest.permission.READ_PHONE_STATE)
    }

    private fun buildDevInfo(): String {
        val configs = envManager.configs
        val channel = if (channelMarker is IEmptyMethod) configs.channel else channelMarker.getChannel()
        val m2 = if (statisticLogger is IEmptyMethod) "" else statisticLogger.getStatisticTag()
        val deviceId = deviceInfoHelper.getDeviceId()
        return ParamNativeCallJs.buildSuccess {
            field("deviceId", deviceId)
            field("channel", channel)
            field("m2", m2)
            field("appName", configs.appName)
            field("appVersion", configs.appVersion)
            field("sdkVersion", configs.sdkVersion)
            field("packageName", application.packageName)
            field("brand", Build.BRAND ?: "")
            field("model", Build.MODEL ?: "")
            field("osVersion", Build.VERSION.RELEASE ?: "")
        }
    }
}
