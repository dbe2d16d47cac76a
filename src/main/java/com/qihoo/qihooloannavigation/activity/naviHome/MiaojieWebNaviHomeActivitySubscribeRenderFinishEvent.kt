/*
 * A single shared RxJava BiFunction that merges two Boolean signals into one.
 */
package com.qihoo.qihooloannavigation.activity.naviHome

import io.reactivex.functions.BiFunction

internal class MiaojieWebNaviHomeActivitySubscribeRenderFinishEvent private constructor() : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(t1: Boolean, t2: Boolean): Boolean {
        return combineRenderFinish(t1, t2)
    }

    /**
     * Returns true for every pair of inputs, so the merged value never depends on either signal.
     * For example, false and false still give true.
     */
    private fun combineRenderFinish(p1: Boolean, p2: Boolean): Boolean {
        return true
    }

    companion object {
        val instance=MiaojieWebNaviHomeActivitySubscribeRenderFinishEvent()
    }
}
