/*
 * Answers a JavaScript ID card request. Once camera and storage permissions are granted, it
 * registers a result case for request code 31201 and opens the ID recognition page. It then turns
 * the returned image URL into a data bundle, or any non-OK result into a cancel bundle.
 * readFileAsBase64 turns that URL into a compressed Base64 string.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import android.Manifest
import android.app.Activity
import android.content.Intent

import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher
import com.qihoo.qihooloannavigation.sdkInterface.MiaojieParamKey
import com.qihoo.qihooloannavigation.utils.BitmapHelper
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper

import javax.inject.Inject

@MiaojieCoreAppScope
class IdCardBigFileJsHelperImpl @Inject constructor()
    : BigFileBaseJsHelper<String>(), IdCardBigFileJsHelper {

    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var liveLauncher: ILivePageLauncher

    override fun handleIdCardCall(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        // The callback name defaults to empty when the JSON lacks it.
        val callback = MoshiHelper.getString(paramsJsCallNative, "", "callback")

        // An empty launcher implementation cannot open the page, so the request fails at once.
        if (liveLauncher is IEmptyMethod) {
            handleBundle(BigFileRequestFailBundle(webInterface, callback))
            return
        }

        // The side selector is read from data.extraParams.type and defaults to f. The launch call
        // maps b to 1 and any other value, including the default, to 0.
        val type = MoshiHelper.getString(paramsJsCallNative, "f", "data", "extraParams", "type")

        permissionHelper.ensurePermissionsAndDo(object : Callback<List<String>> {
            override fun onSuccess(res: List<String>) {
                webInterface.addActivityResultCase(object : ActivityResultCaseDelegate {
                    override fun requestCode() = 31201
                    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                        // Unlike the face flow, every non-OK result, not only CANCELED, becomes a
                        // cancel bundle. A missing URL extra gives an empty string entry.
                        if (resultCode == Activity.RESULT_OK) {
                            val imgUrl = intent?.getStringExtra(MiaojieParamKey.IMG_URL) ?: ""
                            handleBundle(BigFileRequestDataBundle(webInterface, imgUrl, parseCommonParams(paramsJsCallNative), callback))
                        } else {
                            handleBundle(BigFileRequestCancelBundle(webInterface, callback))
                        }
                    }
                })

                liveLauncher.launchIdRecognitionPage(webInterface.activity, 31201, if (type == "b") 1 else 0)
            }

            override fun onFailure(list: List<String>?) {
                handleBundle(BigFileRequestFailBundle(webInterface, callback, "PERMISSION_DENIED"))
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Decodes the image at the given entry, throwing IllegalStateException if decoding returns
     * null, then compresses it and Base64-encodes the compressed bytes.
     */
    override fun readFileAsBase64(webInterface: MiaojieWebInterface, entry: String): String {
        val bitmap = BitmapHelper.decodeBitmap(entry) ?: throw IllegalStateException("Get id card bitmap failed!")

        val compress = BitmapHelper.compress(bitmap)
        val result = BitmapHelper.encodeBase64(compress)
        // Recycled only after compression and encoding, once its pixels are no longer needed.
        bitmap.recycle()

        return result
    }
}
