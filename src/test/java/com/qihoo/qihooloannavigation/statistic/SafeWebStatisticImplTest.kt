package com.qihoo.qihooloannavigation.statistic

import com.qihoo.qihooloannavigation.LoopbackHttpServer
import com.qihoo.qihooloannavigation.appScope.di.DaggerMiaojieAppComponent
import com.qihoo.qihooloannavigation.appScope.di.MiaojieAppModule
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SafeWebStatisticImplTest {
    private lateinit var server: LoopbackHttpServer
    private lateinit var statistic: SafeWebStatistic

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server = LoopbackHttpServer(18080)
        val component = DaggerMiaojieAppComponent.newBuilder().setAppModule(MiaojieAppModule(RuntimeEnvironment.getApplication())).build()
        component.prefHelper().put("pref_key_safe_statistic_url", "http://127.0.0.1:18080/log")
        statistic = component.safeWebStatistic()
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
    }

    @Test
    fun nothingIsUploadedBeforeAVisitIsRecorded() {
        statistic.flush()
        assertEquals(emptyList<String>(), server.paths)
    }

    @Test
    fun eventsOfAFailedUploadAreKeptForTheNextOne() {
        statistic.reportEvents(mapOf("page" to "loan"))
        statistic.reportEvent("https://m.example/loan", "text/html")
        server.status = 500
        statistic.flush()
        assertEquals(listOf("/log"), server.paths)
        @Suppress("UNCHECKED_CAST")
        val kept = SafeWebStatisticImpl::class.java.getDeclaredField("sections").apply { isAccessible = true }
            .get(statistic) as List<SafeStatisticSection>
        assertEquals(listOf("https://m.example/loan"), kept.flatMap { it.eventList }.map { it.url })
    }
}
