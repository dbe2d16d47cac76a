/*
 * Keeps an SQLite table that maps each file id to a stored file path and an expiry time. saveState
 * inserts or overwrites rows by fileId, and getFilePath looks up a single path. getExpiredFiles
 * and deleteExpired take the same cutoff, so expired paths must be listed before the rows are
 * deleted, because deleting first leaves nothing to list.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import java.io.File
import java.util.LinkedList
import javax.inject.Inject

@MiaojieCoreAppScope
class BigFileStateDbHelper @Inject constructor(context: Context) :
    SQLiteOpenHelper(context, "BigFileStateDb.db", null, 1) {

    // 建表
    override fun onCreate(db: SQLiteDatabase?) {
        // fileId is the primary key, which lets INSERT OR REPLACE in saveState overwrite an
        // existing row instead of failing.
        db?.execSQL("CREATE TABLE state (fileId TEXT PRIMARY KEY, filePath TEXT, deadTime INTEGER)")
    }

    /**
     * The schema is at version 1, and no migration steps are defined.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    // 查询数据

    fun getFilePath(fileId: String): String {
        val rawQuery =
            readableDatabase.rawQuery("SELECT filePath FROM state WHERE fileId = ?", arrayOf(fileId))
        var path = ""
        // An unknown fileId yields "", so callers must treat an empty string as "not found".
        if (rawQuery.count == 0) {
            path = ""
        } else {
            rawQuery.moveToFirst()
            path = rawQuery.getString(rawQuery.getColumnIndexOrThrow("filePath"))
        }
        rawQuery.close()
        return path
    }

    // 过期删除部分
    fun getExpiredFiles(timeStamp: Long): List<File> {
        val rawQuery = readableDatabase.rawQuery(
            "SELECT filePath FROM state WHERE deadTime < ?",
            arrayOf(timeStamp.toString())
        )
        // The comparison is strict: with a cutoff of 1000, a row whose deadTime is 1000 is not
        // returned.
        val expiredFileList = if (rawQuery.count <= 0) emptyList()
        else {
            val fileList = LinkedList<File>()
            while (rawQuery.moveToNext()) {
                val path = rawQuery.getString(rawQuery.getColumnIndexOrThrow("filePath"))
                fileList.add(File(path))
            }
            fileList
        }
        rawQuery.close()
        return expiredFileList
    }

    // 增加数据
    fun saveState(fileId: String, filePath: String, deadTime: Long) {
        // Replaces any existing row with the same fileId, so the latest path and deadTime win.
        readableDatabase.execSQL(
            "INSERT OR REPLACE INTO state(fileId, filePath, deadTime) VALUES(? ,?, ?)",
            arrayOf(
                fileId,
                filePath,
                deadTime
            )
        )
    }

    // 删除过期数据
    fun deleteExpired(timeStamp: Long) {
        // Uses the same strict less-than as getExpiredFiles, so the rows removed match the files
        // that method listed.
        readableDatabase.execSQL("DELETE FROM state WHERE deadTime < ?", arrayOf(timeStamp))
    }

}
