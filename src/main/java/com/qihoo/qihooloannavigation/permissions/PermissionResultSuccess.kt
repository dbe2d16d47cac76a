/*
 * A result that carries the requested permissions, passed to the pending callback's onSuccess.
 */
package com.qihoo.qihooloannavigation.permissions

/**
 * 权限处理成功
 *
 * @param requestPermissions 请求的权限
 */
class PermissionResultSuccess(requestPermissions:List<String>): PermissionResult {
    val requestPermissions = requestPermissions
}
