/*
 * Builds the detection listener from four dependencies: the detection view, the detector, the
 * detection-type array and the face quality manager. Each one is fetched from its provider at get
 * time, in that order, and passed to provideDetectionListener on the helper module; a null result
 * becomes a NullPointerException. Through the component, the detector and view passed here are the
 * same instances later given to the face detection helper factory, so the listener and the helper
 * share one detector and one view.
 */
package com.qihoo.facepp.facerecognition;

import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.FaceQualityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaceDetectionHelperModule_ProvideDetectionListener$facepp_releaseFactory
        implements Factory<Detector.DetectionListener> {
    private final FaceDetectionHelperModule module;

    private final Provider<IDetectionView> viewProvider;

    private final Provider<Detector> detectorProvider;

    private final Provider<Detector.DetectionType[]> detectionTypesProvider;

    private final Provider<FaceQualityManager> faceQualityManagerProvider;

    /**
     * The asserts only fire when JVM assertions are enabled; otherwise a null provider is stored
     * and fails with NullPointerException on the first get.
     */
    public FaceDetectionHelperModule_ProvideDetectionListener$facepp_releaseFactory(
            FaceDetectionHelperModule module,
            Provider<IDetectionView> viewProvider,
            Provider<Detector> detectorProvider,
            Provider<Detector.DetectionType[]> detectionTypesProvider,
            Provider<FaceQualityManager> faceQualityManagerProvider) {
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert detectorProvider != null;
        this.detectorProvider = detectorProvider;
        assert detectionTypesProvider != null;
        this.detectionTypesProvider = detectionTypesProvider;
        assert faceQualityManagerProvider != null;
        this.faceQualityManagerProvider = faceQualityManagerProvider;
    }

    public static Factory<Detector.DetectionListener> create(
            FaceDetectionHelperModule module,
            Provider<IDetectionView> viewProvider,
            Provider<Detector> detectorProvider,
            Provider<Detector.DetectionType[]> detectionTypesProvider,
            Provider<FaceQualityManager> faceQualityManagerProvider) {
        return new FaceDetectionHelperModule_ProvideDetectionListener$facepp_releaseFactory(
                module, viewProvider, detectorProvider, detectionTypesProvider, faceQualityManagerProvider);
    }

    /**
     * Calling get creates any dependency that is not yet cached, starting with the view and then
     * the detector, which in turn pulls the config.
     */
    @Override
    public Detector.DetectionListener get() {
        return Preconditions.checkNotNull(
                module.provideDetectionListener(
                        viewProvider.get(), detectorProvider.get(), detectionTypesProvider.get(), faceQualityManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
