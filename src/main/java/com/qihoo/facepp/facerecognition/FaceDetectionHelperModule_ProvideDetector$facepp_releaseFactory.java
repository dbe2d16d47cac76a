/*
 * Creates the detector from a detection config. get asks the config provider first, then passes
 * the result to provideDetector on the helper module, throwing NullPointerException if the module
 * returns null. Because the component wraps both in DoubleCheck, the config and the detector are
 * each built once per component.
 */
package com.qihoo.facepp.facerecognition;

import com.megvii.livenessdetection.DetectionConfig;
import com.megvii.livenessdetection.Detector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaceDetectionHelperModule_ProvideDetector$facepp_releaseFactory
        implements Factory<Detector> {
    private final FaceDetectionHelperModule module;

    private final Provider<DetectionConfig> detectionConfigProvider;

    public FaceDetectionHelperModule_ProvideDetector$facepp_releaseFactory(
            FaceDetectionHelperModule module, Provider<DetectionConfig> detectionConfigProvider) {
        assert module != null;
        this.module = module;
        assert detectionConfigProvider != null;
        this.detectionConfigProvider = detectionConfigProvider;
    }

    public static Factory<Detector> create(
            FaceDetectionHelperModule module, Provider<DetectionConfig> detectionConfigProvider) {
        return new FaceDetectionHelperModule_ProvideDetector$facepp_releaseFactory(
                module, detectionConfigProvider);
    }

    /**
     * The config must be available before the detector can be made; any exception from the config
     * provider propagates out of this get.
     */
    @Override
    public Detector get() {
        return Preconditions.checkNotNull(
                module.provideDetector(detectionConfigProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
