/*
 * Hands out the Moshi from NetworkModule.provideMoshi through one shared factory object, since
 * this binding needs no inputs.
 */
package com.qihoo.qihooloannavigation.network;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideMoshiFactory implements Factory<Moshi> {
    /**
     * Created when the class loads. getInstance() and create() both return it, so no second
     * factory is made.
     */
    private static final NetworkModule_ProvideMoshiFactory instance = new NetworkModule_ProvideMoshiFactory();

    public static Factory<Moshi> getInstance() {
        return instance;
    }

    public static Factory<Moshi> create() {
        return instance;
    }

    @Override
    public Moshi get() {
        return Preconditions.checkNotNull(NetworkModule.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
