/*
 * A result that carries the still-missing permissions, passed to the pending callback's onFailure.
 */
package com.qihoo.qihooloannavigation.permissions

/**
 * 权限处理失败
 *
 * @param missingPermissions 缺失的权限
 */
class PermissionResultFail(missingPermissions:List<String>): PermissionResult {
    val missingPermissions = missingPermissions
}
