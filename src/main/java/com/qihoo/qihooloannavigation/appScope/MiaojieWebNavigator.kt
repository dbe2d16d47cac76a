/*
 * Contract for going back one web step, or back from a URL to an optional target with parameters.
 */
package com.qihoo.qihooloannavigation.appScope

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

@MiaojieCoreAppScope
interface MiaojieWebNavigator {

    fun goBack()

    fun backTo(fromUrl: String, toUrl: String = "", params: String = "")
}
