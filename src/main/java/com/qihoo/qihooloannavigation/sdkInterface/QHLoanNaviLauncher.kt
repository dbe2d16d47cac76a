/*
 * Opens the web container activity for a URL, then fetches the third-party download host whitelist
 * on an RxJava io thread and hands the result to ThirdPartySecurityHelper.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import android.content.Context

import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import com.qihoo.qihooloannavigation.utils.ThirdPartySecurityHelper

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object QHLoanNaviLauncher {

    private fun updateThirdPartyDownloadWhiteList(context: Context) {
        val component =
            AppInjectHelper.getInstance(context.applicationContext).appComponent
        val envManager = component.envManager()
        // A null data field is passed on as an empty list, and the empty error consumer stops
        // RxJava from raising OnErrorNotImplementedException when the fetch fails.
        envManager.commonService.fetchWhitelist(
            "",
            envManager.configs.appKey(),
            context.packageName
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                Consumer {
                    ThirdPartySecurityHelper.savePermittedHosts(
                        context,
                        it.data ?: emptyList()
                    )
                },
                Consumer { }
            )
    }

    fun launch(context: Context, url: String) {
        // The activity starts first, and the network request then runs asynchronously without
        // delaying it.
        MiaojieWebContainerActivity.start(context, url)
        updateThirdPartyDownloadWhiteList(context)
    }

}
