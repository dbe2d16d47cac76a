/*
 * Placeholder task-bonus launcher tagged IEmptyMethod. launch throws IllegalStateException, so no
 * page opens and onExit is never invoked.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import android.app.Activity

class EmptyTaskBonusLauncher : IEmptyMethod,ITaskBonusLauncher {
    override fun launch(activity: Activity, userid: String, title: String, titleBgColorInt: Int, onExit: () -> Unit) {
        throw IllegalStateException("EmptyTaskBonusLauncher_launch should not be called!")
    }
}
