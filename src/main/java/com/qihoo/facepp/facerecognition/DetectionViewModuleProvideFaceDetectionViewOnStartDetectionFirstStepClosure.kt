/*
 * Listener for the first step's entry animation: when the animation starts, the holder shows the
 * step's movement, and when it ends, both the bottom tips and the step's next-step view are
 * hidden; repeats do nothing.
 */
package com.qihoo.facepp.facerecognition

import android.view.View
import android.view.animation.Animation

/**
 * 动画执行监听类
 */
class DetectionViewModuleProvideFaceDetectionViewOnStartDetectionFirstStepClosure (private val detectionView: DetectionViewModuleProvideFaceDetectionViewClosure,
                                               private val step: Int,
                                               private val movement: RecognitionMovement): Animation.AnimationListener {
    override fun onAnimationRepeat(p0: Animation?) {
    }

    override fun onAnimationEnd(p0: Animation?) {
        detectionView.livenessBottomTips.visibility = View.GONE
        detectionView.getNextStepView(step).visibility = View.GONE
    }

    override fun onAnimationStart(p0: Animation?) {
        detectionView.showMovement(step, movement)
    }
}
