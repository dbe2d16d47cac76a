/*
 * Declares OpenURLHelper, a memberless interface annotated with the MiaojieCoreAppScope scope.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface OpenURLHelper {

}
