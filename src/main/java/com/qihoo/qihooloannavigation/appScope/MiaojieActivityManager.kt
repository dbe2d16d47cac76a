package com.qihoo.qihooloannavigation.appScope

import android.app.Activity
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

/** The stack of the app's live activities, bottom first. */
@MiaojieCoreAppScope
interface MiaojieActivityManager {
    fun activities(): MutableList<Activity>
    fun addActivity(activity: Activity)
    fun removeActivity(activity: Activity)
    fun exitApp()
    fun finishActivitiesAbove(activity: Activity)
    /** Makes [activity] the top one by finishing those above it. */
    fun moveToTop(activity: Activity)
    /** Finishes every activity above the bottom one. */
    fun clearTop()
}
