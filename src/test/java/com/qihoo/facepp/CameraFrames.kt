package com.qihoo.facepp

import android.hardware.Camera
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** An NV21 frame whose luma is given by column, with neutral colour. */
fun nv21(width: Int, height: Int, luma: (x: Int) -> Int) = ByteArray(width * height * 3 / 2) { i ->
    (if (i < width * height) luma(i % width) else 128).toByte()
}

/** Vertical stripes 8 pixels wide, as a scene with something in it. */
fun stripes(width: Int, height: Int, dark: Int, light: Int) = nv21(width, height) { if (it / 8 % 2 == 0) dark else light }

/** The camera a helper opened (its private field), as the preview callback's source. */
fun cameraOf(helper: Any): ShadowCamera =
    shadowOf(helper.javaClass.getDeclaredField("camera").apply { isAccessible = true }.get(helper) as Camera)

/** Runs the main looper until the condition holds (work posted from Rx's io thread). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
