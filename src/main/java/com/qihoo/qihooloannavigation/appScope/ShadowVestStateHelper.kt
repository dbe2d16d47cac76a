/*
 * Contract for a stored state you can read and write, and a check against a package whitelist.
 */
package com.qihoo.qihooloannavigation.appScope

interface ShadowVestStateHelper {
  var state: ShadowStates
  fun isInVestWhitelist(): Boolean
}
