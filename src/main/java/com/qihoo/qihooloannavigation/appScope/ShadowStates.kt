/*
 * Gives names to four integer state codes. fromCode maps 1, 0 and -1 back to their states and any
 * other code to Unknown.
 */
package com.qihoo.qihooloannavigation.appScope

enum class ShadowStates(val code: Int) {
  Sunny(1),
  Cloudy(0),
  Rainy(-1),
  Unknown(-2);

  companion object {
    fun fromCode(code: Int): ShadowStates {
      return when (code) {
        1 -> Sunny
        0 -> Cloudy
        -1 -> Rainy
        else -> Unknown
      }
    }
  }
}
