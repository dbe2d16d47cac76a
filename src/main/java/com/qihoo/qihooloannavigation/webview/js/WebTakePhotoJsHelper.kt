/*
 * A scoped contract for taking a photo for a web page, given its web interface and a callback
 * string.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface WebTakePhotoJsHelper {
    fun takePhoto(webInterface: MiaojieWebInterface, callback: String)
}
