package com.qihoo.qihooloannavigation.utils

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface AbTestHelper {
    /** The page the home shell opens. */
    fun getHomeUrl(): String

    fun initialize(abTestKey: String)
}
