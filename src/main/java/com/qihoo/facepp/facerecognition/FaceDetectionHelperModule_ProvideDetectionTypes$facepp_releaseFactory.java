/*
 * Exposes the helper module's array of detection types as a Factory with no dependencies. get
 * calls provideDetectionTypes each time and throws NullPointerException on null, though an empty
 * array passes the check. The component caches the array and hands the same reference to both the
 * view and listener factories.
 */
package com.qihoo.facepp.facerecognition;

import com.megvii.livenessdetection.Detector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaceDetectionHelperModule_ProvideDetectionTypes$facepp_releaseFactory
        implements Factory<Detector.DetectionType[]> {
    private final FaceDetectionHelperModule module;

    public FaceDetectionHelperModule_ProvideDetectionTypes$facepp_releaseFactory(
            FaceDetectionHelperModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Detector.DetectionType[]> create(FaceDetectionHelperModule module) {
        return new FaceDetectionHelperModule_ProvideDetectionTypes$facepp_releaseFactory(module);
    }

    @Override
    public Detector.DetectionType[] get() {
        return Preconditions.checkNotNull(
                module.provideDetectionTypes(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
