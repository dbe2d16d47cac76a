/*
 * Failure result for a request; msg defaults to empty, and permission denials set it to
 * PERMISSION_DENIED.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface

class BigFileRequestFailBundle(override val webInterface: MiaojieWebInterface, override val callback: String, val msg: String = "") : BigFileRequestBundle
