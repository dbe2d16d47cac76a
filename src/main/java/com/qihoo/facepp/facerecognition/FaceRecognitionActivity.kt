package com.qihoo.facepp.facerecognition

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.TextureView
import android.view.WindowManager

import com.qihoo.facepp.R
import com.qihoo.facepp.utils.AudioPlayHelper

import javax.inject.Inject

/**
 * 活体检测页：结果由[IDetectionView]设置.
 */
class FaceRecognitionActivity : AppCompatActivity() {

    @Inject
    lateinit var faceDetectionHelper: FaceDetectionHelper

    @Inject
    lateinit var audioPlayHelper: AudioPlayHelper

    @Inject
    lateinit var detectionView: IDetectionView

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerFaceRecognitionActivityComponent.builder()
                .faceDetectionHelperModule(FaceDetectionHelperModule(this))
                .detectionViewModule(DetectionViewModule(this))
                .build()
                .inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_recognition)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        findViewById<TextureView>(R.id.liveness_layout_textureview).surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = faceDetectionHelper.start(surface)
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false.apply { faceDetectionHelper.stop() }
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    override fun onDestroy() {
        faceDetectionHelper.stop()
        faceDetectionHelper.release()
        audioPlayHelper.release()
        super.onDestroy()
    }

    companion object {

        /**
         * 启动活体检测页
         */
        fun launchForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, FaceRecognitionActivity::class.java), requestCode)
        }
    }
}
