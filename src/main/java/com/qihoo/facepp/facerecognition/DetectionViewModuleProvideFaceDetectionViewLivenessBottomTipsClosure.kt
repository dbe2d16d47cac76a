/*
 * Supplies the liveness screen's bottom tips header view by looking it up by id in the module's
 * activity; each invoke repeats the findViewById lookup instead of caching the view.
 */
package com.qihoo.facepp.facerecognition

import android.view.View
import com.qihoo.facepp.R

internal class DetectionViewModuleProvideFaceDetectionViewLivenessBottomTipsClosure(private val detectionView: DetectionViewModuleProvideFaceDetectionViewClosure): Function0<View> {
    fun getLivenessBottomTips (): View {
        return detectionView.module.activity.findViewById(R.id.liveness_layout_bottom_tips_head)
    }

    override fun invoke(): View {
        return getLivenessBottomTips()
    }
}
