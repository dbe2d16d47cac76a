/*
 * Declares one hook that answers a back press with a Boolean.
 */
package com.qihoo.qihooloannavigation.utils.android

interface IBackPressedInterceptor {
  fun handleBackPress(): Boolean
}
