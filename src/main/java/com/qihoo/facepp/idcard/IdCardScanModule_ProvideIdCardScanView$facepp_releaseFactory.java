/*
 * Supplies the scan view by fetching a side from its provider and handing it to the module's
 * provideIdCardScanView on each get.
 */
package com.qihoo.facepp.idcard;

import com.megvii.idcardquality.bean.IDCardAttr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdCardScanModule_ProvideIdCardScanView$facepp_releaseFactory implements
        Factory<IIdCardScanView> {
    private final IdCardScanModule module;
    private final Provider<IDCardAttr.IDCardSide> sideProvider;

    public IdCardScanModule_ProvideIdCardScanView$facepp_releaseFactory(IdCardScanModule module,
                                                                        Provider<IDCardAttr.IDCardSide> sideProvider) {
        // These asserts are active only when assertions are enabled, so a null dependency
        // otherwise slips through until get.
        assert module != null;
        this.module = module;

        assert sideProvider != null;
        this.sideProvider = sideProvider;
    }

    public static Factory<IIdCardScanView> create(IdCardScanModule module,
                                                  Provider<IDCardAttr.IDCardSide> sideProvider) {
        return new IdCardScanModule_ProvideIdCardScanView$facepp_releaseFactory(module, sideProvider);
    }

    @Override
    public IIdCardScanView get() {
        // The side is resolved first, so an error from the side's factory appears before the
        // module is called. A null view causes an exception instead of being returned.
        return Preconditions.checkNotNull(module.provideIdCardScanView(sideProvider.get())
                , "Cannot return null from a non-@Nullable @Provides method");
    }
}
