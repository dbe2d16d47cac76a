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


    override val activities: MutableList<Activity> = LinkedList()

    override fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    override fun exitApp() {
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
        if (activities.contains(activity) && activities.indexOf(activity) < activities.indices.last) {
            for (i in activities.indices.last downTo activities.indexOf(activity) + 1) {
                activities[i].finish()
            }
        }
    }

}
