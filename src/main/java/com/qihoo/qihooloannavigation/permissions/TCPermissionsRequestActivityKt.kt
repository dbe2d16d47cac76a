/*
 * Maps permission strings to their descriptions by looking each one up in Permission2ApplyDesc;
 * any unmatched permission reduces the whole result to the Unknown description.
 */
@file:JvmName("TCPermissionsRequestActivityKt")

package com.qihoo.qihooloannavigation.permissions

import java.util.LinkedList

/**
 * Scans all enum values, returning the first whose permission equals the input, else Unknown.
 */
private fun findApplyDesc(permission: String): Permission2ApplyDesc {
    Permission2ApplyDesc
            .values()
            .forEach {
                if (permission == it.permission) {
                    return it
                }
            }
    return Permission2ApplyDesc.Unknown
}

internal fun getPermissionDescriptions(permission: List<String>): List<String> {
    val addressList = LinkedList<Permission2ApplyDesc>()
    for (item in permission) {

        val desc = findApplyDesc(item)
        // One unmatched entry discards earlier matches, so [A, x, B] yields only Unknown's
        // description.
        if (desc == Permission2ApplyDesc.Unknown) {
            addressList.clear()
            addressList.add(Permission2ApplyDesc.Unknown)
            break
        } else {
            addressList.add(desc)
        }
    }

    // toSet drops duplicate descriptions but keeps first-seen order.
    val set = addressList
            .map { it.applyDesc }
            .toSet()
    val list = LinkedList<String>()
    list.addAll(set)
    // Empty input yields Unknown's description, never an empty list.
    if (list.isEmpty()) {
        list.add(Permission2ApplyDesc.Unknown.applyDesc)
    }
    return list
}
