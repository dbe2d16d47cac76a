/*
 * Adapts the view module's audio-helper method to a Factory. get calls provideAudioPlayHelper on
 * every call and throws NullPointerException if it returns null; any caching comes only from the
 * DoubleCheck wrapper that the component applies.
 */
package com.qihoo.facepp.facerecognition;

import com.qihoo.facepp.utils.AudioPlayHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetectionViewModule_ProvideAudioPlayHelper$facepp_releaseFactory
        implements Factory<AudioPlayHelper> {
    private final DetectionViewModule module;

    public DetectionViewModule_ProvideAudioPlayHelper$facepp_releaseFactory(
            DetectionViewModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<AudioPlayHelper> create(DetectionViewModule module) {
        return new DetectionViewModule_ProvideAudioPlayHelper$facepp_releaseFactory(module);
    }

    @Override
    public AudioPlayHelper get() {
        return Preconditions.checkNotNull(
                module.provideAudioPlayHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
