/*
 * Lets a web page take or pick a photo and get it back as saved image data. takePhoto asks for
 * camera and storage permission, registers a result handler for request code 31202 and only then
 * launches a chooser that offers the gallery with the camera as an extra option. launchImagePicker
 * stores the camera's target file in photoUri, and the result handler reads and clears it.
 * triggerCallbackWithUri decodes, scales, saves and chunks the image off the main thread and
 * reports fileId, filePath and image to the JavaScript callback.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.utils.BitmapHelper
import com.qihoo.qihooloannavigation.utils.MetaDataHelper
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.ParamNativeCallJs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

@MiaojieCoreAppScope
class WebTakePhotoJsHelperImpl
@Inject constructor() : WebTakePhotoJsHelper {

    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var bigFileManager: JsBigFileManager

    // Set by launchImagePicker before the chooser opens and read by the result handler, so it must
    // outlive the activity round trip; it is reset to null after each result.
    private var photoUri: Uri? = null

    override fun takePhoto(webInterface: MiaojieWebInterface, callback: String) {
        permissionHelper.ensurePermissionsAndDo(object : Callback<List<String>> {
            override fun onSuccess(res: List<String>) {
                webInterface.addActivityResultCase(object : ActivityResultCaseDelegate {
                    // Must match the request code passed to startActivityForResult in
                    // launchImagePicker, or this handler never sees the picker's result.
                    override fun requestCode(): Int = 31202


                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        if (resultCode != Activity.RESULT_OK) {
                            webInterface.callJs(callback, ParamNativeCallJs.buildCancel { })
                        } else {
                            // With no data uri, as after a capture that wrote to photoUri, the
                            // pre-made file is used; if photoUri is also null, the page gets a
                            // failure.
                            if (data == null || data.data == null) {
                                if (null != photoUri) {
                                    triggerCallbackWithUri(webInterface, photoUri, callback)
                                } else {
                                    webInterface.callJs(callback, ParamNativeCallJs.buildFailure { })
                                }
                            } else {
                                var uris: Array<Uri?>? = null
                                val dataStr = data.dataString
                                val clipData = data.clipData
                                if (null != clipData) {
                                    // Collects every item's uri, but only index 0 is ever
                                    // reported.
                                    val temp = arrayOfNulls<Uri>(clipData.itemCount)
                                    for (i in 0 until clipData.itemCount) {
                                        val item = clipData.getItemAt(i)
                                        temp[i] = item.uri
                                    }
                                    uris = temp
                                }
                                // A single data uri replaces whatever the clip data held
                                if (null != dataStr) {
                                    uris = arrayOf<Uri?>(Uri.parse(dataStr))
                                }
                                // Yields null for clip data with zero items, which falls through
                                // to a failure.
                                val uri = uris?.getOrNull(0)
                                if (null != uri) {
                                    triggerCallbackWithUri(webInterface, uri, callback)
                                } else {
                                    webInterface.callJs(callback, ParamNativeCallJs.buildFailure { })
                                }
                            }
                        }
                        // Runs after cancel, failure and success alike, so a later result cannot
                        // reuse an old capture file.
                        photoUri = null
                    }
                })
                // Called after the handler is added so the result is never delivered before the
                // handler exists; false means gallery plus camera.
                launchImagePicker(webInterface, false)
            }


            // Denied permissions end the call here with a failure, and no picker is launched.
            override fun onFailure(res: List<String>?) {
                webInterface.callJs(callback, ParamNativeCallJs.buildFailure { })
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }


    private fun createImageFilePath(context: Context): String {
        // The mkdirs result is ignored; the directory chosen by getImageDirectory is simply
        // created if it is missing.
        val imageDir = getImageDirectory(context).also { File(it).mkdirs() }
        // For example, a directory ending in DCIM/taojin and a clock value of 1234567890123 give
        // DCIM/taojin/1234567890123.jpg.
        return imageDir + File.separator + System.currentTimeMillis() + ".jpg"
    }

    private fun triggerCallbackWithUri(webInterface: MiaojieWebInterface, uri: Uri?, callback: String) {
        // The dialog is hidden in the success branch; the error path is handed to the closure
        // passed as the second subscribe argument.
        webInterface.showDefaultProgressDialog(true)
        // The !! throws on a null uri before any work is scheduled; both callers check for null
        // first.
        val bmpProcess = Observable.just(uri!!)
                .subscribeOn(Schedulers.io())
                .map { source ->
                    webInterface.let {
                        BitmapHelper.decodeBitmap(it.activity, source)
                    }
                }.map {
                    // Keeps the full bitmap and a scaled copy made with 1000 together, so each can
                    // be saved separately.
                    Pair(it, BitmapHelper.scaleBitmap(it, 1000))
                }.map {
                    Pair(BitmapHelper.saveBitmap(it.first), BitmapHelper.saveBitmap(it.second))
                }.flatMap {
                    // Chunks the saved full-size image, passing 300000 as the second argument, and
                    // carries the saved scaled image along as the third value of the Triple.
                    bigFileManager.loadFileChunk(it.first, 300000L).map { t -> Triple(t.first, t.second, it.second) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    webInterface.callJs(callback, ParamNativeCallJs.buildSuccess {
                        field("fileId", it.first)
                        field("filePath", it.second)
                        field("image", it.third)
                    })
                    webInterface.hideProgressDialog()
                }, WebTakePhotoJsHelperImplTriggerCallbackWithUriErrorClosure(webInterface, callback))
        // Hands the subscription to webInterface so it can be disposed with its other
        // subscriptions.
        webInterface.addDisposable(bmpProcess)
    }

    private fun launchImagePicker(webInterface: MiaojieWebInterface, cameraOnly: Boolean) {
        var captureIntent: Intent? = null
        if (cameraOnly) {
            captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // On API 24 and later a file uri passed to another app throws FileUriExposedException,
            // so a FileProvider content uri is built from the authority in the manifest meta-data.
            photoUri = if (Build.VERSION.SDK_INT >= 24) FileProvider.getUriForFile(webInterface.activity,
                    MetaDataHelper.getMetaData(webInterface.activity, MiaojieConst.fileProviderAuthorityKey, ""),
                    File(createImageFilePath(webInterface.activity))) else Uri.fromFile(File(createImageFilePath(webInterface.activity)))
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        } else {
            val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
            galleryIntent.type = "image/*"

            // Prepares a camera intent that writes to a fresh file so that it can be offered
            // inside the gallery chooser below.
            captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            photoUri = if (Build.VERSION.SDK_INT >= 24) FileProvider.getUriForFile(webInterface.activity,
                    MetaDataHelper.getMetaData(webInterface.activity, MiaojieConst.fileProviderAuthorityKey, ""),
                    File(createImageFilePath(webInterface.activity))) else Uri.fromFile(File(createImageFilePath(webInterface.activity)))
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)

            captureIntent = Intent.createChooser(galleryIntent, "选取图片").apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(captureIntent))
            }
        }
        captureIntent = Intent.createChooser(captureIntent, "Image Chooser")
        webInterface.activity.startActivityForResult(captureIntent, 31202)
    }

    // Falls back to the app cache when the DCIM folder can't be used
    private fun getImageDirectory(context: Context): String {
        val externalImageDirs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        if (null != externalImageDirs && externalImageDirs.exists() && externalImageDirs.isDirectory) {
            val cacheDir = File(externalImageDirs.absolutePath + File.separator + "taojin")
            if (cacheDir.exists()) {
                return cacheDir.absolutePath
            } else {
                // If the DCIM subfolder cannot be created, the fallback is the imageCaptureCache
                // folder under the app cache.
                if (!cacheDir.mkdirs()) {
                    return context.cacheDir.absolutePath + File.separator + "imageCaptureCache"
                } else {
                    return cacheDir.absolutePath
                }
            }
        } else {
            return context.cacheDir.absolutePath + File.separator + "imageCaptureCache"
        }
    }
}
