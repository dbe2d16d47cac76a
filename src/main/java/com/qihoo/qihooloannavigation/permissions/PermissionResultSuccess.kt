package com.qihoo.qihooloannavigation.permissions

/**
 * 权限处理成功
 *
 * @param requestPermissons 请求的权限
 */
class PermissionResultSuccess(requestPermissons:List<String>): PermissionResult {
    val requestPermissions = requestPermissons
}
