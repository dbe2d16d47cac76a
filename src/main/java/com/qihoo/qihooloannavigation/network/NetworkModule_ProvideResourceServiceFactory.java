/*
 * Supplies the ResourceService binding. get() takes a Retrofit from the stored provider and passes
 * it to NetworkModule.provideResourceService, so the module method runs on every call because
 * nothing is cached here.
 */
package com.qihoo.qihooloannavigation.network;

import com.qihoo.qihooloannavigation.network.service.ResourceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideResourceServiceFactory implements Factory<ResourceService> {
    private static final boolean $assertionsOff;

    private final Provider<Retrofit> retrofitProvider;

    static {
        $assertionsOff = true;
    }

    public NetworkModule_ProvideResourceServiceFactory(Provider<Retrofit> retrofitProvider) {
        if (!$assertionsOff && retrofitProvider == null) {
            throw new AssertionError();
        }
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<ResourceService> create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideResourceServiceFactory(retrofitProvider);
    }

    @Override
    public ResourceService get() {
        // A null result from the module method is never returned. Preconditions.checkNotNull
        // throws a NullPointerException with the quoted message instead.
        return Preconditions.checkNotNull(NetworkModule.provideResourceService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
