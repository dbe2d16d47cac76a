/*
 * Declares the operations for H5 resources: reading remote and local upgrade info, checking for an
 * upgrade, downloading, unzipping, resolving paths and the version, and clearing the cache.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.utils.ProgressListener

import io.reactivex.Observable

import java.io.File
import java.io.FileNotFoundException

import kotlin.Pair

/**
 * H5资源管理工具
 */
@MiaojieCoreAppScope
interface H5ResManager {
  fun clearH5Cache(version: String)
  fun getH5ResPath(url: String): String
  fun isH5ResExists(version: String): Boolean
  fun fetchH5UpgradeInfo(): Observable<H5UpgradeInfo>
  fun getLocalH5UpgradeInfo(): Observable<H5UpgradeInfo>
  fun checkH5Upgrade(): Observable<Boolean>
  fun getH5RootDir(): String
  fun getH5Version(): String
  /**
   * The listener defaults to null, so progress reporting is optional.
   */
  fun downloadH5Res(info: H5UpgradeInfo, listener: ProgressListener? = null): Observable<Pair<String, File>>

  /**
   * This annotation exposes FileNotFoundException as a checked exception to Java callers.
   */
  @Throws(FileNotFoundException::class)
  fun unzipH5Res(zip: File, version: String): Observable<Boolean>
}
