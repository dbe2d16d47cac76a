/*
 * Stateless singleton that maps a liveness movement type to a one-character code string: blink 1,
 * mouth 2, pitch 3, yaw 4. Every other type becomes -1, so callers always get a non-null code.
 */
package com.qihoo.facepp.facerecognition

import com.megvii.livenessdetection.Detector

internal object DetectionViewModuleProvideFaceDetectionViewOnDetectionFinishOrderClosure: Function1<Detector.DetectionType, CharSequence> {
    fun toOrderCode (movement: Detector.DetectionType): CharSequence {
        return when(movement) {
            Detector.DetectionType.BLINK ->
                "1"
            Detector.DetectionType.MOUTH ->
                "2"
            Detector.DetectionType.POS_PITCH ->
                "3"
            Detector.DetectionType.POS_YAW ->
                "4"
            else ->
                "-1"
        }
    }

    override fun invoke(movement: Detector.DetectionType): CharSequence {
        return toOrderCode(movement)
    }
}
