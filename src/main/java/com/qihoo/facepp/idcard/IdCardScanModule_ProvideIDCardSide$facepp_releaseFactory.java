/*
 * Supplies the card side by delegating each get to the module's provideSide.
 */
package com.qihoo.facepp.idcard;

import com.megvii.idcardquality.bean.IDCardAttr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdCardScanModule_ProvideIDCardSide$facepp_releaseFactory implements
        Factory<IDCardAttr.IDCardSide> {
    private final IdCardScanModule module;

    public IdCardScanModule_ProvideIDCardSide$facepp_releaseFactory(IdCardScanModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<IDCardAttr.IDCardSide> create(IdCardScanModule module) {
        return new IdCardScanModule_ProvideIDCardSide$facepp_releaseFactory(module);
    }

    @Override
    public IDCardAttr.IDCardSide get() {
        // A null side from the module is rejected with an exception here instead of propagating to
        // the view, helper and activity.
        return Preconditions.checkNotNull(module.provideSide()
                , "Cannot return null from a non-@Nullable @Provides method");
    }
}
