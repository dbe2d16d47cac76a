/*
 * Checks a remote service for an app upgrade, downloads the APK, verifies it and launches the
 * system installer. fetchUpgradeModel queries the resource service on the IO scheduler and turns
 * its "data" map into an ApkUpgradeModel. downloadApk saves to one fixed path, reports progress on
 * the main thread, and rejects files whose signatures differ from the installed app's.
 * getDownloadedApk reuses that same file when its version and signature match, so a finished
 * download need not be fetched again. installApk opens the file with a FileProvider URI on Android
 * N and later, and with a file URI before that.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.support.v4.content.FileProvider

import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.network.download.DownloadHelper
import com.qihoo.qihooloannavigation.network.download.DownloadListener
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.utils.FileUtils
import com.qihoo.qihooloannavigation.utils.MetaDataHelper
import com.qihoo.qihooloannavigation.utils.ProgressListener
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

@MiaojieCoreAppScope
class ApkDownloadHelperImpl @Inject constructor() : ApkDownloadHelper {

  @Inject lateinit var envManager: EnvManager
  @Inject lateinit var context: Context
  @Inject lateinit var permissionHelper: IPermissionHelper

  /**
   * Rebuilt on each access as the fixed name "miaojie.apk" under the "download" subdirectory, so
   * each download overwrites the last one and getDownloadedApk checks that same file.
   */
  private val apkFilePath: String
    get() {
      val dir = FileUtils.getSubDir(context, "download")
      return StringBuilder().append(dir).append(File.separator).append("miaojie.apk").toString()
    }

  override fun fetchUpgradeModel(): Observable<ApkUpgradeModel> {
    return envManager.resourceService.checkAppUpgrade(envManager.configs.appId,
            envManager.configs.channel,
            envManager.configs.sdkVersion,
            context.packageName
    ).subscribeOn(Schedulers.io())
            .map {
              // The four constructor arguments come from the "data" map in this order: force flag,
              // download URL, version, description.
              with(MoshiHelper.getMap(it, "data")) {
                ApkUpgradeModel(get("force_upgrade"), get("download_url"), get("version"), get("upgrade_desc"))
              }
            }
  }

  override fun downloadApk(url: String, listener: ProgressListener): Observable<File> {
    return DownloadHelper
            .create(object : DownloadListener {
              override fun onProgress(downloaded: Long, total: Long) {
                // A total of -1 means the length is unknown and is passed on as -1; otherwise the
                // percentage is truncated, e.g. 512 of 2048 bytes gives 25.
                val progress = if (total == -1L) -1 else (downloaded * 1.0 / (total * 1.0) * 100).toInt()
                // An empty Completable subscribed on the main thread makes the listener run there;
                // its errors are swallowed.
                Completable.create { it.onComplete() }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe({ listener.onProgress(progress) }, {})
              }
            }).download(url, apkFilePath)
            .map { file ->
              if (!hasSameSignatureAsApp(file.path)) {
                // Removing the rejected file keeps getDownloadedApk from offering it later, and
                // the throw reaches subscribers as onError.
                file.delete()
                throw SecurityException("Downloaded APK is not signed like the installed application")
              }
              file
            }
  }

  @Suppress("DEPRECATION")
  private fun hasSameSignatureAsApp(apk: String): Boolean {
    val pm = context.packageManager
    // False when the archive can't be parsed, its package name differs, either signature array is
    // null or the archive has none; otherwise the signature sets are compared as strings, ignoring
    // order and duplicates.
    val archive = pm.getPackageArchiveInfo(apk, PackageManager.GET_SIGNATURES) ?: return false
    if (archive.packageName != context.packageName) return false
    val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
    val archiveSigs = archive.signatures ?: return false
    val installedSigs = installed.signatures ?: return false
    if (archiveSigs.isEmpty()) return false
    return archiveSigs.map { it.toCharsString() }.toSet() == installedSigs.map { it.toCharsString() }.toSet()
  }

  override fun getDownloadedApk(version: String): File? {
    var downloadFile: File? = null
    val apk = apkFilePath
    val file = File(apk)
    if (file.exists()) {
      val info = context.packageManager.getPackageArchiveInfo(apk, PackageManager.GET_ACTIVITIES)
      if (info != null) {
        // The version name must match exactly and the signature must match, or null is returned
        // even though the file exists.
        if (info.versionName == version && hasSameSignatureAsApp(apk)) {
          downloadFile = file
        }
      }
    }

    return downloadFile
  }

  override fun installApk(apk: File) {
    val intent = Intent(Intent.ACTION_VIEW)
      when {
      // On O and later the installer starts only inside the permission success callback; onFailure
      // does nothing, so a denial opens no installer.
      SDK_INT >= Build.VERSION_CODES.O -> {
        permissionHelper.ensurePermissionsAndDo(object : Callback<List<String>> {
          override fun onSuccess(res: List<String>) {
            val apkUri = FileProvider.getUriForFile(context, MetaDataHelper.getMetaData
            (context,MiaojieConst.fileProviderAuthorityKey, ""), apk)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            context.startActivity(intent)
          }

          override fun onFailure(t: List<String>?) {
          }
        }, Manifest.permission.REQUEST_INSTALL_PACKAGES)
        // the install activity is started from the permission callback
        return
      }
      SDK_INT >= Build.VERSION_CODES.N -> {
        // From N on, file URIs may not be shared with other apps, so a content URI is built with
        // the authority read from metadata (empty default) and read access is granted.
        val apkUri = FileProvider.getUriForFile(context, MetaDataHelper.getMetaData
        (context,MiaojieConst.fileProviderAuthorityKey, ""), apk)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
      }
      else -> {
        // Before N the plain file URI is enough.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
    }
    context.startActivity(intent)
  }
}
