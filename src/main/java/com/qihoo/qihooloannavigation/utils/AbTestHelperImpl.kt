package com.qihoo.qihooloannavigation.utils

import android.content.Context
import android.net.Uri
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import javax.inject.Inject

/** The home page carries the A/B test key the app was started with, for the page to pick its variant. */
@MiaojieCoreAppScope
class AbTestHelperImpl @Inject constructor() : AbTestHelper {
    @Inject
    lateinit var envManager: EnvManager
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var prefHelper: PrefHelper

    private val abTestKeyPref = "pref_key_ab_test_key"

    override fun getHomeUrl(): String {
        val key = prefHelper.get(abTestKeyPref, "")
        return if (key.isBlank()) MiaojieConst.indexPageName
        else Uri.parse(MiaojieConst.indexPageName).buildUpon().appendQueryParameter("abTest", key).build().toString()
    }

    override fun initialize(abTestKey: String) {
        prefHelper.put(abTestKeyPref, abTestKey)
    }
}
