/*
 * Supplies the activity-scoped detector, its config, the face-quality manager, a shuffled list of
 * movements and the detection listener. The module also holds the step state: currentStepIndex and
 * isDetectStarted. The listener and startDetection both read and change that state. The listener
 * checks face quality on every frame and starts the first movement once quality passes. On each
 * step that succeeds it moves to the next movement, or finishes after the last one.
 */
package com.qihoo.facepp.facerecognition

import com.megvii.livenessdetection.DetectionConfig
import com.megvii.livenessdetection.DetectionFrame
import com.megvii.livenessdetection.Detector
import com.megvii.livenessdetection.FaceQualityManager
import com.qihoo.facepp.utils.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class FaceDetectionHelperModule(
    private val activity: FaceRecognitionActivity
) {
    /**
     * Index into the shuffled detectionTypes. It begins at 0 and is raised only by the
     * step-success callback.
     */
    private var currentStepIndex = 0
    /**
     * Stays false until the first frame of good enough quality triggers startDetection; after that
     * the frame callback only reports the time left.
     */
    private var isDetectStarted = false
    private fun startDetection(detectionView: IDetectionView,
                               detector: Detector,
                               detectionTypes: Array<Detector.DetectionType>) {
        // An index outside the array shows a toast and leaves isDetectStarted false, so later
        // good-quality frames try again.
        if(currentStepIndex < 0 || currentStepIndex >= detectionTypes.size) {
            detectionView.showToast("")
            return
        }
        detector.c()
        detector.a(detectionTypes[currentStepIndex])
        // The view is told which step number and movement are now active, so it can show the
        // prompt.
        detectionView.onStartDetection(currentStepIndex, RecognitionMovement.fromDetectionType(detectionTypes[currentStepIndex]))
        isDetectStarted = true
    }

    @ActivityScope
    @Provides
    fun provideFaceDetectionHelper(
        detector: Detector,
        detectionListener: Detector.DetectionListener,
        detectionView: IDetectionView
    ): FaceDetectionHelper {
        return FaceDetectionHelper(detector, detectionView, detectionListener, activity)
    }

    @ActivityScope
    @Provides
    fun provideDetector(config: DetectionConfig): Detector {
        return Detector(activity.applicationContext, config)
    }

    /**
     * The list is shuffled each time this provider runs. Because it is scoped, one order is kept
     * for the activity scope.
     */
    @ActivityScope
    @Provides
    fun provideDetectionTypes() : Array<Detector.DetectionType> {
        return listOf(
            Detector.DetectionType.BLINK,
            Detector.DetectionType.MOUTH,
            Detector.DetectionType.POS_PITCH,
            Detector.DetectionType.POS_YAW
        ).shuffled().toTypedArray()
    }

    @ActivityScope
    @Provides
    fun provideFaceQualityManager() : FaceQualityManager {
        return FaceQualityManager(0.5f, 0.5f)
    }

    @ActivityScope
    @Provides
    fun provideDetectionConfig(): DetectionConfig {
        return DetectionConfig.Builder().build()
    }

    /**
     * The returned listener captures the module's step state. It and startDetection must therefore
     * come from the same module instance.
     */
    @ActivityScope
    @Provides
    fun provideDetectionListener(
        detectionView: IDetectionView,
        detector: Detector,
        detectionTypes: Array<Detector.DetectionType>,
        faceQualityManager: FaceQualityManager
    ): Detector.DetectionListener {
        return object : Detector.DetectionListener{
            /**
             * The quality check runs on every frame, even after detection has started, with the
             * text for the current movement.
             */
            override fun a(currentStepTimeLeft: Long, frame: DetectionFrame?) {
                //Check the face quality of each frame for the current movement
                val isQualityOK = FaceQualityHelper.check(
                    frame, detectionView, faceQualityManager,
                    RecognitionMovement.fromDetectionType(detectionTypes[currentStepIndex]).text)

                if(isDetectStarted) {
                    detectionView.onCurrentStepTimeLeft(currentStepTimeLeft)
                } else {
                    //start detection steps when face quality is OK
                    if(isQualityOK) {
                        // Starts only the movement at currentStepIndex. Later movements are picked
                        // by the step-success callback.
                        startDetection(detectionView, detector, detectionTypes)
                    }
                }
            }

            override fun a(frame: DetectionFrame?): Detector.DetectionType {
                // With four movements, success at index 3 ends the run with DONE. Otherwise the
                // index rises, say from 0 to 1, and detectionTypes[1] is returned as the next
                // step.
                return if (currentStepIndex == detectionTypes.size - 1) {
                    detectionView.onDetectionFinish(detector.e())
                    Detector.DetectionType.DONE
                } else {
                    currentStepIndex++
                    detectionView.onStartDetection(currentStepIndex, RecognitionMovement.fromDetectionType(detectionTypes[currentStepIndex]))
                    detectionTypes[currentStepIndex]
                }
            }

            /**
             * A failure is passed on to the view; the step index and the started flag are left as
             * they are.
             */
            override fun a(type: Detector.DetectionFailedType?) {
                detectionView.onDetectionFailed(type)
            }

        }
    }
}
