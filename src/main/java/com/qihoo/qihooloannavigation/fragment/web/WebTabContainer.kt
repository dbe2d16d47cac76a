/*
 * Contract for a web tab container that can also resume URLs and intercept back presses.
 */
package com.qihoo.qihooloannavigation.fragment.web

import com.qihoo.qihooloannavigation.activity.base.UrlResumable
import com.qihoo.qihooloannavigation.utils.android.IBackPressedInterceptor

interface WebTabContainer : UrlResumable, IBackPressedInterceptor {

    /**
     * Both tab methods take a page URL together with a theme string.
     */
    fun openTabWithUrl(url: String, theme: String)

    fun replaceTabUrl(url: String, theme: String)

}
