/*
 * Opens a camera through the legacy Camera API, sets a landscape preview size closest in area to a
 * target, and returns the camera, or null if any step throws. The chosen width and height are kept
 * in shared fields, so the getters reflect only the most recent successful size selection.
 */
package com.qihoo.facepp.widgets

import android.hardware.Camera

import java.util.Comparator

object CameraHelper {
    private var previewWidth: Int = 0
    private var previewHeight: Int = 0

    /**
     * Ranks sizes by absolute area difference, e.g. target 640x480 = 307200 gives 640x480 a score
     * of 0 and 800x600 a score of 172800. With no landscape sizes, indexing throws, and the
     * callers return null.
     */
    private fun calBestPreviewSize(parameters: Camera.Parameters, width: Int, height: Int): Camera.Size {
        // 只选择宽屏（宽>高）的预览size，按与目标面积的差值排序
        var targetSize = parameters.supportedPreviewSizes
                .filter { it.width > it.height }
        targetSize = targetSize.sortedWith(Comparator { o1, o2 ->
            (Math.abs(o1.width * o1.height - width * height) - Math.abs(o2.width * o2.height - width * height))
        })

        previewWidth = targetSize[0].width
        previewHeight = targetSize[0].height

        return targetSize[0]
    }

    fun getPreviewWidth() = previewWidth

    fun openFrontCamera(): Camera? {
        try {
            // 这里默认使用前置摄像头进行检测
            val camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT)
            val p = camera.parameters
            val size = calBestPreviewSize(camera.parameters, 640, 480)
            p.setPreviewSize(size.width, size.height)
            camera.setDisplayOrientation(90)
            // The edited parameters take effect only when they are assigned back to the camera.
            camera.parameters = p
            return camera
        } catch (ignored: Exception) {
        }
        return null
    }

    fun openBackCamera(width: Int, height: Int): Camera?{
        try {
            val camera = Camera.open(0)
            val param = camera.parameters
            val size = calBestPreviewSize(camera.parameters, width, height)
            param.setPreviewSize(size.width, size.height)
            val focusModes = param.supportedFocusModes
            // Continuous video focus is applied only when the device reports it as supported.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                param.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }
            camera.setDisplayOrientation(0)
            camera.parameters = param
            return camera
        }catch (e: Exception){

        }
        return null
    }

    fun getPreviewHeight() = previewHeight
}
