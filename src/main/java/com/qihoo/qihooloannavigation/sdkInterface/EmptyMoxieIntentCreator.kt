/*
 * Placeholder Moxie intent creator tagged IEmptyMethod. Both clearTask and createIntent throw
 * IllegalStateException instead of doing any work.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import android.app.Activity
import com.qihoo.tcutils.StringResultListener

class EmptyMoxieIntentCreator : IEmptyMethod,IMoxieIntentCreator {
     override fun clearTask() {
        throw IllegalStateException("EmptyMoxieIntentCreator_clearTask should not be called!")
    }

    /**
     * Every argument is ignored, including the loginCustom map and the listener. The throw comes
     * first, so the listener never receives a result.
     */
    override fun createIntent(activity: Activity, moxieApiKey: String, isRunInBackground: Boolean, isNeedCallbackInfo: Boolean, encryUserId: String, type: String, agreementUrl: String, agreementText: String, loginCustom: Map<String, Any>, listener: StringResultListener) {
        throw IllegalStateException("EmptyMoxieIntentCreator_createIntent should not be called!")
    }
}
