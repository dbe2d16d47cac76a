/*
 * Connects two web-page requests to native camera pages and returns the captured images to
 * JavaScript. Each entry point reads a callback name from the JSON params. It fails at once when
 * the injected live launcher is an IEmptyMethod, and otherwise asks the permission helper for
 * camera and storage access. On grant it registers an activity-result delegate for a request code,
 * then launches the native page with that same code. The delegate reads image paths from the
 * result intent, Base64-encodes the images on an IO thread, passes the text to
 * bigFileManager.loadFileChunk, and reports success, failure or cancel to the callback on the main
 * thread.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher
import com.qihoo.qihooloannavigation.sdkInterface.MiaojieParamKey
import com.qihoo.qihooloannavigation.utils.BitmapHelper
import com.qihoo.qihooloannavigation.utils.FileUtils
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs.Companion.buildCancel
import com.qihoo.tcutils.ParamNativeCallJs.Companion.buildFailure
import com.qihoo.tcutils.ParamNativeCallJs.Companion.buildSuccess
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import javax.inject.Inject

/**
 * One instance per MiaojieCoreAppScope. Its three dependencies are field-injected, so they must be
 * set before either entry point runs, or reading a lateinit field throws.
 */
@MiaojieCoreAppScope
class FaceIdRecognitionJsHelperImpl @Inject constructor()
    : FaceIdRecognitionJsHelper {
    @Inject
    lateinit var permissionHelper: IPermissionHelper
    @Inject
    lateinit var liveLauncher: ILivePageLauncher
    @Inject
    lateinit var bigFileManager: JsBigFileManager

    override fun getIDPhoto(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        val callback = MoshiHelper.getString(paramsJsCallNative, "", "callback")
        // Only the runtime type of the injected launcher is checked. When it implements
        // IEmptyMethod, the callback gets an empty failure and no permission prompt is shown.
        val sdkInstalled = liveLauncher !is IEmptyMethod
        if (!sdkInstalled) {
            webInterface.callJs(callback, buildFailure { })
            return
        }
        // Reads data.type with "f" as the default; only the value "b" later changes the page mode.
        val detailType = MoshiHelper.getString(paramsJsCallNative, "f", "data", "type")
        val reqIdPhotoPermissionCallback = object : Callback<List<String>> {
            // A denial sends a failure carrying the PERMISSION_DENIED message, which the page can
            // tell apart from the empty failure used for other errors.
            override fun onFailure(list: List<String>?) {
                webInterface.callJs(callback, buildFailure {
                    msg("PERMISSION_DENIED")
                })
            }

            override fun onSuccess(res: List<String>) {
                val delegate = object : ActivityResultCaseDelegate {
                    // Kept equal by hand to the code passed to launchIdRecognitionPage below.
                    override fun requestCode(): Int = 31201
                    override fun onActivityResult(requestCode: Int, resultCode: Int, intentData: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            // A null intent or absent extra becomes an empty path rather than
                            // stopping here, and still enters the pipeline below.
                            val pathLocal = intentData?.getStringExtra(MiaojieParamKey.IMG_URL) ?: ""
                            // Decoding, JPEG encoding and NO_WRAP Base64 (no line breaks) run on
                            // an IO thread via subscribeOn. The observeOn step moves the result
                            // back to the main thread, so callJs runs there.
                            Observable.just(pathLocal)
                                    .subscribeOn(Schedulers.io())
                                    .map(Function<String, Bitmap> { path -> BitmapFactory.decodeFile(path) })
                                    .map(Function<Bitmap, ByteArray> { bitmap ->
                                        val out = ByteArrayOutputStream()
                                        // Re-encodes at quality 100 whatever the source format
                                        // was, so the Base64 text is always of JPEG bytes.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                                        out.toByteArray()
                                    })
                                    .map(Function<ByteArray, String> { bytes -> Base64.encodeToString(bytes, Base64.NO_WRAP) })
                                    .flatMap(Function { imgString: String ->
                                        bigFileManager.loadFileChunk(imgString, 300000L)
                                                .map(FaceIdRecognitionJsHelperImplGetIDPhotoWithImageClosure(imgString))
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(Consumer<Triple<String, String, String>> { (fileId, filePath, imgString) ->
                                        webInterface.callJs(callback, buildSuccess(
                                                FaceIdRecognitionJsHelperImplGetIDPhotoSuccessClosure(fileId, filePath, imgString)
                                        ))
                                    }, Consumer<Throwable> {
                                        // An error from decoding, encoding or loadFileChunk ends
                                        // here with an empty failure.
                                        webInterface.callJs(callback, buildFailure { })
                                    })
                        } else {
                            // Every result code other than RESULT_OK, including a user cancel, is
                            // reported as a failure, unlike faceRecognition, which sends a cancel.
                            webInterface.callJs(callback, buildFailure { })
                        }
                    }
                }
                // The delegate is registered before the page is launched, so a handler for 31201
                // is already in place when the result returns.
                webInterface.addActivityResultCase(delegate)
                // A type of "b" gives 1. The default "f" or any other value gives 0, so a request
                // with no data.type launches with 0.
                val photoType = if (TextUtils.equals(detailType, "b")) 1 else 0
                liveLauncher.launchIdRecognitionPage(
                        webInterface.getActivity(),
                        31201,
                        photoType
                )
            }
        }
        // Both permissions are requested together. onSuccess starts the capture flow and onFailure
        // reports the denial.
        permissionHelper.ensurePermissionsAndDo(reqIdPhotoPermissionCallback,
                permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Uses the same launcher check and permission step as getIDPhoto, but launches the face page
     * with request code 31202 and returns six images plus the photo order and delta strings.
     */
    override fun faceRecognition(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        val callback = MoshiHelper.getString(paramsJsCallNative, "", "callback")
        val sdkInstalled = liveLauncher !is IEmptyMethod
        if (!sdkInstalled) {
            webInterface.callJs(callback, buildFailure { })
            return
        }
        val reqVerifyPermissionCallback = object : Callback<List<String>> {
            override fun onSuccess(res: List<String>) {
                val delegate = object : ActivityResultCaseDelegate {
                    override fun requestCode(): Int = 31202
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        when (resultCode) {
                            Activity.RESULT_OK -> {
                                // Each of the eight extras falls back to an empty string when the
                                // intent or the extra is missing.
                                val photoOrder = data?.getStringExtra("params_list_photo_get_order")
                                        ?: ""
                                val delta = data?.getStringExtra("param_movement_img_delta") ?: ""
                                val bestImagePath = data?.getStringExtra("param_movement_img_path_best")
                                        ?: ""
                                val faceKeyImgPathBlinkEyes = data?.getStringExtra("param_movement_img_path_blink_eyes")
                                        ?: ""
                                val faceKeyImgPathOpenMouth = data?.getStringExtra("param_movement_img_path_open_mouth")
                                        ?: ""
                                val faceKeyImgPathNode = data?.getStringExtra("param_movement_img_path_node")
                                        ?: ""
                                val faceKeyImgPathShakeHead = data?.getStringExtra("param_movement_img_path_shake_head")
                                        ?: ""
                                val faceKeyImgPathEnv = data?.getStringExtra("param_movement_img_path_env")
                                        ?: ""
                                // All eight values must be non-blank. A single blank one, for
                                // example an empty delta, sends a failure before the dialog is
                                // shown or any file is read.
                                val notEmpty = photoOrder.isNotBlank() && delta.isNotBlank()
                                        && bestImagePath.isNotBlank() && faceKeyImgPathBlinkEyes.isNotBlank()
                                        && faceKeyImgPathOpenMouth.isNotBlank() && faceKeyImgPathNode.isNotBlank()
                                        && faceKeyImgPathShakeHead.isNotBlank() && faceKeyImgPathEnv.isNotBlank()
                                if (!notEmpty) {
                                    webInterface.callJs(callback, buildFailure { })
                                    return
                                }
                                // Both the success and error consumers hide this dialog, so every
                                // path after this point closes it.
                                webInterface.showDefaultProgressDialog(true)
                                // This array fixes the order of the image list sent to the page:
                                // best, blink eyes, open mouth, node, shake head, env.
                                val filePaths = arrayOf(bestImagePath, faceKeyImgPathBlinkEyes,
                                        faceKeyImgPathOpenMouth, faceKeyImgPathNode,
                                        faceKeyImgPathShakeHead, faceKeyImgPathEnv)
                                Observable.just(filePaths)
                                        .subscribeOn(Schedulers.io())
                                        .map(io.reactivex.functions.Function<Array<String>, List<String>> {
                                            it.map {
                                                // Each file's raw bytes are Base64-encoded through
                                                // BitmapHelper as they are, with no decode or JPEG
                                                // step as in getIDPhoto.
                                                val fileBytes = FileUtils.readBytes(it)!!
                                                BitmapHelper.encodeBase64(fileBytes)
                                            }
                                        })
                                        .flatMap(Function { imgList: List<String> ->
                                            val json = imgList.toString()
                                            // imgList.toString() yields Kotlin's bracketed,
                                            // comma-separated form, such as [a, b] for two encoded
                                            // images, and that single string is what gets chunked.
                                            // The emitted Pair is then widened to a Triple with
                                            // imgList, so the subscriber also receives the images.
                                            bigFileManager.loadFileChunk(json, 300000L).map(io.reactivex.functions.Function { it: Pair<String, String> ->
                                                Triple(it.first, it.second, imgList)
                                            })
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(Consumer<Triple<String, String, List<String>>> { (fileId, filePath, imgList) ->
                                            webInterface.callJs(callback, buildSuccess {
                                                // The payload carries the two loadFileChunk values
                                                // and the full image list, so the page receives the
                                                // images both ways, alongside the order and delta
                                                // read from the intent.
                                                field("fileId", fileId)
                                                field("filePath", filePath)
                                                field("image", imgList)
                                                field("photo_order", photoOrder)
                                                field("delta", delta)
                                            })
                                            webInterface.hideProgressDialog()
                                        }, Consumer<Throwable> {
                                            webInterface.callJs(callback, buildFailure { })
                                            webInterface.hideProgressDialog()
                                        })
                            }
                            // Only this flow tells a user cancel apart, sending buildCancel
                            // instead of a failure.
                            Activity.RESULT_CANCELED -> {
                                webInterface.callJs(callback, buildCancel { })
                            }
                            else -> {
                                webInterface.callJs(callback, buildFailure { })
                            }
                        }
                    }
                }
                // Registered before the launch, so the handler for 31202 is in place when the face
                // page returns.
                webInterface.addActivityResultCase(delegate)
                liveLauncher.launchFaceRecognitionPage(webInterface.getActivity(), 31202)
            }

            // A permission denial is reported exactly as in getIDPhoto.
            override fun onFailure(list: List<String>?) {
                webInterface.callJs(callback, buildFailure {
                    msg("PERMISSION_DENIED")
                })
            }
        }
        permissionHelper.ensurePermissionsAndDo(reqVerifyPermissionCallback,
                permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE)
    }
}
