/*
 * Supplies the Retrofit binding from three inputs, an EnvConfig, an OkHttpClient and a Moshi, each
 * held as a provider. On every get() the three providers are queried and their results go to
 * NetworkModule.provideRetrofitTimeout10. The service factories in this package each take a
 * Retrofit as their only input.
 */
package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.appScope.EnvConfig;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitTimeout10Factory implements Factory<Retrofit> {
    private static final boolean $assertionsOff;

    private final Provider<EnvConfig> envConfigProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Moshi> moshiProvider;

    static {
        $assertionsOff = true;
    }

    /**
     * Only stores the three providers. Nothing is fetched until get(), so building this factory
     * neither builds a client nor reads the config.
     */
    public NetworkModule_ProvideRetrofitTimeout10Factory(Provider<EnvConfig> envConfigProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
        if (!$assertionsOff && envConfigProvider == null) {
            throw new AssertionError();
        }
        this.envConfigProvider = envConfigProvider;
        if (!$assertionsOff && okHttpClientProvider == null) {
            throw new AssertionError();
        }
        this.okHttpClientProvider = okHttpClientProvider;
        if (!$assertionsOff && moshiProvider == null) {
            throw new AssertionError();
        }
        this.moshiProvider = moshiProvider;
    }

    public static Factory<Retrofit> create(Provider<EnvConfig> envConfigProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
        return new NetworkModule_ProvideRetrofitTimeout10Factory(envConfigProvider, okHttpClientProvider, moshiProvider);
    }

    @Override
    public Retrofit get() {
        // Java evaluates the arguments left to right: EnvConfig, then client, then Moshi. A
        // provider that throws stops the later ones from being called, and a null Retrofit from
        // the module becomes a NullPointerException.
        return Preconditions.checkNotNull(NetworkModule.provideRetrofitTimeout10(envConfigProvider.get(), okHttpClientProvider.get(), moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
