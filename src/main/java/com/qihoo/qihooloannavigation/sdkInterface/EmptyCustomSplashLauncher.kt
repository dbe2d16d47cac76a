/*
 * Placeholder splash launcher tagged IEmptyMethod. Its launchSplash throws IllegalStateException
 * at once, so a call made without a real launcher fails loudly.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import android.app.Activity

class EmptyCustomSplashLauncher : ICustomSplashLauncher,IEmptyMethod {
    override fun launchSplash(activity: Activity, requestCode: Int) {
        throw IllegalStateException("EmptyCustomSplashLauncher_launchSplash should not be called!")
    }
}
