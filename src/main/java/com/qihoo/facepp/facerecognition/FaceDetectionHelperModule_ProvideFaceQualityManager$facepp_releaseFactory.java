/*
 * Provides the face quality manager from the helper module as a Factory with no dependencies. Each
 * get calls provideFaceQualityManager and throws NullPointerException if it returns null. The
 * component wraps this factory in DoubleCheck and passes it only to the detection listener
 * factory.
 */
package com.qihoo.facepp.facerecognition;

import com.megvii.livenessdetection.FaceQualityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaceDetectionHelperModule_ProvideFaceQualityManager$facepp_releaseFactory
        implements Factory<FaceQualityManager> {
    private final FaceDetectionHelperModule module;

    public FaceDetectionHelperModule_ProvideFaceQualityManager$facepp_releaseFactory(
            FaceDetectionHelperModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<FaceQualityManager> create(FaceDetectionHelperModule module) {
        return new FaceDetectionHelperModule_ProvideFaceQualityManager$facepp_releaseFactory(module);
    }

    @Override
    public FaceQualityManager get() {
        return Preconditions.checkNotNull(
                module.provideFaceQualityManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
