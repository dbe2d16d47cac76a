/*
 * Supplies the liveness layout's TextureView by looking it up by id in the module's activity each
 * time it is invoked; no reference is kept between calls.
 */
package com.qihoo.facepp.facerecognition

import android.view.TextureView
import com.qihoo.facepp.R

internal class DetectionViewModuleProvideFaceDetectionViewTextureViewClosure(private val detectionView: DetectionViewModuleProvideFaceDetectionViewClosure): Function0<TextureView> {
    fun getTextureView (): TextureView {
        return detectionView.module.activity.findViewById(R.id.liveness_layout_textureview)
    }

    override fun invoke(): TextureView {
        return getTextureView()
    }
}
