// Stand-in for the Weibo SDK's com.sina.weibo.sdk.utils.Utility (not served by any registry).
package com.sina.weibo.sdk.utils

import java.util.UUID

object Utility {
    fun generateGUID(): String = UUID.randomUUID().toString()
}
