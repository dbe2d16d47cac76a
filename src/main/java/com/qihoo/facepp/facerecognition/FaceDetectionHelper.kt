/*
 * Wraps a camera preview and a liveness Detector for one screen. The init block sets the detector
 * up from a raw model resource, and it registers the listener only when that setup succeeds.
 * start() opens the front camera, feeds each preview frame to the detector, and builds a frame
 * stream that runs on the IO scheduler. stop() tears down the stream and then the camera.
 * release() is a separate call, made once when the detector is no longer needed.
 */
package com.qihoo.facepp.facerecognition

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera

import com.megvii.livenessdetection.Detector
import com.qihoo.facepp.R
import com.qihoo.facepp.utils.ConUtil
import com.qihoo.facepp.widgets.CameraHelper

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.IOException

class FaceDetectionHelper(
    private val detector: Detector,
    private val detectionView: IDetectionView,
    detectionListener: Detector.DetectionListener,
    context: Context
) {

    private var camera: Camera? = null
    private var frameSubject: PublishSubject<ByteArray> ?= null
    /**
     * Written from the IO subscriber and reset by releaseFrameStream, so the flag is marked
     * volatile to be seen across threads.
     */
    @Volatile
    private var isProcessing: Boolean = false

    /**
     * The frame sizes are set on the caller's thread but read inside the preview callback and the
     * IO subscriber.
     */
    @Volatile
    private var frameWidth: Int = 0
    @Volatile
    private var frameHeight: Int = 0

    init {
        with(detector) {
            c()
            // The listener is only registered when this call returns true; on failure the view
            // gets a toast and no listener is attached.
            if (!a(context.applicationContext,
                    ConUtil.readRawResource(context.applicationContext, R.raw.livenessmodel), "")) {
                detectionView.showToast("检测器初始化失败")
            } else {
                a(detectionListener)
            }
        }
    }

    private fun startPreview(surface: SurfaceTexture) {
        camera = CameraHelper.openFrontCamera()
        // On failure the camera stays null and the method returns before any callback is set, so
        // the later releaseCamera does nothing.
        camera ?: run {
            detectionView.showToast("打开前置摄像头失败")
            return
        }
        val parameters = camera!!.parameters
        val size = parameters.previewSize
        frameWidth = size.width
        frameHeight = size.height
        detectionView.adjustPreviewSize(frameWidth, frameHeight)
        // Each preview frame goes straight to the detector, together with the sizes captured
        // above.
        camera!!.setPreviewCallback { data, _ ->
            detector.a(
                data, frameWidth,
                frameHeight, 270
            )
        }


        // A failed texture attach is only logged, and the preview is still started.
        try {
            camera!!.setPreviewTexture(surface)
        } catch (exception: IOException) {
            exception.printStackTrace()
        }

        camera!!.startPreview()
    }

    private fun startFrameProcessing() {
        frameSubject = PublishSubject.create()
        // isProcessing is true from the time an item reaches doOnNext until the subscriber
        // finishes it or reports an error.
        frameSubject!!
            .observeOn(Schedulers.io())
            .doOnNext(Consumer<ByteArray> { isProcessing = true })
            .subscribe(Consumer<ByteArray> { data ->
                detector.a(data, frameWidth, frameHeight, 270)
                isProcessing = false
            }, Consumer<Throwable> { _ ->
                isProcessing = false
                detectionView.showToast("")
            })
    }

    private fun releaseFrameStream() {
        frameSubject?.run {
            onComplete()
            frameSubject = null
        }
        isProcessing = false
    }

    private fun releaseCamera() {
        camera?.run {
            stopPreview()
            // The callback is cleared before release so that no frame is delivered to a camera
            // that has been released.
            setPreviewCallback(null)
            release()
            // Nulling the field makes a second stop() do nothing.
            camera = null
        }
    }

    fun stop() {
        releaseFrameStream()
        releaseCamera()
    }

    fun start(surface: SurfaceTexture) {
        // Frame processing is set up even when the camera failed to open.
        startPreview(surface)
        startFrameProcessing()
    }

    fun release() {
        detector.a()
    }
}
