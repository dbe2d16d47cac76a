/*
 * Fills the helper and side fields of an IdCardScanActivity from two providers each time
 * injectMembers is called.
 */
package com.qihoo.facepp.idcard;

import com.megvii.idcardquality.bean.IDCardAttr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdCardScanActivity_MembersInjector implements
        MembersInjector<IdCardScanActivity> {
    private final Provider<IdCardScanHelper> helperProvider;
    private final Provider<IDCardAttr.IDCardSide> sideProvider;

    public IdCardScanActivity_MembersInjector(Provider<IdCardScanHelper> helperProvider,
                                              Provider<IDCardAttr.IDCardSide> sideProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider is stored and
        // fails at injection.
        assert helperProvider != null;
        this.helperProvider = helperProvider;
        assert sideProvider != null;
        this.sideProvider = sideProvider;
    }

    public static MembersInjector<IdCardScanActivity> create(Provider<IdCardScanHelper> helperProvider,
                                                             Provider<IDCardAttr.IDCardSide> sideProvider) {
        return new IdCardScanActivity_MembersInjector(helperProvider, sideProvider);
    }

    @Override
    public void injectMembers(IdCardScanActivity instance) {
        // A null target gets an explicit message instead of failing on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection pulls from the providers again. With the DoubleCheck providers the
        // component passes in, repeated injections receive the same objects.
        instance.idCardScanHelper = this.helperProvider.get();
        instance.idCardSide = this.sideProvider.get();
    }
}
