/*
 * Package names for which isInVestWhitelist returns true. JvmName exposes the list to Java as
 * ShadowVestStateHelperKt.
 */
@file:JvmName("ShadowVestStateHelperKt")

package com.qihoo.qihooloannavigation.appScope

val whitelist = listOf(
    "com.qihoo.billkeeper"
)
