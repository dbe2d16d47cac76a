package com.qihoo.qihooloannavigation.sdkInterface

/**
 * 分享 sdk 持有者
 */
interface SnsShareHolder : ILoanNaviHostMethodHolder {
    /**
     * 通用分享 sdk
     */
    fun shareAgent(): ISnsShareAgent
}
