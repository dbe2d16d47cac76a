package com.qihoo.commonvest

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.facebook.stetho.Stetho
import com.qihoo.loanqdas.QdasLogger
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.debug.init
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodProvider
import com.qihoo.qihooloannavigation.utils.MetaDataHelper
import com.qihoo.tcpush.PushHelper

/**
 * 秒借的 Application：交出宿主方法（同一个 holder），启动统计与推送，把活动页登记到 MiaojieActivityManager。
 */
class MiaojieApplication : Application(), ILoanNaviHostMethodProvider {

    private val hostMethodHolder by lazy { MiaojieHostMethodHolder(this) }

    override fun provideHostMethodHolder(): ILoanNaviHostMethodHolder = hostMethodHolder

    override fun onCreate() {
        super.onCreate()
        val debug = MetaDataHelper.getMetaData(this, MiaojieConst.envKey, "release") == "debug"
        if (debug) {
            init(this)
            Stetho.initializeWithDefaults(this)
        }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                    AppInjectHelper.getInstance(activity).appComponent.activityManager().addActivity(activity)

            override fun onActivityDestroyed(activity: Activity) =
                    AppInjectHelper.getInstance(activity).appComponent.activityManager().removeActivity(activity)

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        QdasLogger.init(this, hostMethodHolder.channelMarker().getChannel())
        PushHelper.start(this, debug)
    }
}
