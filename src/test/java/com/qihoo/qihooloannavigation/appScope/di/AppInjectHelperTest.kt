package com.qihoo.qihooloannavigation.appScope.di

import com.qihoo.commonvest.MiaojieApplication
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.debug.DebugSettingActivity
import com.qihoo.qihooloannavigation.debug.NativeTestActivity
import com.qihoo.qihooloannavigation.service.MiaojieAppStartupIntentService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import javax.inject.Inject

@RunWith(RobolectricTestRunner::class)
class AppInjectHelperTest {

    /** every @Inject field of the object's classes holds a value */
    private fun assertInjected(target: Any) {
        generateSequence<Class<*>>(target.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                .filter { it.isAnnotationPresent(Inject::class.java) }
                .forEach { assertNotNull("${target.javaClass.simpleName}.${it.name}", it.apply { isAccessible = true }.get(target)) }
    }

    @Test
    fun theComponentBuiltForTheApplicationInjectsEachActivityAndTheStartupService() {
        val component = freshAppComponent()
        val app = RuntimeEnvironment.getApplication() as MiaojieApplication
        assertSame(app.provideHostMethodHolder(), component.loanNaviHostMethodHolder())
        val helper = AppInjectHelper.getInstance(app)

        listOf(MiaojieWebNaviHomeActivity::class.java, MiaojieWebContainerActivity::class.java, MiaojieSafeWebActivity::class.java,
                MiaojieIntroActivity::class.java, DebugSettingActivity::class.java, NativeTestActivity::class.java).forEach {
            val activity = Robolectric.buildActivity(it).get()
            helper.inject(activity)
            assertInjected(activity)
        }
        val service = Robolectric.buildService(MiaojieAppStartupIntentService::class.java).get()
        helper.inject(service)
        assertInjected(service)
    }
}
