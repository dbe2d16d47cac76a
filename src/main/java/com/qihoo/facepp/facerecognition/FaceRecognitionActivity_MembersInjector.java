/*
 * Fills three fields of a face-recognition activity from providers: the detection helper, the
 * audio helper and the detection view. The component creates this injector with its cached
 * providers, so the values written are the component's shared instances.
 */
package com.qihoo.facepp.facerecognition;

import com.qihoo.facepp.utils.AudioPlayHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceRecognitionActivity_MembersInjector
        implements MembersInjector<FaceRecognitionActivity> {
    private final Provider<FaceDetectionHelper> faceDetectionHelperProvider;

    private final Provider<AudioPlayHelper> audioPlayHelperProvider;

    private final Provider<IDetectionView> detectionViewProvider;

    public FaceRecognitionActivity_MembersInjector(
            Provider<FaceDetectionHelper> faceDetectionHelperProvider,
            Provider<AudioPlayHelper> audioPlayHelperProvider,
            Provider<IDetectionView> detectionViewProvider) {
        assert faceDetectionHelperProvider != null;
        this.faceDetectionHelperProvider = faceDetectionHelperProvider;
        assert audioPlayHelperProvider != null;
        this.audioPlayHelperProvider = audioPlayHelperProvider;
        assert detectionViewProvider != null;
        this.detectionViewProvider = detectionViewProvider;
    }

    public static MembersInjector<FaceRecognitionActivity> create(
            Provider<FaceDetectionHelper> faceDetectionHelperProvider,
            Provider<AudioPlayHelper> audioPlayHelperProvider,
            Provider<IDetectionView> detectionViewProvider) {
        return new FaceRecognitionActivity_MembersInjector(
                faceDetectionHelperProvider, audioPlayHelperProvider, detectionViewProvider);
    }

    /**
     * Order affects creation: fetching the helper first builds the whole graph, including the
     * audio helper and the view, so the next two gets return objects that are already cached.
     */
    @Override
    public void injectMembers(FaceRecognitionActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The activity's fields must be at least package-visible, because they are assigned
        // directly here rather than through setters.
        instance.faceDetectionHelper = faceDetectionHelperProvider.get();
        instance.audioPlayHelper = audioPlayHelperProvider.get();
        instance.detectionView = detectionViewProvider.get();
    }
}
