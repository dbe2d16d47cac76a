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
    fun theMiaojieAppsUserAgentNamesItsPackageAndNoPartnerSdk() {
        val component = DaggerMiaojieAppComponent.newBuilder().setAppModule(MiaojieAppModule(RuntimeEnvironment.getApplication())).build()
        // the app id is Miaojie's own: the pages are not told of a host's SDK channel (PDLSDK_) nor of a share-less package
        val ua = component.envManager().configs.userAgentAppendix.split(" ")
        assertTrue(ua.toString(), ua.containsAll(listOf("DKMJ", "PKGNAME_com.qihoo.miaojie")) && ua.none { it.startsWith("PDLSDK_") || it == "SHARE_INVALID" })
    }
}
