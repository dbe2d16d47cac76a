/*
 * Assembles the face detection helper from the detector, the detection listener and the detection
 * view. All three are read from their providers at get time and passed to
 * provideFaceDetectionHelper on the helper module; a null result is rejected with
 * NullPointerException. This is the last link in the component's chain, so getting it can create
 * the config, detector, types, audio helper, view, quality manager and listener along the way.
 */
package com.qihoo.facepp.facerecognition;

import com.megvii.livenessdetection.Detector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaceDetectionHelperModule_ProvideFaceDetectionHelper$facepp_releaseFactory
        implements Factory<FaceDetectionHelper> {
    private final FaceDetectionHelperModule module;

    private final Provider<Detector> detectorProvider;

    private final Provider<Detector.DetectionListener> detectionListenerProvider;

    private final Provider<IDetectionView> viewProvider;

    public FaceDetectionHelperModule_ProvideFaceDetectionHelper$facepp_releaseFactory(
            FaceDetectionHelperModule module,
            Provider<Detector> detectorProvider,
            Provider<Detector.DetectionListener> detectionListenerProvider,
            Provider<IDetectionView> viewProvider) {
        assert module != null;
        this.module = module;
        assert detectorProvider != null;
        this.detectorProvider = detectorProvider;
        assert detectionListenerProvider != null;
        this.detectionListenerProvider = detectionListenerProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static Factory<FaceDetectionHelper> create(
            FaceDetectionHelperModule module,
            Provider<Detector> detectorProvider,
            Provider<Detector.DetectionListener> detectionListenerProvider,
            Provider<IDetectionView> viewProvider) {
        return new FaceDetectionHelperModule_ProvideFaceDetectionHelper$facepp_releaseFactory(
                module, detectorProvider, detectionListenerProvider, viewProvider);
    }

    /**
     * Creating the listener already requires the view and the detector, so by the time
     * viewProvider.get runs here, the cached view exists and is returned unchanged.
     */
    @Override
    public FaceDetectionHelper get() {
        return Preconditions.checkNotNull(
                module.provideFaceDetectionHelper(
                        detectorProvider.get(), detectionListenerProvider.get(), viewProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
