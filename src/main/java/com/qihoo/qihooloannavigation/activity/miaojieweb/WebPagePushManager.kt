package com.qihoo.qihooloannavigation.activity.miaojieweb

import android.app.Activity

/** 网页处于前台时，接收推送到达的广播并在页面中展示 */
interface WebPagePushManager {
    fun onActivityResumed(activity: Activity)

    fun onActivityPaused(activity: Activity)

    fun onActivityDestroyed(activity: Activity)
}
