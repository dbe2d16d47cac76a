/*
 * Runnable that writes a hint into the prompt text view; empty or whitespace-only hints are
 * ignored, so the text already shown stays in place.
 */
package com.qihoo.facepp.facerecognition

internal class DetectionViewModuleProvideFaceDetectionViewOnDetectionHintClosure(val detectionView: DetectionViewModuleProvideFaceDetectionViewClosure,
                                    val hint: String): Runnable {
    override fun run() {
        if (hint.isNotBlank()) {
            detectionView.tvLivenessPromptHint.text = hint
        }
    }
}
