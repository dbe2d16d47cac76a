package com.qihoo.qihooloannavigation.network.service

import com.qihoo.qihooloannavigation.utils.SplashInfo
import com.qihoo.tcutils.Data
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface CommonService {
    /** The hosts the pages may download from ("*" = all). */
    @GET("common/whitelist")
    fun fetchWhitelist(@Query("type") type: String, @Query("appKey") appKey: String, @Query("pkgName") pkgName: String): Observable<WhitelistResponse>

    @GET("common/splash")
    fun fetchSplashInfo(@Query("env") env: String, @Query("brand") brand: String, @Query("net") net: String, @Query("pkgName") pkgName: String): Observable<SplashInfoResponse>
}

data class WhitelistResponse(val data: List<String>?) : Data

data class SplashInfoResponse(val data: List<SplashInfo>?) : Data
