package com.qihoo.qihooloannavigation.statistic

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface PhonePersonalInfoHelper {
    /** The contact's name without control characters and symbols; the stored display name when that leaves nothing. */
    fun cleanContactName(contactId: String, displayName: String): String
}
