/*
 * Holds upgrade data and derives two checks from its fields.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

import com.qihoo.tcutils.Data

data class ApkUpgradeModel(private val force_upgrade: String?, val download_url: String?,
                           val version: String?, val upgrade_desc: String?) : Data {
    fun isForceUpgrade(): Boolean {
        // Only the exact string "1" counts. Null or "true" yields false.
        return force_upgrade == "1"
    }

    fun isUpgradeEnable(): Boolean {
        // All three fields must be non-null and non-empty.
        return !download_url.isNullOrEmpty() && !version.isNullOrEmpty() && !upgrade_desc.isNullOrEmpty()
    }
}
