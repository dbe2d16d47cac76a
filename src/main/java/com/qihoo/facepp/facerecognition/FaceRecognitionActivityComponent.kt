package com.qihoo.facepp.facerecognition

import com.qihoo.facepp.utils.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [FaceDetectionHelperModule::class, DetectionViewModule::class])
interface FaceRecognitionActivityComponent {

    fun inject(activity: FaceRecognitionActivity)
}
