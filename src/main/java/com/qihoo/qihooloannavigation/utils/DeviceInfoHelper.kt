package com.qihoo.qihooloannavigation.utils

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface DeviceInfoHelper {
    /** The device's id (IMEI, else ANDROID_ID); blank when none can be read. */
    fun getDeviceId(): String
}
