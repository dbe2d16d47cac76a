package com.qihoo.facepp.facerecognition

import com.megvii.livenessdetection.Detector
import com.megvii.livenessdetection.bean.FaceIDDataStruct

/**
 * 活体检测界面.
 */
interface IDetectionView {
    fun adjustPreviewSize(previewWidth: Int, previewHeight: Int)
    fun onCurrentStepTimeLeft(currentStepTimeLeft: Long)
    fun onDetectionFinish(faceIDDataStruct: FaceIDDataStruct?)
    fun showToast(msg: String)
    fun onDetectionHint(hint: String)
    fun onDetectionFailed(type: Detector.DetectionFailedType?)
    fun onStartDetection(currentStepIndex: Int, movement: RecognitionMovement)
}
