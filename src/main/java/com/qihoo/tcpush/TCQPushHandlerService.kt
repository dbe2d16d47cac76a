/*
 * Handles push client events for the app. When a message arrives, it is logged to analytics and,
 * if it has a description, rebroadcast locally with a target page, a pass-to-front flag and its
 * parameters as JSON. When a message is clicked, it is logged and then either opens its "p" URL in
 * MiaojieWebContainerActivity or brings the main activity forward. Both paths decode the message's
 * jumpData through parseParamMap, and its "page" and "p" keys drive the routing.
 */
package com.qihoo.tcpush

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import com.qihoo.loanqdas.QdasLogger
import com.qihoo.manufacturer.PushIntentService
import com.qihoo.manufacturer.PushMessageModel
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.EventId
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.tcutils.MoshiHelper

class TCQPushHandlerService : PushIntentService() {

    override fun onConnected() {
        Logger.log("TCQPushHandlerService", "QPushHandlerService onConnected")
    }

    override fun onDisconnected() {

    }

    /**
     * jumpData should be a JSON array of objects, merged into one flat map where later objects
     * overwrite earlier keys and null values become empty strings. Moshi's untyped decoding turns
     * numbers into doubles, so [{"page":"to_js","n":1},{"page":"index"}] gives page=index and
     * n=1.0. Malformed or non-array input yields an empty map.
     */
    private fun parseParamMap(jsonString: String): MutableMap<String, String> {
        @Suppress("UNCHECKED_CAST")
        val dataList : MutableList<MutableMap<String, Any>>? = try {
            val decoder = MoshiHelper.decoder.adapter(MutableList::class.java).failOnUnknown().lenient()
            decoder.fromJson(jsonString) as MutableList<MutableMap<String, Any>>?
        } catch (e: Exception) {
            null
        }
        val retMap = HashMap<String, String>()
        if (!dataList.isNullOrEmpty()) {
            for (map in dataList) {
                for (entry in map) {
                    retMap.put(entry.key, entry.value?.toString() ?: "")
                }
            }
        }
        return retMap
    }

    private fun launchMainActivity() {
        // With no launch intent nothing is started; the two flags bring an existing instance of
        // the launcher activity forward instead of stacking a new one.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        launchIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        launchIntent?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        launchIntent?.let {
            startActivity(it)
        }?: Unit
    }

    /**
     * description:接收到push消息要做的操作
     * @param message    message: 推送消息实体，详见{@link PushMessageModel}
     */
    override fun onNotificationMessageArrived(message: PushMessageModel?) {
        Logger.log("TCQPushHandlerService", "MessageArrived: ${message?.messageId}, ${message?.description}, ${message?.jumpData}")

        // Missing message fields are logged as empty strings.
        QdasLogger.launch(this, EventId.arrived()) {
            put("push_msg_id", message?.messageId ?: "")
            put("push_message", message?.description ?: "")
        }

        val msgDescription = message?.description ?: ""
        val msgJumpData = message?.jumpData ?: ""
        showArrivedNotification(msgDescription, msgJumpData)
    }

    private fun showArrivedNotification(msgDescription:String, msgJumpData:String) {
        val broadcast = Intent()
        val params = parseParamMap(msgJumpData)
        // This is added after parsing, so it overrides any push_message key from jumpData and is
        // carried inside rawMessage.
        params["push_message"] = msgDescription

        // page == "index", or a p that contains indexPageName, both resolve to indexPageName;
        // otherwise p is used as is, or empty when absent.
        val toUrl = if (params["page"] != "index") {
            val p = params["p"]  // 确保url里含有index字符串
            if (p != null && p.contains(MiaojieConst.indexPageName)) {
                MiaojieConst.indexPageName
            } else {
                params["p"] ?: ""
            }
        } else {
            MiaojieConst.indexPageName
        }
        val justPassFront = (params["page"] == "to_js")
        // An encoding failure or a null result sends an empty string instead of JSON.
        val rawMessage = try {
            MoshiHelper.encoder.adapter( MutableMap::class.java).failOnUnknown().lenient().toJson(params)
        }catch (e : Exception) {
            ""
        }?: ""
        // A blank description suppresses the broadcast entirely, even when jumpData is set.
        if (msgDescription.isNotBlank()) {
            broadcast.action = "com.qihoo.miaojie.push.arrived"
            broadcast.setPackage(packageName)
            broadcast.putExtra("com.qihoo.miaojie_push_param_key_url", toUrl)
            broadcast.putExtra("com.qihoo.miaojie_push_param_key_description", msgDescription)
            broadcast.putExtra("com.qihoo.miaojie_push_param_key_just_pass_front", justPassFront)
            broadcast.putExtra("com.qihoo.miaojie_push_param_key_raw_message", rawMessage)
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)
        }
    }

    /**
     * description:用户点击通知消息后，会调用此方法
     * @param message    message: 推送消息实体，详见{@link PushMessageModel}
     */
    override fun onNotificationMessageClicked(message: PushMessageModel?) {
        val params : MutableMap<String, String> = parseParamMap(message?.jumpData ?: "")

        QdasLogger.launch(this, EventId.clicked()) {
            put("push_msg_id", message?.messageId ?: "")
            put("push_click_jump_url", params["p"] ?: "")
            put("push_message", message?.description ?: "")
        }

        if (params["page"] != "index" && (params["p"]?.contains(MiaojieConst.indexPageName) != true)) {
            val urlOrJsMethod = params["p"]
            if (!urlOrJsMethod.isNullOrBlank()) {
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
                // rather than from an Activity.
                MiaojieWebContainerActivity.start(this, urlOrJsMethod, "default", Intent.FLAG_ACTIVITY_NEW_TASK)
                return
            }
        }

        launchMainActivity()
    }

    /**
     * description:当通知栏消息设置为透传类型时，会在透传消息到达时会调用此方法
     * @param message     message: 推送消息实体，详见{@link PushMessageModel}
     */
    override fun onReceivePassThroughMessage(message: PushMessageModel?) {

    }

    /**
     * description:当用户向服务器注册成功之后，会通过此方法返回token
     * @param message  message: 推送消息实体，详见{@link PushMessageModel}
     */
    override fun onToken(message: PushMessageModel?) {
        // When the token is empty, only the message source is logged.
        val token = if (!TextUtils.isEmpty(message?.token)) {
            message?.messageSource + " \n 注册成功的Token:" + message?.token + "\n"
        } else message?.messageSource

        Logger.log("TCQPushHandlerService", "onToken: $token")
    }

    /**
     * description:当用户向服务器设置alias之后，会通过此方法返回结果
     * @param message message: 推送消息实体，详见{@link PushMessageModel}
     */
    override fun onSetAlias(message: PushMessageModel?) {

    }
}
