package com.qihoo.qihooloannavigation.appScope

import com.qihoo.qihooloannavigation.appScope.di.DaggerMiaojieAppComponent
import com.qihoo.qihooloannavigation.appScope.di.MiaojieAppModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MiaojieConfigsImplTest {

    @Test
    fun userAgentNamesTheSdkChannelFromTheManifest() {
        val component = DaggerMiaojieAppComponent.newBuilder().setAppModule(MiaojieAppModule(RuntimeEnvironment.getApplication())).build()
        // this package is not one of the app's own, so the page learns the channel of the host (meta-data MIAOJIE_SDK_CHANNEL)
        val ua = component.envManager().configs.userAgentAppendix
        assertTrue(ua, ua.split(" ").contains("PDLSDK_default"))
    }
}
