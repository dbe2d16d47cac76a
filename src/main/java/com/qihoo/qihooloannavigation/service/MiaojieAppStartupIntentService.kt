/*
 * Runs a batch of startup chores on the IntentService worker thread: upgrading the splash,
 * initializing A/B testing with the configured key, clearing the JS big-file cache, refreshing the
 * statistics upload URL and refreshing the third-party download whitelist. Every dependency
 * arrives by field injection in onCreate, before onHandleIntent reads it. The cache clear and the
 * whitelist fetch are posted to RxJava's io scheduler, so onHandleIntent can return before they
 * finish.
 */
package com.qihoo.qihooloannavigation.service

import android.app.IntentService
import android.content.Intent

import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import com.qihoo.qihooloannavigation.statistic.SafeWebStatistic
import com.qihoo.qihooloannavigation.utils.AbTestHelper
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.SplashHelper
import com.qihoo.qihooloannavigation.utils.ThirdPartySecurityHelper
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * APP启动最后收尾服务
 */
class MiaojieAppStartupIntentService : IntentService("MiaojieAppStartupIntentService") {

    @Inject lateinit var jsBigFileManager: JsBigFileManager

    @Inject lateinit var safeWebStatistic: SafeWebStatistic

    @Inject lateinit var splashHelper: SplashHelper

    @Inject lateinit var abTestHelper: AbTestHelper

    @Inject lateinit var envManager: EnvManager

    /**
     * Observable.just(true) only moves clearCache onto an io thread, and an exception there is
     * logged instead of crashing, with fallback text when the message is null.
     */
    private fun cleanJsBigFiles() {
        Observable.just(true)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                Consumer {
                    Logger.info(javaClass.simpleName, "Cleaning Js Big File")
                    jsBigFileManager.clearCache()
                },
                Consumer { Logger.error(javaClass.simpleName, it.message ?: "Clean Js Big File Error!") }
            )
    }

    /**
     * Does the same whitelist refresh as QHLoanNaviLauncher, with the service itself as the
     * Context, and fetch errors are consumed without effect.
     */
    private fun updateThirdPartyDownloadWhiteList() {
        envManager.commonService.fetchWhitelist(
            "",
            envManager.configs.appKey(),
            packageName
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                Consumer {
                    ThirdPartySecurityHelper.savePermittedHosts(
                        this@MiaojieAppStartupIntentService,
                        it.data ?: emptyList()
                    )
                },
                Consumer { }
            )
    }

    override fun onCreate() {
        // Injection runs before super.onCreate and before onHandleIntent, because reading a
        // lateinit field before it is set throws UninitializedPropertyAccessException.
        AppInjectHelper.getInstance(this).inject(this)
        super.onCreate()
    }

    override fun onHandleIntent(intent: Intent?) {
        splashHelper.upgradeSplashIfNeeded()
        abTestHelper.initialize(envManager.configs.abTestKey())
        cleanJsBigFiles()
        safeWebStatistic.refreshUploadUrl()
        updateThirdPartyDownloadWhiteList()
    }
}
