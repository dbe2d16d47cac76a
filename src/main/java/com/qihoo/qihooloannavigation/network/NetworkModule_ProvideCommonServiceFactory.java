/*
 * Supplies the CommonService binding by passing the Retrofit from its provider to
 * NetworkModule.provideCommonService. Each get() asks for the Retrofit again and calls the module
 * method again, with no caching in this class.
 */
package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.network.service.CommonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCommonServiceFactory implements Factory<CommonService> {
    private static final boolean $assertionsOff;

    private final Provider<Retrofit> retrofitProvider;

    static {
        $assertionsOff = true;
    }

    public NetworkModule_ProvideCommonServiceFactory(Provider<Retrofit> retrofitProvider) {
        if (!$assertionsOff && retrofitProvider == null) {
            throw new AssertionError();
        }
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<CommonService> create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideCommonServiceFactory(retrofitProvider);
    }

    @Override
    public CommonService get() {
        // checkNotNull turns a null from the module method into a NullPointerException carrying
        // this message, so callers never receive null.
        return Preconditions.checkNotNull(NetworkModule.provideCommonService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
