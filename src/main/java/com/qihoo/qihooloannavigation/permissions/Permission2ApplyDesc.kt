/*
 * Pairs Android manifest permission strings with short Chinese phrases that describe what each
 * permission allows.
 */
package com.qihoo.qihooloannavigation.permissions

import android.Manifest

internal enum class Permission2ApplyDesc(val permission: String, val applyDesc: String) {
    Camera(Manifest.permission.CAMERA, "使用你的相机"),
    Position(Manifest.permission.ACCESS_FINE_LOCATION, "访问位置信息"),
    /**
     * Shares its phrase with Position, so fine and coarse location give the same text.
     */
    CoarsePosition(Manifest.permission.ACCESS_COARSE_LOCATION, "访问位置信息"),
    ReadContacts(Manifest.permission.READ_CONTACTS, "读取通信录"),
    ReadCallLog(Manifest.permission.READ_CALL_LOG, "读取通话记录"),
    ReadPhoneState(Manifest.permission.READ_PHONE_STATE, "读取手机状态"),
    UseBluetooth(Manifest.permission.BLUETOOTH, "使用蓝牙"),
    NetworkState(Manifest.permission.ACCESS_NETWORK_STATE, "读取网络状态"),
    WriteExternalStorage(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存取文件"),
    InstallApp(Manifest.permission.REQUEST_INSTALL_PACKAGES, "安装应用"),
    /**
     * Holds a plain placeholder string instead of a manifest constant, paired with a generic
     * phrase.
     */
    Unknown("unknow", "使用必要的权限")
}
