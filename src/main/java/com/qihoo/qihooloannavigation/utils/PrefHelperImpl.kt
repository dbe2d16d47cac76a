/*
 * Stores, reads and removes string values in a private SharedPreferences file chosen on each call,
 * using the application context; writes use apply, so they persist asynchronously.
 */
package com.qihoo.qihooloannavigation.utils

import android.content.Context
import javax.inject.Inject

class PrefHelperImpl @Inject constructor(context: Context) : PrefHelper {
    private val context: Context = context.applicationContext

    override fun remove(key: String, prefName: String) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().remove(key).apply()
    }

    override fun put(key: String, value: String, prefName: String) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putString(key, value)
            .apply()
    }

    override fun get(key: String, defaultVal: String, prefName: String): String {
        // The elvis keeps the result non-null if getString returns null.
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, defaultVal) ?: defaultVal
    }

}
