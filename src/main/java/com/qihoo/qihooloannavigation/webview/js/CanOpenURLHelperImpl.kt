/*
 * Reads the callback name and data.url from the JSON parameters and asks PackageInfoUtils whether
 * the activity can handle that URL. It then calls back into JavaScript with a success result whose
 * canopen field is true or false.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.utils.PackageInfoUtils
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs
import javax.inject.Inject

@MiaojieCoreAppScope
class CanOpenURLHelperImpl @Inject constructor() : CanOpenURLHelper {

    override fun checkCanOpenUrl(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        val callback = MoshiHelper.getString(paramsJsCallNative, "", "callback")
        // When data.url is absent, the literal "default_empty" is checked as the URL.
        val url = MoshiHelper.getString(paramsJsCallNative, "default_empty", "data", "url")

        val result = if (PackageInfoUtils.canHandleScheme(webInterface.activity, url))
            ParamNativeCallJs.buildSuccess {
                field("canopen", true)
            }
        else
            ParamNativeCallJs.buildSuccess {
                field("canopen", false)
            }

        webInterface.callJs(callback, result)
    }

}
