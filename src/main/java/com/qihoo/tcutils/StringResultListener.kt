/*
 * Declares a listener that receives a success flag and a string result.
 */
package com.qihoo.tcutils

interface StringResultListener {
    fun onResult(success: Boolean, result: String)
}
