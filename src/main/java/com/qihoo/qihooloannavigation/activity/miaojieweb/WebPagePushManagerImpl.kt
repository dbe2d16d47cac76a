package com.qihoo.qihooloannavigation.activity.miaojieweb

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.app.FragmentActivity
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AlertDialog
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment
import javax.inject.Inject

class WebPagePushManagerImpl @Inject constructor(private val context: Context) : WebPagePushManager {

    private var currentActivity: Activity? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            currentActivity?.let { showPush(it, intent) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (currentActivity == null) {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(MiaojieConst.pushArrivedKey))
        }
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentActivity === activity) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            currentActivity = null
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        onActivityPaused(activity)
    }

    private fun showPush(activity: Activity, intent: Intent) {
        if (intent.getBooleanExtra("com.qihoo.miaojie_push_param_key_just_pass_front", false)) {
            // 原样交给当前网页：$$.EventListener.onReceiveMessage(msg)
            val message = intent.getStringExtra("com.qihoo.miaojie_push_param_key_raw_message") ?: ""
            visibleWebFragment(activity)?.callEventListener("onReceiveMessage", message)
            return
        }
        val url = intent.getStringExtra(MiaojieConst.pushUrlKey) ?: ""
        val description = intent.getStringExtra(MiaojieConst.pushDescriptionKey) ?: return
        val builder = AlertDialog.Builder(activity).setMessage(description)
        if (url.isBlank()) {
            builder.setPositiveButton("知道了", null)
        } else {
            builder.setNegativeButton("取消", null)
                    .setPositiveButton("查看") { _, _ -> MiaojieWebContainerActivity.start(activity, url) }
        }
        builder.show()
    }

    private fun visibleWebFragment(activity: Activity): MiaojieWebFragment? =
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
                    .flatMap { it.childFragmentManager.fragments.orEmpty() }
                    .firstOrNull { it is MiaojieWebFragment && it.isVisible } as MiaojieWebFragment?
}
