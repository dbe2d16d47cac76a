/*
 * Keeps a ShadowStates value in memory, backed by private SharedPreferences. The getter loads the
 * stored code lazily, and the setter writes every assignment back. isInVestWhitelist checks
 * whether this app's own package name is in the shared whitelist.
 */
package com.qihoo.qihooloannavigation.appScope

import android.content.Context
import javax.inject.Inject

class ShadowVestStateHelperImpl @Inject constructor(context: Context) : ShadowVestStateHelper {
  /**
   * Keeps the application context so the helper does not hold on to a shorter-lived context it was
   * given.
   */
  private val context = context.applicationContext

  override var state: ShadowStates = ShadowStates.Unknown
    get() {
      // Unknown also means "not loaded yet". A value that is set or stored as Unknown (-2) is read
      // again from preferences on every get.
      if (field == ShadowStates.Unknown) {
        field = loadState()
      }
      return field
    }
    set(value) {
      field = value
      saveState(field)
    }

  private fun saveState(state: ShadowStates) {
    context.getSharedPreferences(SHADOW_VEST_CONFIGS_FILE_NAME, Context.MODE_PRIVATE)
      .edit()
      .putInt(KEY_SHADOW_VEST_STATE, state.code)
      .apply()
  }

  private fun loadState(): ShadowStates {
    // A missing key reads as Cloudy (code 0), not Unknown, so the lazy load happens at most once
    // until Unknown is stored.
    val defaultState = ShadowStates.Cloudy.code
    val stateCode = context.getSharedPreferences(SHADOW_VEST_CONFIGS_FILE_NAME, Context.MODE_PRIVATE)
      .getInt(KEY_SHADOW_VEST_STATE, defaultState)

    return ShadowStates.fromCode(stateCode)
  }

  override fun isInVestWhitelist(): Boolean {
    return whitelist.contains(context.packageName)
  }
}

private const val SHADOW_VEST_CONFIGS_FILE_NAME = "com_qihoo_miaojie_shadow_vest_configs"
private const val KEY_SHADOW_VEST_STATE = "pref_key_shadow_vest_state"
