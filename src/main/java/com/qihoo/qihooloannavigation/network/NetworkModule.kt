/*
 * Supplies the networking objects for the environment scope: one Moshi, two OkHttp clients, two
 * Retrofit instances and the service interfaces built on them. The @ConnectionTimeout qualifier
 * keeps two parallel chains apart: the bare form selects the 10-second client and its Retrofit,
 * and the (30) form selects the 30-second ones. Dagger treats the two forms as different keys, so
 * each service provider chooses its chain by the qualifier on its Retrofit parameter. @EnvScope
 * makes each binding a single instance per scoped component.
 */
package com.qihoo.qihooloannavigation.network

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.qihoo.qihooloannavigation.appScope.EnvConfig
import com.qihoo.qihooloannavigation.appScope.MiaojieConfigs
import com.qihoo.qihooloannavigation.appScope.di.EnvScope
import com.qihoo.qihooloannavigation.network.service.CommonService
import com.qihoo.qihooloannavigation.network.service.DownloadService
import com.qihoo.qihooloannavigation.network.service.ResourceService
import com.qihoo.qihooloannavigation.network.service.StatisticService
import com.qihoo.qihooloannavigation.network.service.VestService
import com.qihoo.qihooloannavigation.network.service.WebViewService
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
object NetworkModule {
    /**
     * KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection; this one instance
     * feeds every Moshi converter below.
     */
    @Provides
    @JvmStatic
    @EnvScope
    fun provideMoshi() = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()!!

    /**
     * The resource, statistic and common services share the 10-second Retrofit.
     */
    @Provides
    @JvmStatic
    @EnvScope
    fun provideResourceService(@ConnectionTimeout retrofit: Retrofit): ResourceService {
        return retrofit.create(ResourceService::class.java)
    }

    @Provides
    @JvmStatic
    @EnvScope
    fun provideStatisticService(@ConnectionTimeout retrofit: Retrofit): StatisticService {
        return retrofit.create(StatisticService::class.java)
    }

    @Provides
    @JvmStatic
    @EnvScope
    fun provideCommonService(@ConnectionTimeout retrofit: Retrofit): CommonService {
        return retrofit.create(CommonService::class.java)
    }

    /**
     * Builds its own Retrofit from the same base URL, 10-second client and converters as
     * provideRetrofitTimeout10, so VestService runs on a separate Retrofit instance with identical
     * settings.
     */
    @Provides
    @JvmStatic
    @EnvScope
    fun provideVestService(config: EnvConfig, @ConnectionTimeout okHttpClient: OkHttpClient, moshi: Moshi): VestService {
        return Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(VestService::class.java)
    }

    /**
     * Web view and download calls use the 30-second chain instead of the 10-second one.
     */
    @Provides
    @JvmStatic
    @EnvScope
    fun provideWebViewService(@ConnectionTimeout(30) retrofit: Retrofit): WebViewService {
        return retrofit.create(WebViewService::class.java)
    }

    @Provides
    @JvmStatic
    @EnvScope
    fun provideDownloadService(@ConnectionTimeout(30) retrofit: Retrofit): DownloadService {
        return retrofit.create(DownloadService::class.java)
    }

    @Provides
    @JvmStatic
    @EnvScope
    @ConnectionTimeout
    fun provideRetrofitTimeout10(config: EnvConfig, @ConnectionTimeout okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        // Scalars is registered before Moshi, and Retrofit uses the first factory that accepts a
        // type. String and primitive bodies are therefore handled as plain text, and all other
        // types go to Moshi. The call adapter subscribes Rx calls on the io scheduler.
        return Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
    }

    /**
     * Differs from the 10-second Retrofit only in the client it wraps; both use config.baseUrl.
     */
    @Provides
    @JvmStatic
    @EnvScope
    @ConnectionTimeout(30)
    fun provideRetrofitTimeout30(config: EnvConfig, @ConnectionTimeout(30) okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        return Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
    }

    /**
     * The connect, read and write limits are each 10 * 1000 = 10000 ms.
     */
    @Provides
    @JvmStatic
    @ConnectionTimeout
    @EnvScope
    fun provideOkhttpClientTimeout10(miaojieConfigs: MiaojieConfigs): OkHttpClient {
        val builder = OkHttpClient.Builder()
                .connectTimeout(10 * 1000.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(10 * 1000.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(10 * 1000.toLong(), TimeUnit.MILLISECONDS)
        // Stetho's network interceptor is added only when miaojieConfigs.isDebug is true, so
        // traffic can be inspected in debug builds; otherwise this client gets no interceptor.
        if (miaojieConfigs.isDebug) builder.addNetworkInterceptor(StethoInterceptor())
        return builder.build()
    }

    /**
     * Same as the 10-second client, except that each limit is 30 * 1000 = 30000 ms.
     */
    @Provides
    @JvmStatic
    @ConnectionTimeout(30)
    @EnvScope
    fun provideOkhttpClientTimeout30(miaojieConfigs: MiaojieConfigs): OkHttpClient {
        val builder = OkHttpClient.Builder()
                .connectTimeout(30 * 1000.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000.toLong(), TimeUnit.MILLISECONDS)
        if (miaojieConfigs.isDebug) builder.addNetworkInterceptor(StethoInterceptor())
        return builder.build()
    }
}
