package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler
import javax.inject.Inject

class FileChooserDelegateImpl @Inject constructor() : FileChooserDelegate {
    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var activityResultHandler: ActivityResultHandler

    private val fileChooserRequestCode = 11002

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                   fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        filePathCallback ?: return false
        val type = fileChooserParams?.acceptTypes?.firstOrNull { !it.isNullOrBlank() }
        chooseFile(type) { filePathCallback.onReceiveValue(it?.let { uri -> arrayOf(uri) }) }
        return true
    }

    override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        valueCallback ?: return
        chooseFile(acceptType) { valueCallback.onReceiveValue(it) }
    }

    /** 选择结果（取消时为 null）必须交回 WebView，否则它不会再打开选择器 */
    private fun chooseFile(acceptType: String?, deliver: (Uri?) -> Unit) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(if (acceptType.isNullOrBlank()) "*/*" else acceptType)
        try {
            activity.startActivityForResult(Intent.createChooser(intent, null), fileChooserRequestCode)
        } catch (e: ActivityNotFoundException) {
            deliver(null)
            return
        }
        activityResultHandler.addActivityResultCase(object : ActivityResultCaseDelegate {
            override fun requestCode() = fileChooserRequestCode

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                deliver(if (resultCode == Activity.RESULT_OK) data?.data else null)
            }
        })
    }
}
