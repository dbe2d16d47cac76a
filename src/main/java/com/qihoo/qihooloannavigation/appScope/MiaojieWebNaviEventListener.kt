/*
 * Callback for a back navigation from a URL, with an optional target and parameters.
 */
package com.qihoo.qihooloannavigation.appScope

interface MiaojieWebNaviEventListener {
    fun onBack(fromUrl: String, toUrl: String = "", params: String = "")
}
