package com.qihoo.qihooloannavigation

import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

/**
 * The tests of the jobs and the start command (StartApp), played on the started app ([AppPlayer]) with the stand-in servers
 * and the phone's shadows; [files] holds what the tests' steps name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppPlayer.PageWebView::class, PhonePackageManager::class, PhoneGeocoder::class])
abstract class JobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServers() = AppPlayer.startServers()

        @AfterClass @JvmStatic
        fun stopServers() = AppPlayer.stopServers()
    }

    protected val files: File = Files.createTempDirectory("steps").toFile()
}
