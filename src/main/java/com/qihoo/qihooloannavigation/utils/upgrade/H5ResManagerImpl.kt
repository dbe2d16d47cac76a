/*
 * Manages the installed H5 web bundle: it asks the resource service for upgrade info, downloads
 * the zip into an external cache folder, unzips it (or the zip bundled in assets) into the web
 * root, and records the installed version. The returned Observables chain: upgrade info feeds
 * downloadH5Res, whose version and file feed unzipH5Res. installZipH5 is the shared
 * unzip-and-record step. Paths and version state live in the injected LocalH5StorageHelper. The
 * injected fields must be set before any method runs, because every call reads them.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

import android.content.Context
import android.net.Uri

import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.network.download.DownloadHelper
import com.qihoo.qihooloannavigation.network.download.DownloadListener
import com.qihoo.qihooloannavigation.utils.FileUtils
import com.qihoo.qihooloannavigation.utils.ProgressListener
import com.qihoo.qihooloannavigation.utils.ZipHelper
import com.qihoo.tcutils.MoshiHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

import javax.inject.Inject

@MiaojieCoreAppScope
class H5ResManagerImpl @Inject constructor() : H5ResManager {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var localH5StorageHelper: LocalH5StorageHelper

    /**
     * Resolved on first use, so context must already be injected; the value is the external
     * download cache plus /h5Resource and stays fixed afterwards.
     */
    private val h5DownloadCachePath by lazy {
        FileUtils.getExternalCacheDir(context, "download") +
                File.separator + "h5Resource"
    }

    // 解压H5，必须在线程中执行
    private fun installZipH5(h5Resource: InputStream, currentVersion: String):
            Observable<Boolean> {
        // Unzip runs before the version is saved, so a failed extraction errors the stream and
        // leaves the stored version unchanged; with no subscribeOn, the work runs on whichever
        // thread subscribes.
        return Observable.just(h5Resource)
                .doOnNext { inputStream ->
                    ZipHelper.uncompressToDirectory(inputStream, localH5StorageHelper.webRoot())
                }
                .doOnNext { saveH5Version(currentVersion) }
                .map { true }
    }

    // 获取H5升级信息
    private fun requestH5UpgradeInfo(version: String)
            : Observable<H5UpgradeInfo> {

        // The version is sent along with the product, channel, device, user and package
        // identifiers; the reply's data.download_url and data.version become the H5UpgradeInfo,
        // which isUpgradeEnable rejects if either is empty.
        return envManager.resourceService.checkH5Upgrade(
                envManager.configs.productId(),
                version,
                envManager.configs.channel,
                envManager.configs.deviceId,
                envManager.configs.userId(),
                context.packageName)
                .subscribeOn(Schedulers.io())
                .flatMap { jsonText ->
                    val downloadUrl = MoshiHelper.getString(jsonText, "", "data", "download_url")
                    val h5Version = MoshiHelper.getString(jsonText, "", "data", "version")
                    Observable.just(H5UpgradeInfo(downloadUrl, h5Version))
                }
    }

    // 保存H5版本号
    private fun saveH5Version(version: String) {
        // Written to both the local helper (cache plus preferences) and the env configs, so both
        // report the same version.
        localH5StorageHelper.saveVersion(version)
        envManager.configs.setH5Version(version)
    }

    override fun fetchH5UpgradeInfo(): Observable<H5UpgradeInfo> {
        // Sends "-1", the value currentLocalVersion falls back to when no version was ever saved,
        // instead of the stored version.
        return requestH5UpgradeInfo("-1")
    }

    override fun getLocalH5UpgradeInfo(): Observable<H5UpgradeInfo> {
        val currentH5Version = localH5StorageHelper.currentLocalVersion()
        return requestH5UpgradeInfo(currentH5Version)
    }

    // 下载H5 zip包，后台线程执行，且不需要解压
    override fun downloadH5Res(h5UpgradeInfo: H5UpgradeInfo,
                               listener: ProgressListener?): Observable<Pair<String, File>> {
        val downloadUrl = h5UpgradeInfo.downloadUrl
        val version = h5UpgradeInfo.version
        // Throws while the stream is being built, before anyone subscribes, so callers get a
        // thrown exception rather than an onError event.
        if (downloadUrl.isNullOrEmpty() || version.isNullOrEmpty()) {
            throw IllegalStateException("cannot download h5 with " +
                    "invalid H5UpgradeInfo!")
        }

        return Observable.just(downloadUrl)
                .subscribeOn(Schedulers.io())
                .flatMap { url ->
                    DownloadHelper.create(object: DownloadListener{
                        override fun onProgress(currentLength: Long, totalLength: Long) {
                            // Integer percent: 512 of 2048 bytes gives 25, and an unknown total of
                            // -1 is passed on as -1.
                            val progress = if (totalLength == -1L) -1 else
                                (currentLength * 1.0 / totalLength * 100).toInt()
                            listener?.onProgress(progress)
                        }
                    }).download(url, h5DownloadCachePath)
                }
                .map { h5File -> version to h5File }
    }

    override fun unzipH5Res(zipH5: File, version: String): Observable<Boolean> {
        // The stream is opened eagerly, so a missing file throws here rather than through the
        // Observable.
        return installZipH5(FileInputStream(zipH5), version)
    }

    // 清理H5缓存
    override fun clearH5Cache(version: String) {
        // Only overwrites the version saved by the local helper; unlike saveH5Version, it leaves
        // env configs untouched.
        localH5StorageHelper.saveVersion(version)
    }

    // H5解压根目录
    override fun getH5RootDir(): String {
        return localH5StorageHelper.webRoot()
    }

    override fun getH5Version(): String {
        return localH5StorageHelper.assetH5Version()
    }

    override fun checkH5Upgrade(): Observable<Boolean> {
        // Installs the zip bundled in assets and records the asset version as current; the asset
        // is opened immediately, so a missing asset throws here.
        val assetIs = context.assets.open(localH5StorageHelper.assetH5Path())
        return installZipH5(assetIs, localH5StorageHelper.assetH5Version())
    }


    override fun isH5ResExists(version: String): Boolean {
        return try {
            // Numeric comparison with the saved version: "20" against "10" is true, and against
            // the "-1" default any non-negative number is true; a non-numeric value makes toLong
            // throw and yields false.
            version.toLong() > currentLocalVersion().toLong()
        } catch (e: Exception) {
            false
        }
    }


    override fun getH5ResPath(url: String): String {
        val uri = Uri.parse(url)
        val scheme = uri.scheme

        return if (scheme.isNullOrBlank()) {
            "file://${localH5StorageHelper.webRoot()}/$url"
        } else {
            url
        }
    }


    /**
     * Not part of H5ResManager; isH5ResExists compares against this value.
     */
    fun currentLocalVersion(): String {
        return localH5StorageHelper.currentLocalVersion()
    }

}
