/*
 * Turns a push payload, given as JSON text, into a local broadcast when the push arrives or into a
 * web container page when it is clicked. Both paths parse the text leniently, read the URL from
 * the "p" field and append src and auth_token query parameters before using it. Unparseable or
 * null JSON yields an empty map, so nothing is sent or opened.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.content.LocalBroadcastManager

import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.tcutils.MoshiHelper

object QHLoanNaviPushHelper {

    private fun generateUrlWithNewParams(url: String, params: Map<String, String>): String {
        val uriForUrl = Uri.parse(url)
        val buildUri = uriForUrl.buildUpon()
        params.entries.forEach {
            buildUri.appendQueryParameter(it.key, it.value)
        }
        return buildUri.build().toString()
    }

    private fun sendPushArrivedBroadcast(context: Context, content: String, src: String = "", authToken: String = "") {
        val map = try {
            val adapter = MoshiHelper.decoder.adapter(Map::class.java).lenient().nullSafe()
            adapter.fromJson(content)
        } catch (e: Exception) {
            null
        } ?: emptyMap<String, String>()
        val url = map["p"] as String? ?: ""
        val description = map["description"] as String? ?: ""
        // The broadcast is sent only when both the URL and the description are non-blank.
        if (url.isNotBlank() && description.isNotBlank()) {
            val urlWithNewParams = generateUrlWithNewParams(url, mapOf("src" to src, "auth_token" to authToken))
            // Only receivers registered with this process's LocalBroadcastManager for the
            // push-arrived action get this intent.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().apply {
                action = MiaojieConst.pushArrivedKey
                putExtra(MiaojieConst.pushUrlKey, urlWithNewParams)
                putExtra(MiaojieConst.pushDescriptionKey, description)
            })
        }
    }

    /**
     * Call this on delivery; the default src and authToken add empty-valued parameters.
     */
    fun onPushArrived(context: Context, content: String, src: String = "", authToken: String = "") {
        sendPushArrivedBroadcast(context, content, src, authToken)
    }

    private fun openPage(context: Context, content: String, src: String = "", authToken: String = "") {
        val map = try {
            val adapter = MoshiHelper.decoder.adapter(Map::class.java).lenient().nullSafe()
            adapter.fromJson(content)
        } catch (e: Exception) {
            null
        } ?: emptyMap<String, String>()
        val url = map["p"] as String? ?: ""
        // Unlike the arrival path, only the URL is required here.
        if (url.isNotBlank()) {
            val urlWithNewParams = generateUrlWithNewParams(url, mapOf("src" to src, "auth_token" to authToken))
            if (urlWithNewParams.isNotBlank()) {
                // The new-task flag lets the activity start from a non-Activity context.
                MiaojieWebContainerActivity.start(
                    context = context,
                    openUrl = urlWithNewParams,
                    sourceScene = "default",
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
        }
    }

    fun onPushClicked(context: Context, content: String, src: String = "", authToken: String = "") {
        openPage(context, content, src, authToken)
    }

}
