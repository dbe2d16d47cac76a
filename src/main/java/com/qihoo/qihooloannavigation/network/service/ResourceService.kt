package com.qihoo.qihooloannavigation.network.service

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** App and H5 upgrades; the answers are JSON with a "data" object. */
interface ResourceService {
    /** data: force_upgrade, download_url, version, upgrade_desc, log_url */
    @GET("resource/app/upgrade")
    fun checkAppUpgrade(@Query("appId") appId: String, @Query("channel") channel: String, @Query("version") version: String, @Query("pkgName") pkgName: String): Observable<String>

    /** data: download_url, version */
    @GET("resource/h5/upgrade")
    fun checkH5Upgrade(@Query("productId") productId: String, @Query("version") version: String, @Query("channel") channel: String,
                       @Query("deviceId") deviceId: String, @Query("userId") userId: String, @Query("pkgName") pkgName: String): Observable<String>
}
