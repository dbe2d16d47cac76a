/*
 * Supplies the liveness prompt TextView by looking it up by id in the module's activity on every
 * invoke; no reference is kept between calls.
 */
package com.qihoo.facepp.facerecognition

import android.widget.TextView
import com.qihoo.facepp.R

internal class DetectionViewModuleProvideFaceDetectionViewTvLivenessPromptHintClosure(private val detectionView: DetectionViewModuleProvideFaceDetectionViewClosure): Function0<TextView> {
    fun getTvLivenessPromptHint (): TextView {
        return detectionView.module.activity.findViewById(R.id.liveness_layout_promptText)
    }

    override fun invoke(): TextView {
        return getTvLivenessPromptHint()
    }
}
