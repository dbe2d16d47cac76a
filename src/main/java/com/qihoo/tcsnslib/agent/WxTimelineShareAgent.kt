/*
 * Supplies WXSceneTimeline as the scene that WxBaseShareAgent reads, so shares from this agent
 * post to the WeChat timeline.
 */
package com.qihoo.tcsnslib.agent

import android.app.Activity

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

class WxTimelineShareAgent(activity: Activity) : WxBaseShareAgent(activity) {
    override val scene: Int get() = SendMessageToWX.Req.WXSceneTimeline
}
