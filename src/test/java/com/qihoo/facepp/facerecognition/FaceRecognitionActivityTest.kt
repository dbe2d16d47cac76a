package com.qihoo.facepp.facerecognition

import android.app.Activity
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.widget.TextView
import com.megvii.livenessdetection.bean.FaceIDDataStruct
import com.qihoo.facepp.R
import com.qihoo.facepp.cameraOf
import com.qihoo.facepp.stripes
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FaceRecognitionActivityTest {
    private val opened = mutableListOf<ActivityController<FaceRecognitionActivity>>()
    private val face = stripes(640, 480, 80, 176)
    private val moved = stripes(640, 480, 176, 80)

    // behind the licence gate: started directly, as the page launcher does once licensed
    private fun open(): FaceRecognitionActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FaceRecognitionActivity.launchForResult(host, 31202)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(31202, started.requestCode)
        val controller = Robolectric.buildActivity(FaceRecognitionActivity::class.java, started.intent).setup()
        opened += controller
        val activity = controller.get()
        activity.findViewById<TextureView>(R.id.liveness_layout_textureview).surfaceTextureListener!!
            .onSurfaceTextureAvailable(SurfaceTexture(0), 640, 480)
        return activity
    }

    // the host's MediaPlayer refuses the blank placeholder prompts (IOException: AudioPlayHelper skips them);
    // playing them would close an AssetFileDescriptor, which Robolectric on Java 17 can't without --add-opens java.base/java.io
    @Before
    fun refusePlaceholderSounds() = ShadowMediaPlayer.setMediaInfoProvider { throw IOException("blank placeholder") }

    @After
    fun close() = opened.forEach { it.destroy() }

    @Test
    fun runsTheMovementStepsAndReturnsTheImages() {
        val activity = open()
        val camera = cameraOf(activity.faceDetectionHelper)
        val prompt = activity.findViewById<TextView>(R.id.liveness_layout_promptText)
        val firstStep = activity.findViewById<View>(R.id.liveness_layout_first_layout)

        camera.invokePreviewCallback(stripes(640, 480, 10, 40))
        assertEquals("光线太暗，请到亮一点的地方", prompt.text.toString())
        assertEquals(View.GONE, firstStep.visibility)

        camera.invokePreviewCallback(face)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, firstStep.visibility)
        val stepName = firstStep.findViewById<TextView>(R.id.detection_step_name).text.toString()
        assertTrue(stepName in RecognitionMovement.values().map { it.text })
        assertEquals(stepName, prompt.text.toString())

        for (step in 1..4) camera.invokePreviewCallback(if (step % 2 == 1) moved else face)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        for (key in listOf("blink_eyes", "node", "open_mouth", "shake_head", "best", "env")) {
            assertTrue(key, File(result.getStringExtra("param_movement_img_path_$key")!!).length() > 0)
        }
        assertEquals(64, result.getStringExtra("param_movement_img_delta")!!.length)
        assertEquals(listOf("1", "2", "3", "4"), result.getStringExtra("params_list_photo_get_order")!!.split(",").sorted())
    }

    @Test
    fun aStepWithoutMovementFailsWith1002AndBackCancels() {
        val activity = open()
        val camera = cameraOf(activity.faceDetectionHelper)
        camera.invokePreviewCallback(face)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11))
        camera.invokePreviewCallback(face)
        assertTrue(activity.isFinishing)
        assertEquals(1002, shadowOf(activity).resultCode)
        opened.removeAt(0).destroy()

        val other = open()
        other.onBackPressed()
        assertTrue(other.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
    }

    @Test
    fun resultNamesEachImageAfterItsMovementInTheOrderPerformed() {
        val activity = open()
        val images = (1..6).map { byteArrayOf(it.toByte()) }
        val keys = listOf("image_action1", "image_action2", "image_action3", "image_action4", "image_best", "image_env")
        val view = activity.detectionView

        view.onDetectionFinish(null)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        view.onDetectionFinish(FaceIDDataStruct().apply { a = "delta"; b = keys.zip(images).toMap() - "image_env" })
        assertEquals(1002, shadowOf(activity).resultCode)

        view.onDetectionFinish(FaceIDDataStruct().apply { a = "delta"; b = keys.zip(images).toMap() })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        val keyOfCode = mapOf("1" to "blink_eyes", "2" to "open_mouth", "3" to "node", "4" to "shake_head")
        val order = result.getStringExtra("params_list_photo_get_order")!!.split(",")
        val named = order.map { keyOfCode.getValue(it) } + "best" + "env"
        named.forEachIndexed { i, name ->
            assertArrayEquals(name, images[i], File(result.getStringExtra("param_movement_img_path_$name")!!).readBytes())
        }
        assertEquals("delta", result.getStringExtra("param_movement_img_delta"))
    }
}
