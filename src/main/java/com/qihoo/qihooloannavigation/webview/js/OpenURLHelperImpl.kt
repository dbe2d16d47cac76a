/*
 * Declares an app-scoped OpenURLHelper implementation that holds a CanOpenURLHelper, which is set
 * by field injection after construction.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import javax.inject.Inject

@MiaojieCoreAppScope
class OpenURLHelperImpl @Inject constructor() : OpenURLHelper {
    @Inject
    lateinit var canOpenURLHelper: CanOpenURLHelper
}
