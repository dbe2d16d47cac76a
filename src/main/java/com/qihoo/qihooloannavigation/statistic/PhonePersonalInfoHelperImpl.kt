package com.qihoo.qihooloannavigation.statistic

import android.content.Context
import android.provider.ContactsContract
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import javax.inject.Inject

@MiaojieCoreAppScope
class PhonePersonalInfoHelperImpl @Inject constructor() : PhonePersonalInfoHelper {
    @Inject
    lateinit var context: Context

    private val noise = Regex("[\\p{Cntrl}\\p{So}\\p{Cs}]")

    override fun cleanContactName(contactId: String, displayName: String): String {
        val name = displayName.replace(noise, "").trim()
        if (name.isNotEmpty() || contactId.isBlank()) return name
        return context.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts.DISPLAY_NAME),
                "${ContactsContract.Contacts._ID} = ?", arrayOf(contactId), null)?.use {
            if (it.moveToFirst()) (it.getString(0) ?: "").replace(noise, "").trim() else ""
        } ?: ""
    }
}
