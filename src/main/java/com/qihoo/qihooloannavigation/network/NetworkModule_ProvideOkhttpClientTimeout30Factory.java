/*
 * Supplies the OkHttpClient binding by reading MiaojieConfigs from its provider and passing them
 * to NetworkModule.provideOkhttpClientTimeout30. The configs are fetched at get() time, not in the
 * constructor, so a client built later uses whatever MiaojieConfigs the provider returns then.
 */
package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.appScope.MiaojieConfigs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkhttpClientTimeout30Factory implements Factory<OkHttpClient> {
    private static final boolean $assertionsOff;

    private final Provider<MiaojieConfigs> miaojieConfigsProvider;

    static {
        $assertionsOff = true;
    }

    public NetworkModule_ProvideOkhttpClientTimeout30Factory(Provider<MiaojieConfigs> miaojieConfigsProvider) {
        if (!$assertionsOff && miaojieConfigsProvider == null) {
            throw new AssertionError();
        }
        this.miaojieConfigsProvider = miaojieConfigsProvider;
    }

    public static Factory<OkHttpClient> create(Provider<MiaojieConfigs> miaojieConfigsProvider) {
        return new NetworkModule_ProvideOkhttpClientTimeout30Factory(miaojieConfigsProvider);
    }

    @Override
    public OkHttpClient get() {
        // Each call builds through the module method again. A null client is replaced by a
        // NullPointerException with the quoted message.
        return Preconditions.checkNotNull(NetworkModule.provideOkhttpClientTimeout30(miaojieConfigsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
