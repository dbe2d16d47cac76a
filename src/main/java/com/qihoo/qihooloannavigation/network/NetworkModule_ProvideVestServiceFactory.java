/*
 * Supplies the VestService binding directly from an EnvConfig, an OkHttpClient and a Moshi. These
 * are the same three inputs the Retrofit factory takes, whereas the other service factories here
 * take a ready Retrofit. Every get() reads all three providers again and calls
 * NetworkModule.provideVestService, so this class keeps no instance.
 */
package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.appScope.EnvConfig;
import com.qihoo.qihooloannavigation.network.service.VestService;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideVestServiceFactory implements Factory<VestService> {
    private static final boolean $assertionsOff;

    private final Provider<EnvConfig> envConfigProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Moshi> moshiProvider;

    static {
        $assertionsOff = true;
    }

    /**
     * Holds the providers without calling them, so the constructor only stores references. With
     * the flag set true, a null provider passes through and fails only at get().
     */
    public NetworkModule_ProvideVestServiceFactory(Provider<EnvConfig> envConfigProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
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

    public static Factory<VestService> create(Provider<EnvConfig> envConfigProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
        return new NetworkModule_ProvideVestServiceFactory(envConfigProvider, okHttpClientProvider, moshiProvider);
    }

    @Override
    public VestService get() {
        // Arguments are evaluated left to right. If one provider throws, the later ones are never
        // called, and a null service from the module raises a NullPointerException with the quoted
        // message.
        return Preconditions.checkNotNull(NetworkModule.provideVestService(envConfigProvider.get(), okHttpClientProvider.get(), moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
