/*
 * Declares the upgrade steps: fetch an upgrade model, download an APK with progress, look up a
 * downloaded APK by version, and install one.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.utils.ProgressListener

import io.reactivex.Observable

import java.io.File

/**
 * Apk下载工具
 */
@MiaojieCoreAppScope
interface ApkDownloadHelper {
  fun fetchUpgradeModel(): Observable<ApkUpgradeModel>
  fun downloadApk(url: String, listener: ProgressListener): Observable<File>
  fun getDownloadedApk(version: String): File?
  fun installApk(apk: File)
}
