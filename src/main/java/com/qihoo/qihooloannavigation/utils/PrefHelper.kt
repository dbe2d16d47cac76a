package com.qihoo.qihooloannavigation.utils

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

const val DEFAULT_PREF_NAME = "com_qihoo_miaojie_pref_name_default"

/** String preferences, in the default file unless a file is named. */
@MiaojieCoreAppScope
interface PrefHelper {
    fun put(key: String, value: String, prefName: String = DEFAULT_PREF_NAME)
    fun get(key: String, defaultVal: String, prefName: String = DEFAULT_PREF_NAME): String
    fun remove(key: String, prefName: String = DEFAULT_PREF_NAME)
}
