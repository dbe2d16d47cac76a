/*
 * Launches a task-bonus page. onExit defaults to a no-op lambda when the caller omits it.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import android.app.Activity

interface ITaskBonusLauncher {
    fun launch(activity: Activity, userid: String, title: String ,titleBgColorInt:Int, onExit: () -> Unit = {})
}
