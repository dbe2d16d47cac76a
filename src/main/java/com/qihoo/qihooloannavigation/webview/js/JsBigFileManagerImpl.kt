/*
 * Writes a string to a new temp file in the bigFileCache folder under the H5 root, records its
 * path in BigFileStateDbHelper under a generated fileId with an expiry time, and returns that id
 * with a uri for the file. loadFile maps an id back to its File, and clearCache removes expired
 * files and then their rows. The file and database steps in the Observable chains run on the io
 * scheduler.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.content.Context
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.utils.FileUtils
import com.qihoo.qihooloannavigation.utils.MetaDataHelper
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.tcutils.CalculateHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

@MiaojieCoreAppScope
class JsBigFileManagerImpl @Inject constructor() : JsBigFileManager {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var dbHelper: BigFileStateDbHelper

    @Inject
    lateinit var h5ResManager: H5ResManager

    // Cache directory, created on first access
    private val dir by lazy {
        val path = h5ResManager.getH5RootDir() + "/bigFileCache"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        path
    }

    /**
     * createTempFile adds a random part to the name and creates the empty file, so two calls in
     * the same millisecond still get different paths.
     */
    private fun newFilePath() = File.createTempFile("BigFile_" + System.currentTimeMillis(), "", File(dir)).path

    private fun registerFile(file: File, validateTimestamp: Long): Observable<String> {
        return Observable.just(file).subscribeOn(Schedulers.io())
                .map {
                    val now = System.currentTimeMillis()
                    // The stored expiry is now + validateTimestamp, so validateTimestamp is a
                    // length of time in milliseconds: a value of 60000 expires the entry one
                    // minute after it is registered.
                    val fileId = CalculateHelper.md5(now.toString() + it.name)
                    val filePath = it.absolutePath
                    dbHelper.saveState(fileId, filePath, now + validateTimestamp)
                    fileId
                }
    }

    private fun generateFile(result: String): Observable<File> {
        // newFilePath() runs as soon as generateFile is called, on the caller's thread, so the
        // empty file exists before anyone subscribes; only the write runs on io.
        return Observable.just(newFilePath()).subscribeOn(Schedulers.io()).map { path ->
            FileUtils.writeString(path, result)
            File(path)
        }
    }

    override fun loadFile(fileId: String): Observable<File> =
            Observable.just(fileId).subscribeOn(Schedulers.io()).map {
                val filePath = dbHelper.getFilePath(it)
                File(filePath)
            }

    override fun loadFileChunk(string: String, validateTimestamp: Long): Observable<Pair<String, String>> =
            generateFile(string).flatMap { file ->
                registerFile(file, validateTimestamp).map { fileId ->
                    val fileUri = if (Build.VERSION.SDK_INT >= 24) {
                        val authority = MetaDataHelper.getMetaData(context, MiaojieConst.fileProviderAuthorityKey, "")
                        FileProvider.getUriForFile(context, authority, file)
                    } else {
                        Uri.fromFile(file)
                    }
                    Pair(fileId, fileUri.toString())
                }
            }

    override fun clearCache() {
        // The same timestamp is used for both calls, so the files deleted are the ones whose rows
        // are removed.
        val now = System.currentTimeMillis()
        dbHelper.getExpiredFiles(now).forEach {
            if (it.exists()) it.delete()
        }
        dbHelper.deleteExpired(now)
    }
}
