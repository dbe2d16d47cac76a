/*
 * Exposes the preferences file name and the key under which the current H5 version is stored.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

private const val PREF_NAME = "com_qihoo_miaojie_debug_pref_name_debug_configs"

fun prefName(): String {
    return PREF_NAME
}

private const val H5_VERSION_KEY = "pref_key_current_h5_version"

fun h5VersionKey(): String {
    return H5_VERSION_KEY
}
