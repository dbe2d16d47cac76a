/*
 * Resolves where H5 files live and tracks two versions: the one embedded in the bundled asset
 * zip's name and the last installed one, which is persisted in preferences. Each value is computed
 * on first request and cached in a field, so later calls skip asset listing and preference reads.
 * saveVersion updates the cache and preferences together, which keeps currentLocalVersion
 * consistent.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

import android.content.Context

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.utils.PrefHelper

import java.io.File
import java.io.IOException

import javax.inject.Inject

@MiaojieCoreAppScope
class LocalH5StorageHelperImpl @Inject constructor(): LocalH5StorageHelper {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var prefHelper: PrefHelper

    private var webRootDir: String? = null

    private var assetVersion: String? = null

    private var currentVersion: String? = null


    override fun webRoot(): String {
        if (webRootDir.isNullOrEmpty()) {
            // Built once as <filesDir>/h5ResourceHome/miaojie and reused on later calls.
            webRootDir = "${context.filesDir?.path}${File.separator}" +
                            "h5ResourceHome${File.separator}miaojie"
        }
        return webRootDir ?: throw AssertionError("_miaojieWebRoot is set to null by another thread!")
    }


    override fun saveVersion(version: String) {
        // The cache is set before persisting, so readers in this process see the new value at
        // once.
        currentVersion = version
        prefHelper.put(h5VersionKey(), version, prefName())
    }

    @Throws(IOException::class)
    override fun assetH5Path(): String {
        // Picks the first file in miaojie_local_resource whose name contains the _h5_..._<14
        // digits>.zip pattern; first throws NoSuchElementException when none matches.
        val fileName = context.assets.list("miaojie_local_resource")
                .first { it.contains(Regex("(.+)_h5_(.+)_\\d{14}.zip")) }
        return "miaojie_local_resource${File.separator}$fileName"
    }

    override fun assetH5Version(): String {
        if (assetVersion.isNullOrEmpty()) {
            val assetsH5ZipFileName = context.assets.list("miaojie_local_resource")
                    .first { fileName -> fileName.contains(Regex("(.+)_h5_(.+)_\\d{14}.zip")) }
            // Takes the first run of 14 digits anywhere in the name, so
            // "app_h5_web_12345678901234.zip" yields "12345678901234"; group 0 is the whole match,
            // which is why firstOrNull is used.
            val version = Regex("\\d{14}").find(assetsH5ZipFileName)
            assetVersion = version?.groups?.firstOrNull()?.value ?: "-1"
        }
        return assetVersion ?: throw AssertionError("_assetH5Version is set to null by another thread!")

    }

    override fun currentLocalVersion(): String {
        if (currentVersion == null) {
            // Preferences are read only while the cache is null, defaulting to "-1" when nothing
            // was saved; saveVersion fills the cache, so later calls skip this read.
            currentVersion = prefHelper.get(h5VersionKey(), "-1", prefName())
        }
        return currentVersion
                ?: throw AssertionError("_currentLocalH5Version is set to null by another thread!")

    }
}
