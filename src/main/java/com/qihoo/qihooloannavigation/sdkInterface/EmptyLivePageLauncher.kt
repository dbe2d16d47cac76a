/*
 * Placeholder ILivePageLauncher: each override throws IllegalStateException before using any
 * argument, so a call that reaches it fails at once instead of silently doing nothing.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import android.app.Activity

class EmptyLivePageLauncher : IEmptyMethod,ILivePageLauncher {
    override fun launchFaceRecognitionPage(activity: Activity, requestCode: Int) {
        throw IllegalStateException("EmptyLivePageLauncher_launchFaceRecognitionPage should not be called!")
    }

    override fun launchIdRecognitionPage(activity: Activity, requestCode: Int, side: Int) {
        throw IllegalStateException("EmptyLivePageLauncher_launchIdRecognitionPage should not be called!")
    }
}
