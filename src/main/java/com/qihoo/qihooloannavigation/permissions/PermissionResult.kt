package com.qihoo.qihooloannavigation.permissions

/**
 * 权限处理请求的结果
 *
 */
interface PermissionResult
