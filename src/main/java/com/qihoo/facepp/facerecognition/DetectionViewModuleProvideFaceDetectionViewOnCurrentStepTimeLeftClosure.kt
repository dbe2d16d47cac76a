/*
 * Runnable that drives the current step's circular countdown: it turns the given time into a
 * fraction of 10000, inverts it and passes it to the step's progress layout, doing nothing when
 * that layout is absent.
 */
package com.qihoo.facepp.facerecognition

import com.qihoo.facepp.R
import com.qihoo.facepp.widgets.CircleProgressLayout

internal class DetectionViewModuleProvideFaceDetectionViewOnCurrentStepTimeLeftClosure(private val detectionView: DetectionViewModuleProvideFaceDetectionViewClosure,
                                         private val time: Long): Runnable {
    override fun run() {
        // elapsed share of the step's time, clamped to [0, 1]
        var process = 1.00 * time / 10000L

        // Inside the range the fraction is flipped, e.g. time 2500 gives 0.25 and a percentage of
        // 0.75; negative times pin to 1.0 and times above 10000 pin to 0.0.
        if (process in 0.0..1.0) {
            process = 1.00 - process
        } else if (process < 0) {
            process = 1.0;
        } else if (process > 1) {
            process = 0.0;
        }

        val countDownView = detectionView.currentStepView?.findViewById<CircleProgressLayout>(R.id.progress_count_down)
        countDownView?.setPercentage(process)
    }
}
