/*
 * Contract for building an intent from an activity, API key, user id, agreement text and custom
 * login values; createIntent returns nothing, so any result must come back through the listener.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import android.app.Activity
import com.qihoo.tcutils.StringResultListener

interface IMoxieIntentCreator {
    /**
     * The annotation declares IllegalArgumentException to Java callers.
     */
    @Throws(IllegalArgumentException::class)
    fun createIntent(activity: Activity, moxieApiKey: String, isRunInBackground: Boolean,
                     isNeedCallbackInfo: Boolean, encryUserId: String, type: String,
                     agreementUrl: String, agreementText: String,
                     loginCustom: Map<String, Any>, listener: StringResultListener)

    fun clearTask()
}
