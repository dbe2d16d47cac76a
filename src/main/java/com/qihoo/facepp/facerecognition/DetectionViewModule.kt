/*
 * Dagger module tied to one face recognition activity that supplies its detection view and audio
 * helper; Dagger feeds the audio helper from the second provider into the first.
 */
package com.qihoo.facepp.facerecognition

import android.view.View
import com.megvii.livenessdetection.Detector
import com.qihoo.facepp.R
import com.qihoo.facepp.utils.ActivityScope
import com.qihoo.facepp.utils.AudioPlayHelper
import dagger.Module
import dagger.Provides

@Module
class DetectionViewModule (val activity: FaceRecognitionActivity) {
    /**
     * Lazy defers both lookups to first use, which must come after the activity's layout is set.
     */
    internal val detectionAnimLayouts: List<View> by lazy {
        listOf(
            activity.findViewById<View>(R.id.liveness_layout_first_layout),
            activity.findViewById<View>(R.id.liveness_layout_second_layout)
        )
    }

    @Provides
    @ActivityScope
    fun provideFaceDetectionView (audioPlayHelper: AudioPlayHelper, movements: Array<Detector.DetectionType>): IDetectionView {
        // Hands over this module, giving the view access to the activity and layouts.
        return DetectionViewModuleProvideFaceDetectionViewClosure(this, audioPlayHelper, movements)
    }

    @Provides
    @ActivityScope
    fun provideAudioPlayHelper (): AudioPlayHelper {
        // Activity-scoped, so one helper is built per activity scope.
        return AudioPlayHelper.newInstance(this.activity)
    }
}
