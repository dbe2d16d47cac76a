/*
 * Builds "javascript:" URLs that call into the page's global $$ object. One passes a
 * percent-encoded string to platformAdapter.callback; the other calls a named EventListener
 * function, inlining each argument either as JSON or as an escaped single-quoted string. The
 * window.$$ guards make the script do nothing on pages without those objects, and an empty method
 * or function name yields an empty string.
 */
package com.qihoo.qihooloannavigation.utils

import android.net.Uri
import android.text.TextUtils
import org.json.JSONObject

/**
 * 生成js回调地址
 *
 * @return js回调地址
 */
fun buildJsCallbackUrl(method: String, content: String?): String {
    if (TextUtils.isEmpty(method)) {
        return ""
    }
    var encodedContent: String?
    encodedContent = if (content != null) content else ""
    // Null content becomes empty; non-empty content is percent-encoded before being placed inside
    // single quotes, for example "a b" becomes "a%20b".
    if (!TextUtils.isEmpty(content)) {
        encodedContent = Uri.encode(content)
    }
    return "javascript:window.$$ && window.$$.platformAdapter && $$.platformAdapter.callback('$method',null,'$encodedContent')"
}

/**
 * 生成事件回调地址
 *
 * @return 事件回调地址
 */
fun buildEventListenerUrl(function: String, vararg params: String): String {
    var url = ""
    var nHttpUrl = ""
    if (TextUtils.isEmpty(function)) {
        return nHttpUrl
    }
    var json: JSONObject? = null
    val extraStr = StringBuilder()
    val strBuilder = StringBuilder()
    strBuilder.append("javascript:")
    if (params.size >= 0) {
        var i = 0
        // With no params the loop adds nothing, and the call renders as function().
        while (i < params.size) {
            if (TextUtils.isEmpty(params[i])) {
                extraStr.append("''")
            } else {
                json = null
                try {
                    // Arguments that parse as a JSON object are re-serialized and inlined as
                    // object literals; anything else takes the quoted-string path.
                    json = JSONObject(params[i])
                } catch (e: Exception) {

                }
                if (json != null) {
                    extraStr.append(json.toString())
                } else {
                    // Backslashes are escaped first so that the later escapes are not doubled, and
                    // carriage returns are dropped; for example it's becomes 'it\'s'.
                    var tmpString = params[i].replace("\\", "\\\\")
                    tmpString = tmpString.replace("\"", "\\\"")
                    tmpString = tmpString.replace("\n", "\\n")
                    tmpString = tmpString.replace("\r", "")
                    tmpString = tmpString.replace("\'", "\\\'")
                    extraStr.append("'" + tmpString + "'")
                }
            }
            // Adds a comma after every argument except the last; with 3 params, commas follow
            // indexes 0 and 1.
            if (i <= params.size - 1 - 1) {
                extraStr.append(",")
            }
            i++
        }
        strBuilder.append("window.$$ && window.$$.EventListener && $$.EventListener.")
        strBuilder.append(function)
        nHttpUrl = strBuilder
                .append("(")
                .append(extraStr.toString())
                .append(")")
                .toString()
        url = nHttpUrl
    } else {
        strBuilder.append("window.$$ && window.$$.EventListener && $$.EventListener.")
        strBuilder.append(function)
        nHttpUrl = strBuilder
                .append("()")
                .toString()
        url = nHttpUrl
    }
    return url
}
