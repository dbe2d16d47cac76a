package com.qihoo.facepp.utils

import android.graphics.Bitmap
import com.qihoo.facepp.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FaceppAuthHelperTest {

    @Test
    fun refusedLicenceEmitsFalseWithoutError() {
        var granted: Boolean? = null
        var error: Throwable? = null
        FaceppAuthHelper.ensureAuth(RuntimeEnvironment.getApplication(), "uuid").subscribe({ granted = it }, { error = it })
        waitUntil { granted != null || error != null }
        assertEquals(false, granted)
        assertNull(error)
    }

    @Test
    fun savingAgainToTheSamePathReplacesTheImage() {
        val path = FileUtils.buildCacheDirPath(RuntimeEnvironment.getApplication(), "faceppImgCache") + "/image_best"
        assertTrue(FileUtils.saveBytes(path, byteArrayOf(1)))
        assertTrue(FileUtils.saveBytes(path, byteArrayOf(2)))
        assertArrayEquals(byteArrayOf(2), File(path).readBytes())
        assertTrue(FileUtils.saveBitmap(path, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        assertEquals(0xFF.toByte(), File(path).readBytes()[0])
    }
}
