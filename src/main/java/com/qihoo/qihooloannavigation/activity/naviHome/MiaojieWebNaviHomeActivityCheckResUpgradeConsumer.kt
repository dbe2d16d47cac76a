/*
 * A single shared RxJava Consumer of Boolean values whose accept method ignores the value it is
 * given.
 */
package com.qihoo.qihooloannavigation.activity.naviHome

import io.reactivex.functions.Consumer

internal class MiaojieWebNaviHomeActivityCheckResUpgradeConsumer private constructor(): Consumer<Boolean> {
    override fun accept(t: Boolean) {
    }

    companion object {
        val instance=MiaojieWebNaviHomeActivityCheckResUpgradeConsumer()
    }
}
