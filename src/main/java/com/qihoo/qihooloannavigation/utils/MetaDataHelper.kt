package com.qihoo.qihooloannavigation.utils

import android.content.Context
import android.content.pm.PackageManager

object MetaDataHelper {
    /** A string from the application's manifest meta-data. */
    fun getMetaData(context: Context, key: String, defaultValue: String): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(key)?.toString() ?: defaultValue
    }
}
