/*
 * Keeps an allow-list of hosts as one JSON string in private preferences and checks URLs against
 * it. savePermittedHosts encodes and stores the list, and isHostPermitted decodes it through
 * getPermittedHosts before deciding.
 */
package com.qihoo.qihooloannavigation.utils

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.qihoo.tcutils.MoshiHelper

object ThirdPartySecurityHelper {
    private const val PREF_NAME = "com_qihoo_miaojie_thirdparty_pref_name_thired_state"
    private const val PREF_KEY_HOSTS = "com_qihoo_miaojie_thirdparty__pref_key_permitted_hosts"

    private fun getPrefs(context: Context):SharedPreferences {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getPermittedHosts(context: Context):List<String> {
        val hostsJson = getPrefs(context).getString(PREF_KEY_HOSTS, "")
        // A decoding exception gives null, which falls back to an empty list, so unreadable stored
        // data permits no host.
        val hosts = try {
            MoshiHelper.decoder.adapter(List::class.java).lenient().nullSafe().fromJson(hostsJson)
        } catch (e: Exception) {
            null
        }
        return hosts as List<String>? ?: emptyList()
    }

    fun savePermittedHosts(context: Context, hosts: List<String>) {
        val hostsJson = try {
            MoshiHelper.encoder.adapter(List::class.java).lenient().nullSafe().toJson(hosts)
        } catch (e: Exception) {
            ""
        }
        getPrefs(context)
                .edit()
                .putString(PREF_KEY_HOSTS, hostsJson)
                .apply()
    }

    /**
     * 判断指定域名是否已经获得授权
     */
    fun isHostPermitted(context: Context, url: String):Boolean {
        val hosts = getPermittedHosts(context)
        if (hosts.isEmpty()) { //不允许
            return false
        }

        // Only the first entry is tested for the wildcard, so with ["a.com", "*"] hosts are still
        // checked one by one.
        if (hosts[0] == "*") { //允许所有
            return true
        }

        val uri = Uri.parse(url)
        // Matching is exact on the parsed host: with ["a.com"], a URL on host b.a.com is refused.
        return hosts.contains(uri.host)
    }
}
