/*
 * Holds one permission request: its guide and force flags, the permission names and the callback
 * to answer.
 */
package com.qihoo.qihooloannavigation.permissions

import com.qihoo.tcutils.Callback

class PermissionRequest(
    val isNeedGuide2Setup: Boolean,

    val isForceGuide2SetupWithoutPermissionCheck: Boolean,

    val permissions: List<String>,

    val callback: Callback<in List<String>>
)
