/*
 * Wraps the helper module's detection-config method as a Factory with no dependencies. get calls
 * provideDetectionConfig on every call and rejects a null result with NullPointerException. The
 * component's DoubleCheck wrapper turns the config into a single shared instance, which the
 * detector factory then consumes.
 */
package com.qihoo.facepp.facerecognition;

import com.megvii.livenessdetection.DetectionConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaceDetectionHelperModule_ProvideDetectionConfig$facepp_releaseFactory
        implements Factory<DetectionConfig> {
    private final FaceDetectionHelperModule module;

    public FaceDetectionHelperModule_ProvideDetectionConfig$facepp_releaseFactory(
            FaceDetectionHelperModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<DetectionConfig> create(FaceDetectionHelperModule module) {
        return new FaceDetectionHelperModule_ProvideDetectionConfig$facepp_releaseFactory(module);
    }

    @Override
    public DetectionConfig get() {
        return Preconditions.checkNotNull(
                module.provideDetectionConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
