/*
 * Common shape of a request result: the web interface and JavaScript callback name it answers.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface

interface BigFileRequestBundle {

    val webInterface: MiaojieWebInterface

    val callback: String
}
