/*
 * Combines the web-interface and back-press interception contracts, and routes its loadUrl to the
 * default implementation inherited from MiaojieWebInterface.
 */
package com.qihoo.qihooloannavigation.fragment.web

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.utils.android.IBackPressedInterceptor

interface WebFrame : MiaojieWebInterface, IBackPressedInterceptor {

    override fun loadUrl(url: String) {
        super<MiaojieWebInterface>.loadUrl(url)
    }
}
