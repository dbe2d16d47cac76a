package com.qihoo.qihooloannavigation.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import javax.inject.Inject

@MiaojieCoreAppScope
class DeviceInfoHelperImpl @Inject constructor() : DeviceInfoHelper {
    @Inject
    lateinit var application: Application

    @SuppressLint("MissingPermission", "HardwareIds")
    override fun getDeviceId(): String {
        val imei = try {
            (application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.deviceId
        } catch (e: SecurityException) {
            null
        }
        if (!imei.isNullOrBlank()) return imei
        return Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
