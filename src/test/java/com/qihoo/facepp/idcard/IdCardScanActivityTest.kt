package com.qihoo.facepp.idcard

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.widget.TextView
import com.megvii.idcardquality.bean.IDCardAttr
import com.qihoo.facepp.R
import com.qihoo.facepp.cameraOf
import com.qihoo.facepp.nv21
import com.qihoo.facepp.stripes
import com.qihoo.facepp.waitUntil
import com.qihoo.facepp.widgets.CameraHelper
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IdCardScanActivityTest {
    private val opened = mutableListOf<ActivityController<IdCardScanActivity>>()

    // behind the licence gate: started directly, as the page launcher does once licensed
    private fun open(side: Int): IdCardScanActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IdCardScanActivity.launchForResult(host, 31201, side)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(31201, started.requestCode)
        return Robolectric.buildActivity(IdCardScanActivity::class.java, started.intent).setup().also { opened += it }.get()
    }

    private fun IdCardScanActivity.startCamera(): ShadowCamera {
        findViewById<TextureView>(R.id.idcardscan_layout_surface).surfaceTextureListener!!
            .onSurfaceTextureAvailable(SurfaceTexture(0), 640, 480)
        return cameraOf(idCardScanHelper)
    }

    private fun IdCardScanActivity.hintFor(camera: ShadowCamera, frame: ByteArray): String {
        val hint = findViewById<TextView>(R.id.idcardscan_layout_horizontalTitle)
        hint.text = ""
        camera.invokePreviewCallback(frame)
        waitUntil { hint.text.isNotEmpty() }
        return hint.text.toString()
    }

    private val width get() = CameraHelper.getPreviewWidth()
    private val height get() = CameraHelper.getPreviewHeight()

    @After
    fun close() = opened.forEach { it.destroy() }

    @Test
    fun showsHintsThenReturnsTheCardAsJpeg() {
        val activity = open(1)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertEquals(IDCardAttr.IDCardSide.IDCARD_SIDE_BACK, activity.idCardSide)
        val camera = activity.startCamera()

        assertEquals("没有找到身份证", activity.hintFor(camera, nv21(width, height) { 128 }))
        camera.invokePreviewCallback(stripes(width, height, 60, 200))
        waitUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val path = shadowOf(activity).resultIntent.getStringExtra("param_key_bmp_file_path")!!
        assertTrue(path.contains("IDCARD_SIDE_BACK"))
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), File(path).readBytes().copyOf(2))
    }

    @Test
    fun failedFramesShowTheirLightHints() {
        val activity = open(0)
        val camera = activity.startCamera()
        assertEquals("光线太暗，请到亮一点的地方", activity.hintFor(camera, stripes(width, height, 10, 40)))
        assertEquals("光线太亮，请避开强光", activity.hintFor(camera, stripes(width, height, 220, 250)))
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun initFailureToastsAndCancels() {
        open(0)
        // the quality engine is one per process: a second scan can't init while the first holds it
        val second = open(0)
        assertEquals("检测器初始化失败", ShadowToast.getTextOfLatestToast())
        assertTrue(second.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).resultCode)
    }
}
