/*
 * Supplies WXSceneSession as the scene that WxBaseShareAgent reads, so shares from this agent go
 * to a WeChat chat.
 */
package com.qihoo.tcsnslib.agent

import android.app.Activity

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

class WxSessionShareAgent(activity: Activity) : WxBaseShareAgent(activity) {
    override val scene: Int get() = SendMessageToWX.Req.WXSceneSession
}
