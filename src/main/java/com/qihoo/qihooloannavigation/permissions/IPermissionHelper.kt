/*
 * Declares how callers check a set of permission strings and receive a Callback that takes a
 * List<String>, either checking first (optionally guiding the user to system settings) or
 * requesting straight away. Results of a manual request are passed back through
 * onManualRequestResult, and resetProcessor re-initializes the processor between flows.
 */
package com.qihoo.qihooloannavigation.permissions

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.tcutils.Callback

/**
 * Annotated with the app's DI scope, so bindings of this interface follow that scope.
 */
@MiaojieCoreAppScope
interface IPermissionHelper {
    /**
     * 检测权限，并保证后续的callback一个被invoke。
     */
    fun ensurePermissionsAndDo(callback: Callback<in List<String>>, vararg permissions: String)

    /**
     * 检测权限，并保证后续的callback一个被invoke。
     *
     * @param isNeedGuide2Setup 是否需要导航到系统设置页面进行权限设置
     * @param callback 权限检测结果的回调，如果权限检测已缺失的权限，那么会进行导航提示缺失的权限是什么
     * @param permissions 需要检测的权限们
     */
    fun ensurePermissionsAndDo(isNeedGuide2Setup: Boolean, callback: Callback<in List<String>>, vararg permissions: String)

    /**
     * 不检测权限，直接请求权限。
     * 适用于有提供请求权限的引导功能页面，需要直接跳到权限请求页面
     *
     * @param callback 权限检测结果的回调，如果权限检测已缺失的权限，那么会进行导航提示缺失的权限是什么
     * @param permissions 需要检测的权限们
     */
    fun forceGuide2SetupWithoutPermissionCheck(callback: Callback<in List<String>>, vararg permissions: String)

    /**
     * 回调手动请求权限的结果。注意，仅仅在手动请求后调用。被动请求时不会被调用
     */
    fun onManualRequestResult(result: PermissionResult)

    /**
     * 初始化Processer，以免一开始就申请了权限请求或者想要防止出现异常流停止继续处理流的问题。
     */
    fun resetProcessor()
}
