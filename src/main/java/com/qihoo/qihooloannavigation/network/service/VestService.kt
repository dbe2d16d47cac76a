package com.qihoo.qihooloannavigation.network.service

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface VestService {
    /** data.state: 1 Sunny, 0 Cloudy, -1 Rainy */
    @GET("vest/state")
    fun fetchShadowState(@Query("pkgName") pkgName: String): Observable<String>
}
