package com.qihoo.qihooloannavigation.webview.data

import android.text.TextUtils
import com.qihoo.tcutils.Data

class JsCallNativeBundle : Data {

    /**
     * 需要调用的方法名称,为空时表示无效
     */
    var methodName: String? = null
        private set

    /**
     * 映射的参数
     */
    var params: String? = null
        private set

    /**
     * 是否有效
     */
    var isBundleValid: Boolean = false
        private set

    companion object {
        fun parse(message: String): JsCallNativeBundle {
            val bundle = JsCallNativeBundle()
            var realUrl = message.trim()
            val index = realUrl.indexOf('(')

            if (TextUtils.isEmpty(realUrl) || !realUrl.startsWith("call://") || index == -1 || index == realUrl.length - 1) {
                bundle.isBundleValid = false
                return bundle
            }

            val methodName = realUrl.substring("call://".length, index)
            val params = realUrl.substring(index + 1, realUrl.length - 1)
            // 去掉参数两端的引号
            val realParams = if (TextUtils.isEmpty(params) || params.length <= 2)
                ""
            else
                params.substring(1, params.length - 1)

            bundle.methodName = methodName
            bundle.params = realParams
            bundle.isBundleValid = !TextUtils.isEmpty(bundle.methodName)
            return bundle
        }
    }
}
