/*
 * Wraps the offers manager and browser config singletons behind one lazily set-up object. launch
 * runs setup only once, tracked by the initialized flag, then passes in the user id and a listener
 * that calls onExit. release clears the flag, so the next launch runs setup again. initAds does
 * not depend on that flag.
 */
package com.qihoo.qihooloanbonus

import android.content.Context
import app.runtime.AdManager
import awe.jhg.rt.listener.Interface_ActivityListener
import awe.jhg.rt.os.OffersBrowserConfig
import awe.jhg.rt.os.OffersManager

object TaskBonusHelper {

    /**
     * Shared by every call; only initSdk sets it to true and only release resets it.
     */
    private var initialized = false

    private fun initSdk(context: Context, title: String, color: Int) {
        val offersManager = OffersManager.getInstance(context)
        offersManager.a(true)
        configure(context, title, color)
        OffersManager.getInstance(context).a()
        // Set last, so the flag turns true only after every setup call above has returned without
        // throwing.
        initialized = true
    }

    fun release(context: Context) {
        OffersManager.getInstance(context).b()
        initialized = false
    }

    private fun configure(context: Context, title: String, color: Int) {
        OffersBrowserConfig.getInstance(context).a(title)
        OffersBrowserConfig.getInstance(context).a(color)
        OffersBrowserConfig.getInstance(context).a(false)
    }

    fun launch(context: Context, userid: String,
               title: String, color: Int,
               onExit: () -> Unit = {}) {
        // Title and color take effect only on the first launch after startup or release, because
        // later launches skip configure.
        if (!initialized)
            initSdk(context, title, color)
        OffersManager.getInstance(context).a(userid)
        OffersManager.getInstance(context).a(userid)
        OffersManager.getInstance(context).a(object : Interface_ActivityListener {
            override fun a(activityContext: Context) {
                // onExit defaults to an empty lambda, so callers may leave it out.
                onExit.invoke()
            }
        })
    }

    fun initAds(context: Context, appId: String, appSecret: String, debugMode: Boolean) {
        AdManager.a(context).a(appId, appSecret, debugMode)
    }
}
