package com.qihoo.qihooloannavigation.utils

import android.content.Intent
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate

class ActivityResultHandlerImpl : ActivityResultHandler {
    private val cases = ArrayList<ActivityResultCaseDelegate>()

    override fun addActivityResultCase(delegate: ActivityResultCaseDelegate) {
        cases.add(delegate)
    }

    /** Each case answers once: it is removed when its result arrives. */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val matched = cases.filter { it.requestCode() == requestCode }
        cases.removeAll(matched)
        matched.forEach { it.onActivityResult(requestCode, resultCode, data) }
        return matched.isNotEmpty()
    }
}
