package com.qihoo.qihooloannavigation.network.service

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** Requests on behalf of the web pages, to the URLs they name. */
interface WebViewService {
    @FormUrlEncoded
    @POST
    fun onSendProcessEvent(@Url url: String, @FieldMap params: Map<String, String>): Observable<String>

    @FormUrlEncoded
    @POST
    fun postBigDataFile(@Url url: String, @FieldMap params: Map<String, String>): Observable<String>

    @GET
    fun get(@Url url: String, @QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Observable<String>

    @FormUrlEncoded
    @POST
    fun post(@Url url: String, @FieldMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Observable<String>
}
