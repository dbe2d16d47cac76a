package com.qihoo.qihooloannavigation.permissions

/**
 * 权限处理失败
 *
 * @param missiongPermissions 缺失的权限
 */
class PermissionResultFail(missiongPermissions:List<String>): PermissionResult {
    val missingPermissions = missiongPermissions
}
