/*
 * Answers a JavaScript face recognition request by checking the camera and storage permissions,
 * opening the liveness page and turning its activity result into a data, cancel or fail bundle for
 * the inherited handleBundle. The file entry is the result Intent itself, and readFileAsBase64
 * pulls six image paths from its extras and encodes each one. The result case must be registered
 * on the web interface before the page is launched, and both steps use request code 31202.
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
import com.qihoo.qihooloannavigation.utils.BitmapHelper
import com.qihoo.qihooloannavigation.utils.FileUtils
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper

import java.io.IOException

import javax.inject.Inject

@MiaojieCoreAppScope
class FaceRecognitionBigFileJsHelperImpl @Inject constructor()
    : BigFileBaseJsHelper<Intent?>(), FaceRecognitionBigFileJsHelper {

    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var liveLauncher: ILivePageLauncher

    /**
     * Reads six image paths from the Intent extras in a fixed order: best, blink eyes, open mouth,
     * node, shake head, environment. A null Intent, or any missing or blank path, throws
     * IllegalStateException before any file is read.
     */
    @Throws(IOException::class)
    override fun readFileAsBase64(webInterface: MiaojieWebInterface, fileEntry: Intent?): String {
        val pathBest = fileEntry?.getStringExtra("param_movement_img_path_best") ?: ""
        val pathBlinkEyes = fileEntry?.getStringExtra("param_movement_img_path_blink_eyes") ?: ""
        val pathOpenMouth = fileEntry?.getStringExtra("param_movement_img_path_open_mouth") ?: ""
        val pathNode = fileEntry?.getStringExtra("param_movement_img_path_node") ?: ""
        val pathShakeHead = fileEntry?.getStringExtra("param_movement_img_path_shake_head") ?: ""
        val pathEnv = fileEntry?.getStringExtra("param_movement_img_path_env") ?: ""

        if (pathBest.isBlank()
                || pathBlinkEyes.isBlank()
                || pathOpenMouth.isBlank()
                || pathNode.isBlank()
                || pathShakeHead.isBlank()
                || pathEnv.isBlank()) {
            throw IllegalStateException("None of pathBest, pathBlink, pathOpenMouth, pathNode, pathShakeHead, pathEnv could be null!")
        }

        // Each file is read whole and Base64-encoded, and a null read result throws
        // NullPointerException. The list's toString gives one bracketed, comma-separated string;
        // for example, encodings a, b and c would become [a, b, c], and here there are six
        // entries.
        return arrayOf(pathBest, pathBlinkEyes, pathOpenMouth, pathNode, pathShakeHead, pathEnv)
                .map { path -> BitmapHelper.encodeBase64(FileUtils.readBytes(path)!!) }
                .toString()
    }

    override fun handleFaceRecognitionCall(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        // The callback name comes from the top-level callback key and defaults to an empty string.
        val callback = MoshiHelper.getString(paramsJsCallNative, "", "callback")

        // When the launcher is an empty implementation no page can open, so the request fails at
        // once with no message.
        if (liveLauncher is IEmptyMethod) {
            handleBundle(BigFileRequestFailBundle(webInterface, callback))
            return
        }

        // Both permissions are requested together. onSuccess runs once they are granted, and
        // onFailure answers with PERMISSION_DENIED.
        permissionHelper.ensurePermissionsAndDo(object : Callback<List<String>> {
            override fun onSuccess(res: List<String>) {
                // Registered before launching so that the activity result for request code 31202
                // is routed back to this handler.
                webInterface.addActivityResultCase(object : ActivityResultCaseDelegate {
                    override fun requestCode() = 31202
                    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                        when (resultCode) {
                            Activity.RESULT_OK -> {
                                // Order and delta are forwarded as the extras photo_order and
                                // delta, each empty when absent, while the Intent itself becomes
                                // the file entry.
                                val orderParam = intent?.getStringExtra("params_list_photo_get_order") ?: ""
                                val delta = intent?.getStringExtra("param_movement_img_delta") ?: ""
                                handleBundle(BigFileRequestDataBundle(webInterface, intent, parseCommonParams(paramsJsCallNative), callback, mapOf("photo_order" to orderParam, "delta" to delta)))
                            }
                            Activity.RESULT_CANCELED -> {
                                handleBundle(BigFileRequestCancelBundle(webInterface, callback))
                            }
                            else -> {
                                handleBundle(BigFileRequestFailBundle(webInterface, callback))
                            }
                        }
                    }
                })

                // Must use the same request code as the registered result case.
                liveLauncher.launchFaceRecognitionPage(webInterface.activity, 31202)
            }

            override fun onFailure(list: List<String>?) {
                handleBundle(BigFileRequestFailBundle(webInterface, callback, "PERMISSION_DENIED"))
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
