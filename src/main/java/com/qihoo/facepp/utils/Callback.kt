/*
 * T is contravariant, so a Callback<Any> can stand where a Callback<MediaPlayer> is expected.
 */
package com.qihoo.facepp.utils

interface Callback<in T> {
    /**
     * 操作完成的回调.
     */
    fun onComplete(value: T?)

    /**
     * 操作失败的回调.
     */
    fun onError(value: T?)
}
