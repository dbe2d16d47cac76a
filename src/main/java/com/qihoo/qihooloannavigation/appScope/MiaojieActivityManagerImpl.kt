/*
 * Keeps tracked activities in insertion order, oldest first, and finishes them in groups: exitApp
 * finishes all newest-first then calls clearTask unless the creator is IEmptyMethod; moveToTop and
 * clearTop delegate to finishActivitiesAbove.
 */
package com.qihoo.qihooloannavigation.appScope

import android.app.Activity
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator
import java.util.LinkedList
import javax.inject.Inject

@MiaojieCoreAppScope
class MiaojieActivityManagerImpl @Inject constructor() : MiaojieActivityManager {

    @Inject
    lateinit var moxieIntentCreator:IMoxieIntentCreator


    private val activities: MutableList<Activity> = LinkedList()

    override fun activities(): MutableList<Activity> = activities

    override fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    override fun exitApp() {
        // Newest first; finish leaves entries in the list, which shrinks only through
        // removeActivity.
        for (i in activities.indices.reversed()) {
            activities[i].finish()
        }
        if (moxieIntentCreator is IEmptyMethod) {
            // Nothing to do!
        } else {
            moxieIntentCreator.clearTask()
        }
    }

    override fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    override fun finishActivitiesAbove(activity: Activity) {
        // With [A, B, C] and A given, indexOf is 0, below last index 2, so C then B are finished;
        // an absent or topmost activity finishes nothing.
        if (activities.contains(activity) && activities.indexOf(activity) < activities.indices.last) {
            for (i in activities.indices.last downTo activities.indexOf(activity) + 1) {
                activities[i].finish()
            }
        }
    }

    override fun moveToTop(activity: Activity) = finishActivitiesAbove(activity)

    override fun clearTop() {
        activities.firstOrNull()?.let { finishActivitiesAbove(it) }
    }

}
