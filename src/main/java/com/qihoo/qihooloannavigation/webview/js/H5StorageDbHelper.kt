package com.qihoo.qihooloannavigation.webview.js

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import javax.inject.Inject

/**
 * H5 的本地键值存储（JS 方法 getStorage / setStorage / removeStorage / removeStorageAll）
 */
class H5StorageDbHelper @Inject constructor(context: Context) :
    SQLiteOpenHelper(context, "H5StorageDb.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL("CREATE TABLE storage (key TEXT PRIMARY KEY, value TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    // 不存在时返回 null
    fun get(key: String): String? {
        val rawQuery = readableDatabase.rawQuery("SELECT value FROM storage WHERE key = ?", arrayOf(key))
        val value = if (rawQuery.moveToFirst()) rawQuery.getString(0) else null
        rawQuery.close()
        return value
    }

    fun set(key: String, value: String) {
        writableDatabase.execSQL("INSERT OR REPLACE INTO storage(key, value) VALUES(?, ?)", arrayOf(key, value))
    }

    fun remove(key: String) {
        writableDatabase.execSQL("DELETE FROM storage WHERE key = ?", arrayOf(key))
    }

    fun clear() {
        writableDatabase.execSQL("DELETE FROM storage")
    }
}
