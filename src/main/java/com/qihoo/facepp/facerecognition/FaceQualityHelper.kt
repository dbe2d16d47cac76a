package com.qihoo.facepp.facerecognition

import com.megvii.livenessdetection.DetectionFrame
import com.megvii.livenessdetection.FaceQualityManager

/**
 * 人脸质量检查：质量合格时提示当前动作，否则提示第一个问题.
 */
object FaceQualityHelper {
    fun check(frame: DetectionFrame?, detectionView: IDetectionView, faceQualityManager: FaceQualityManager, movementText: String): Boolean {
        val errors = faceQualityManager.a(frame)
        detectionView.onDetectionHint(
            when (errors.firstOrNull()) {
                null -> movementText
                FaceQualityManager.FaceQualityErrorType.FACE_TOO_DARK -> "光线太暗，请到亮一点的地方"
                FaceQualityManager.FaceQualityErrorType.FACE_TOO_BRIGHT -> "光线太亮，请避开强光"
                else -> "请正对屏幕，让脸在画面中"
            }
        )
        return errors.isEmpty()
    }
}
