/*
 * Contract for starting a splash page from an activity with a request code.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import android.app.Activity

interface ICustomSplashLauncher {

    fun launchSplash(activity: Activity, requestCode: Int)
}
