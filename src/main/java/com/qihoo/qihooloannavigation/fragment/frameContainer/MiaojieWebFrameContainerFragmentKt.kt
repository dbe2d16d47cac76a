/*
 * Declares file-private short aliases for the web tab container and the navigation event listener
 * types, so they can be used only inside this file.
 */
package com.qihoo.qihooloannavigation.fragment.frameContainer

import com.qihoo.qihooloannavigation.appScope.MiaojieWebNaviEventListener
import com.qihoo.qihooloannavigation.fragment.web.WebTabContainer

private typealias WebTabContainerFragment = WebTabContainer

private typealias NaviEventListener = MiaojieWebNaviEventListener
