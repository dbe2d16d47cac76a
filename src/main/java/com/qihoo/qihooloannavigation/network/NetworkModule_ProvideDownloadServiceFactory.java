/*
 * Supplies the DownloadService binding. get() takes a Retrofit from the stored provider and passes
 * it to NetworkModule.provideDownloadService, so the module method runs on every call because
 * nothing is cached here.
 */
package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.network.service.DownloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideDownloadServiceFactory implements Factory<DownloadService> {
    private static final boolean $assertionsOff;

    private final Provider<Retrofit> retrofitProvider;

    static {
        $assertionsOff = true;
    }

    public NetworkModule_ProvideDownloadServiceFactory(Provider<Retrofit> retrofitProvider) {
        if (!$assertionsOff && retrofitProvider == null) {
            throw new AssertionError();
        }
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<DownloadService> create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideDownloadServiceFactory(retrofitProvider);
    }

    @Override
    public DownloadService get() {
        // A null result from the module method is not passed on. Preconditions.checkNotNull throws
        // a NullPointerException with the quoted message instead.
        return Preconditions.checkNotNull(NetworkModule.provideDownloadService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
