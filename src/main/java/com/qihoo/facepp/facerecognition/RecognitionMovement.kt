package com.qihoo.facepp.facerecognition

import android.support.annotation.DrawableRes
import android.support.annotation.RawRes
import com.megvii.livenessdetection.Detector
import com.qihoo.facepp.R

/**
 * 活体检测动作：提示文字、语音与动画.
 */
enum class RecognitionMovement(val text: String, @RawRes val soundRes: Int, @DrawableRes val drawableRes: Int) {
    BlinkEyes("请眨眼", R.raw.meglive_eye_blink, R.drawable.meglive_eye_blink),
    Node("请点头", R.raw.meglive_pitch_down, R.drawable.meglive_pitch_down),
    OpenMouth("请张嘴", R.raw.meglive_mouth_open, R.drawable.meglive_mouth_open),
    ShakeHead("请摇头", R.raw.meglive_yaw, R.drawable.meglive_yaw),
    AllMovements("请按提示做动作", R.raw.meglive_well_done, R.drawable.meglive_eye_blink);

    companion object {
        fun fromDetectionType(type: Detector.DetectionType): RecognitionMovement = when (type) {
            Detector.DetectionType.BLINK -> BlinkEyes
            Detector.DetectionType.MOUTH -> OpenMouth
            Detector.DetectionType.POS_PITCH -> Node
            Detector.DetectionType.POS_YAW -> ShakeHead
            else -> AllMovements
        }
    }
}
