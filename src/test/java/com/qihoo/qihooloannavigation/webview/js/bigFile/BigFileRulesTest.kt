package com.qihoo.qihooloannavigation.webview.js.bigFile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.net.Uri
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.freshAppComponent
import com.qihoo.qihooloannavigation.permissions.PermissionHelperImpl
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler
import com.qihoo.qihooloannavigation.utils.ActivityResultHandlerImpl
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BigFileRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun runRxInline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun chunksAreCachedInTheAppFilesAndSharedThroughTheFileProvider() {
        val manager = freshAppComponent().jsBigFileManager()
        val (fileId, uri) = manager.loadFileChunk("BASE64", 300000L).blockingFirst()
        assertEquals("content", Uri.parse(uri).scheme)
        val file = manager.loadFile(fileId).blockingFirst()
        assertTrue(file.path, file.isAbsolute && file.path.startsWith(app.filesDir.path))
        assertEquals("BASE64", file.readText())
    }

    @Test
    fun aCancelledIdCardScanAnswersThePageOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = RecordingPage(Robolectric.buildActivity(Activity::class.java).setup().get())
        val helper = IdCardBigFileJsHelperImpl().apply {
            permissionHelper = PermissionHelperImpl(app)
            liveLauncher = object : ILivePageLauncher {
                override fun launchFaceRecognitionPage(activity: Activity, requestCode: Int) {}
                override fun launchIdRecognitionPage(activity: Activity, requestCode: Int, side: Int) {}
            }
        }
        helper.handleIdCardCall(page, """{"callback":"onId","data":{"type":"idCard"}}""")
        page.handleActivityResult(31201, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("onId" to """{"flag":"C","data":{},"msg":""}"""), page.calls)
    }

    /** The page side of the bridge: records what native code sends back to JS. */
    private class RecordingPage(private val host: Activity) : MiaojieWebInterface,
            ActivityResultHandler by ActivityResultHandlerImpl() {
        val calls = mutableListOf<Pair<String, String?>>()
        override fun getActivity() = host
        override fun runOnUi(action: Runnable) = action.run()
        override fun callJs(method: String, param: String?) { calls.add(method to param) }
        override fun addDisposable(disposable: Disposable) {}
        override fun openPage(url: String) {}
        override fun openInnerPage(url: String) {}
        override fun setBackPressedAction(method: String) {}
        override val currentUrl = ""
        override fun showDefaultProgressDialog(cancelable: Boolean) {}
        override fun hideProgressDialog() {}
        override fun openSafeWebPage(url: String, params: String, type: String) {}
        override fun openTab(url: String, theme: String) {}
        override fun getCookie() = ""
        override fun shouldInterceptUrl(targetUrl: String) = false
    }
}
