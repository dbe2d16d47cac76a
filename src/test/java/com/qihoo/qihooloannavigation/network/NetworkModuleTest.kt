package com.qihoo.qihooloannavigation.network

import com.qihoo.qihooloannavigation.LoopbackHttpServer
import com.qihoo.qihooloannavigation.appScope.ShadowStates
import com.qihoo.qihooloannavigation.appScope.di.DaggerMiaojieAppComponent
import com.qihoo.qihooloannavigation.appScope.di.MiaojieAppModule
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {

    @Test
    fun shadowStateIsAskedOfTheBackendAndKept() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // the backend is at the manifest's MIAOJIE_BASE_URL
        val server = LoopbackHttpServer(18080).apply { body = """{"data":{"state":-1}}""" }
        try {
            val component = DaggerMiaojieAppComponent.newBuilder().setAppModule(MiaojieAppModule(RuntimeEnvironment.getApplication())).build()
            assertEquals(ShadowStates.Rainy, component.vestHelper().shadowStates().blockingFirst())
            assertEquals(listOf("/vest/state?pkgName=com.qihoo.miaojie"), server.paths)
            assertEquals(ShadowStates.Rainy, component.envManager().shadowVestStateHelper.state)
        } finally {
            server.stop()
            RxJavaPlugins.reset()
        }
    }
}
