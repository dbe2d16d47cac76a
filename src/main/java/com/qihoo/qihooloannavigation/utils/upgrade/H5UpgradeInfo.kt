/*
 * Holds the download URL and version parsed from an upgrade reply; upgrading requires both to be
 * non-empty.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

import com.qihoo.tcutils.Data

data class H5UpgradeInfo(val downloadUrl: String?, val version: String?) : Data {
    fun isUpgradeEnable(): Boolean {
        return !downloadUrl.isNullOrEmpty() && !version.isNullOrEmpty()
    }
}
