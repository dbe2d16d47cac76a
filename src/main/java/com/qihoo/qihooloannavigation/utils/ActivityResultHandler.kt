package com.qihoo.qihooloannavigation.utils

import android.content.Intent
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate

/** Hands activity results to the cases registered for their request codes. */
interface ActivityResultHandler {
    fun addActivityResultCase(delegate: ActivityResultCaseDelegate)

    /** @return whether a registered case took the result */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
