/*
 * Supplies the detection view by calling the view module with the audio helper and the
 * detection-type array, both fetched from the injected providers on each get. Because the
 * component passes its DoubleCheck providers, those arguments are the shared instances, not fresh
 * ones. A null result from the module becomes a NullPointerException with a fixed message.
 */
package com.qihoo.facepp.facerecognition;

import com.megvii.livenessdetection.Detector;
import com.qihoo.facepp.utils.AudioPlayHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetectionViewModule_ProvideFaceDetectionView$facepp_releaseFactory
        implements Factory<IDetectionView> {
    private final DetectionViewModule module;

    private final Provider<AudioPlayHelper> audioPlayHelperProvider;

    private final Provider<Detector.DetectionType[]> detectionTypesProvider;

    public DetectionViewModule_ProvideFaceDetectionView$facepp_releaseFactory(
            DetectionViewModule module,
            Provider<AudioPlayHelper> audioPlayHelperProvider,
            Provider<Detector.DetectionType[]> detectionTypesProvider) {
        assert module != null;
        this.module = module;
        assert audioPlayHelperProvider != null;
        this.audioPlayHelperProvider = audioPlayHelperProvider;
        assert detectionTypesProvider != null;
        this.detectionTypesProvider = detectionTypesProvider;
    }

    public static Factory<IDetectionView> create(
            DetectionViewModule module,
            Provider<AudioPlayHelper> audioPlayHelperProvider,
            Provider<Detector.DetectionType[]> detectionTypesProvider) {
        return new DetectionViewModule_ProvideFaceDetectionView$facepp_releaseFactory(
                module, audioPlayHelperProvider, detectionTypesProvider);
    }

    /**
     * Java evaluates arguments left to right, so the audio helper is obtained before the detection
     * types; if neither exists yet, the audio helper is created first.
     */
    @Override
    public IDetectionView get() {
        return Preconditions.checkNotNull(
                module.provideFaceDetectionView(
                        audioPlayHelperProvider.get(), detectionTypesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
