/*
 * Wires up the face-recognition activity's dependencies. The Builder collects two module
 * instances, the constructor calls initialize once, and initialize creates one Provider per type.
 * Each provider is wrapped by DoubleCheck, so the first get() result is cached and reused for the
 * life of this component. Providers are created in dependency order: the detector needs the
 * config, the view needs the audio helper and detection types, the listener needs the view,
 * detector, types and quality manager, and the helper needs the detector, listener and view.
 * inject then passes three of these cached providers to the activity's members injector.
 */
package com.qihoo.facepp.facerecognition;

import com.megvii.livenessdetection.DetectionConfig;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.FaceQualityManager;
import com.qihoo.facepp.utils.AudioPlayHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFaceRecognitionActivityComponent
        implements FaceRecognitionActivityComponent {
    /**
     * Each provider field is assigned once in initialize and never changed afterwards; the
     * detection-types provider feeds both the view and the listener, so both receive the same
     * cached array.
     */
    private Provider<DetectionConfig> detectionConfigProvider;

    private Provider<Detector> detectorProvider;

    private Provider<AudioPlayHelper> audioPlayHelperProvider;

    private Provider<Detector.DetectionType[]> detectionTypesProvider;

    private Provider<IDetectionView> detectionViewProvider;

    private Provider<FaceQualityManager> faceQualityManagerProvider;

    private Provider<Detector.DetectionListener> detectionListenerProvider;

    private Provider<FaceDetectionHelper> faceDetectionHelperProvider;

    private MembersInjector<FaceRecognitionActivity> faceRecognitionActivityMembersInjector;

    /**
     * The builder comes from Builder.build, which has already rejected missing modules; the assert
     * only runs when JVM assertions are enabled.
     */
    private DaggerFaceRecognitionActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each create call receives the provider fields as they stand at that
     * moment, so a field assigned later in this method would be passed as null.
     */
    private void initialize(final Builder builder) {

        this.detectionConfigProvider =
                DoubleCheck.provider(
                        FaceDetectionHelperModule_ProvideDetectionConfig$facepp_releaseFactory
                                .create(builder.faceDetectionHelperModule));

        this.detectorProvider =
                DoubleCheck.provider(
                        FaceDetectionHelperModule_ProvideDetector$facepp_releaseFactory.create(
                                builder.faceDetectionHelperModule, detectionConfigProvider));

        this.audioPlayHelperProvider =
                DoubleCheck.provider(
                        DetectionViewModule_ProvideAudioPlayHelper$facepp_releaseFactory.create(
                                builder.detectionViewModule));

        this.detectionTypesProvider =
                DoubleCheck.provider(
                        FaceDetectionHelperModule_ProvideDetectionTypes$facepp_releaseFactory
                                .create(builder.faceDetectionHelperModule));

        this.detectionViewProvider =
                DoubleCheck.provider(
                        DetectionViewModule_ProvideFaceDetectionView$facepp_releaseFactory.create(
                                builder.detectionViewModule,
                                audioPlayHelperProvider,
                                detectionTypesProvider));

        this.faceQualityManagerProvider =
                DoubleCheck.provider(
                        FaceDetectionHelperModule_ProvideFaceQualityManager$facepp_releaseFactory
                                .create(builder.faceDetectionHelperModule));

        this.detectionListenerProvider =
                DoubleCheck.provider(
                        FaceDetectionHelperModule_ProvideDetectionListener$facepp_releaseFactory
                                .create(
                                        builder.faceDetectionHelperModule,
                                        detectionViewProvider,
                                        detectorProvider,
                                        detectionTypesProvider,
                                        faceQualityManagerProvider));

        this.faceDetectionHelperProvider =
                DoubleCheck.provider(
                        FaceDetectionHelperModule_ProvideFaceDetectionHelper$facepp_releaseFactory
                                .create(
                                        builder.faceDetectionHelperModule,
                                        detectorProvider,
                                        detectionListenerProvider,
                                        detectionViewProvider));

        // The members injector is not wrapped in DoubleCheck, but it reads from the cached
        // providers, so every activity injected by this component gets the same helper, audio
        // helper and view instances.
        this.faceRecognitionActivityMembersInjector =
                FaceRecognitionActivity_MembersInjector.create(
                        faceDetectionHelperProvider, audioPlayHelperProvider, detectionViewProvider);
    }

    /**
     * Delegates to the members injector, which throws NullPointerException for a null activity
     * before any provider is touched.
     */
    @Override
    public void inject(FaceRecognitionActivity activity) {
        faceRecognitionActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Both modules are required: the setters reject null at once through checkNotNull, and build
     * rejects a module that was never set, naming its class in the IllegalStateException.
     */
    public static final class Builder {
        private FaceDetectionHelperModule faceDetectionHelperModule;

        private DetectionViewModule detectionViewModule;

        private Builder() {}

        public Builder detectionViewModule(DetectionViewModule detectionViewModule) {
            this.detectionViewModule = Preconditions.checkNotNull(detectionViewModule);
            return this;
        }

        public Builder faceDetectionHelperModule(
                FaceDetectionHelperModule faceDetectionHelperModule) {
            this.faceDetectionHelperModule = Preconditions.checkNotNull(faceDetectionHelperModule);
            return this;
        }

        public FaceRecognitionActivityComponent build() {
            if (faceDetectionHelperModule == null) {
                throw new IllegalStateException(
                        FaceDetectionHelperModule.class.getCanonicalName() + " must be set");
            }
            if (detectionViewModule == null) {
                throw new IllegalStateException(
                        DetectionViewModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerFaceRecognitionActivityComponent(this);
        }
    }
}
