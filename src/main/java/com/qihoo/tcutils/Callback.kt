/*
 * Declares a generic callback whose success and nullable error share one type.
 */
package com.qihoo.tcutils

/**
 * 成功回调和失败回调为同一回调对象
 */
interface Callback<T>{
    fun onSuccess(result: T)
    fun onFailure(error: T?)
}
