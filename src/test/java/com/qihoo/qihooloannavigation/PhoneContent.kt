package com.qihoo.qihooloannavigation

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract

/**
 * Stand-in for the phone's contacts and call-log providers, for the start command: it holds what the steps add
 * (`contact`, `call`) and answers the app's queries of phones, a picked phone entry, contacts and calls.
 */
class PhoneContent : ContentProvider() {
    private val phones = ArrayList<Map<String, Any>>()
    private val calls = ArrayList<Map<String, Any>>()

    fun addContact(name: String, number: String) {
        val id = phones.size + 1L
        phones += mapOf("_id" to id, ContactsContract.Data.CONTACT_ID to id, ContactsContract.Contacts.DISPLAY_NAME to name,
                ContactsContract.CommonDataKinds.Phone.NUMBER to number)
    }

    fun addCall(number: String, name: String, type: Int, duration: Long) {
        calls.add(0, mapOf("_id" to calls.size + 1L, CallLog.Calls.NUMBER to number, CallLog.Calls.CACHED_NAME to name,
                CallLog.Calls.TYPE to type, CallLog.Calls.DATE to System.currentTimeMillis(), CallLog.Calls.DURATION to duration))
    }

    /** Contacts' tables name a row by its last segment (`data/5`, `contacts/5`); the call log answers newest first. */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val rows = if (uri.authority == CallLog.AUTHORITY) calls else phones
        val id = uri.lastPathSegment?.toLongOrNull()
        val cursor = MatrixCursor(projection ?: rows.firstOrNull()?.keys?.toTypedArray() ?: arrayOf("_id"))
        rows.filter { id == null || it["_id"] == id }.forEach { row -> cursor.addRow(cursor.columnNames.map { row[it] }) }
        return cursor
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
