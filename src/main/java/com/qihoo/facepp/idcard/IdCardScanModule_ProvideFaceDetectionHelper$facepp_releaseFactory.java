/*
 * Supplies the scan helper on demand. Each get first resolves a view and a side from its two
 * providers, then passes both to the module's provideScanHelper. A null result is turned into an
 * error rather than returned.
 */
package com.qihoo.facepp.idcard;

import com.megvii.idcardquality.bean.IDCardAttr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdCardScanModule_ProvideFaceDetectionHelper$facepp_releaseFactory
        implements Factory<IdCardScanHelper> {
    private final IdCardScanModule module;
    private final Provider<IIdCardScanView> viewProvider;
    private final Provider<IDCardAttr.IDCardSide> sideProvider;

    public IdCardScanModule_ProvideFaceDetectionHelper$facepp_releaseFactory(IdCardScanModule module,
                                                                             Provider<IIdCardScanView> viewProvider,
                                                                             Provider<IDCardAttr.IDCardSide> sideProvider) {

        // The asserts only check when the JVM runs with assertions enabled. Without them, a null
        // argument is stored and surfaces later as a failure in get.
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;

        assert sideProvider != null;
        this.sideProvider = sideProvider;
    }

    public static Factory<IdCardScanHelper> create(IdCardScanModule module,
                                                   Provider<IIdCardScanView> viewProvider,
                                                   Provider<IDCardAttr.IDCardSide> sideProvider) {
        return new IdCardScanModule_ProvideFaceDetectionHelper$facepp_releaseFactory(module,
                viewProvider,
                sideProvider);
    }

    @Override
    public IdCardScanHelper get() {
        // Arguments are evaluated left to right, so the view is obtained before the side. Wrapped
        // in DoubleCheck by the component, this body runs once, and the helper gets the same side
        // instance the view was built with.
        return Preconditions.checkNotNull(module.provideScanHelper(
                viewProvider.get(),
                sideProvider.get())
                , "Cannot return null from a non-@Nullable @Provides method");
    }
}
