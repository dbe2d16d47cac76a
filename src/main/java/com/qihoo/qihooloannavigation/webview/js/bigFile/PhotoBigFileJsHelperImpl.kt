/*
 * Lets a web page obtain a photo either straight from the camera or from a chooser that offers
 * gallery apps plus the camera, then passes the chosen image to the base class's bundle handling.
 * handlePhotoCall reads the callback name and the captureOnly flag, requests the camera and
 * storage permissions, registers a result case for request code 31202, and only then opens the
 * chooser. showChooser stores the camera's output Uri in captureUri, and the result case reads
 * that field when the returned intent carries no data, then clears it. readFileAsBase64 decodes an
 * image Uri to a bitmap and returns it as Base64 text.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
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
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs
import java.io.File
import javax.inject.Inject

/**
 * Description: 选择图片 比如 选相机 选相册
 *
 */
@MiaojieCoreAppScope
class PhotoBigFileJsHelperImpl @Inject constructor() : BigFileBaseJsHelper<Uri>(), PhotoBigFileJsHelper {

    @Inject
    lateinit var permissionHelper: IPermissionHelper

    /**
     * Set by showChooser before every launch and reset to null at the end of onActivityResult.
     * Camera apps write to the EXTRA_OUTPUT location and often return no data intent, so this
     * field is how the taken photo is located.
     */
    private var captureUri: Uri? = null

    private fun createImageFilePath(context: Context): String {
        // The directory is created before the name is appended, and a failed mkdirs is ignored.
        // The result looks like "<capture dir>/<current millis>.jpg".
        return getCaptureDirectory(context).also { File(it).mkdirs() } + File.separator + System.currentTimeMillis() + ".jpg"
    }

    private fun getCaptureDirectory(context: Context): String {
        // Prefers DCIM/taojin, where the Gallery can see the photo. It falls back to a cache
        // subfolder when DCIM is missing or taojin cannot be created; createImageFilePath creates
        // that fallback folder.
        val alternatePictureDirectory: File? = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        if (alternatePictureDirectory != null && alternatePictureDirectory.exists() && alternatePictureDirectory.isDirectory) { // Default android directory for photos & videos to which the Gallery app listens.
            val pictureDir = File(alternatePictureDirectory.absolutePath + File.separator + "taojin")
            if (pictureDir.exists() || pictureDir.mkdirs()) {
                return pictureDir.absolutePath
            }
        }

        return context.cacheDir.absolutePath + File.separator + "imageCaptureCache"
    }

    private fun showChooser(webInterface: MiaojieWebInterface, captureOnly: Boolean) {
        var cameraIntent: Intent
        if (captureOnly) {
            cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            captureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                        webInterface.activity,
                        MetaDataHelper.getMetaData(webInterface.activity, MiaojieConst.fileProviderAuthorityKey, ""),
                        File(createImageFilePath(webInterface.activity))
                )
            } else {
                Uri.fromFile(File(createImageFilePath(webInterface.activity)))
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
        } else {
            val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
            galleryIntent.type = "image/*"

            // The camera target is prepared in chooser mode too, so captureUri is set even when
            // the user ends up picking from the gallery. Gallery results carry data, so they take
            // the data branch instead.
            cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            captureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                        webInterface.activity,
                        MetaDataHelper.getMetaData(webInterface.activity, MiaojieConst.fileProviderAuthorityKey, ""),
                        File(createImageFilePath(webInterface.activity))
                )
            } else {
                Uri.fromFile(File(createImageFilePath(webInterface.activity)))
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri)

            val chooserIntent = Intent.createChooser(galleryIntent, "选取图片")
            // Adds the camera as an extra target next to the apps that answer the gallery intent.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(cameraIntent))
            // The chooser becomes the intent that is launched below, where it is wrapped in one
            // more chooser.
            cameraIntent = chooserIntent
        }

        // 31202: request code of the photo chooser
        webInterface.activity.startActivityForResult(
                Intent.createChooser(cameraIntent, "Image Chooser"),
                31202
        )
    }

    override fun readFileAsBase64(webInterface: MiaojieWebInterface, entry: Uri): String {
        val bitmap = BitmapHelper.decodeBitmap(webInterface.activity, entry)
        val base64 = BitmapHelper.saveBitmap(bitmap)
        // The bitmap is freed once it is encoded and must not be used after this call.
        bitmap.recycle()
        return base64
    }

    override fun handlePhotoCall(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        val callback: String = MoshiHelper.getString(paramsJsCallNative, "", "callback")
        // Any value other than "true" (case ignored) gives false, which selects the
        // gallery-plus-camera chooser.
        val captureOnly: Boolean = java.lang.Boolean.parseBoolean(MoshiHelper.getString(paramsJsCallNative, "", "data", "extraParams", "captureOnly"))
        val commonParams: BigFileCommonParams = parseCommonParams(paramsJsCallNative)

        permissionHelper.ensurePermissionsAndDo(object : Callback<List<String>> {
            override fun onSuccess(result: List<String>) {
                // The result case is registered before showChooser runs, so the result for request
                // code 31202 is routed here.
                webInterface.addActivityResultCase(object : ActivityResultCaseDelegate {
                    override fun requestCode(): Int {
                        return 31202
                    }

                    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                        // A non-OK result, for example after the user backs out, tells the page
                        // the request was cancelled.
                        if (resultCode != Activity.RESULT_OK) {
                            webInterface.callJs(callback, ParamNativeCallJs.buildCancel { })
                        } else if (intent == null || intent.data == null) {
                            // Having no data means the result came from the camera path. A
                            // non-null captureUri is only the target that was prepared; it does
                            // not prove a file was written.
                            if (captureUri == null) { // 拍照失败
                                handleBundle(BigFileRequestFailBundle(webInterface, callback))
                            } else {
                                handleBundle(BigFileRequestDataBundle(webInterface, captureUri!!, commonParams, callback))
                            }
                        } else {
                            val uris = mutableListOf<Uri?>()
                            val singleUri = intent.dataString
                            val clipData = intent.clipData
                            if (clipData != null) {
                                uris.addAll(List(clipData.itemCount) { i -> clipData.getItemAt(i).uri })
                            }
                            // When dataString is present it replaces the clip items. Only the
                            // first Uri is used in either case.
                            if (singleUri != null) {
                                // the data string replaces the clip data items
                                uris.clear()
                                uris.add(Uri.parse(singleUri))
                            }

                            // Fails when the clip data had no items or its first item had no Uri.
                            if (uris.isEmpty() || uris[0] == null) {
                                handleBundle(BigFileRequestFailBundle(webInterface, callback))
                            } else {
                                handleBundle(BigFileRequestDataBundle(webInterface, uris[0]!!, commonParams, callback))
                            }
                        }

                        // Cleared so that a later result cannot reuse this request's capture path.
                        captureUri = null
                    }
                })
                showChooser(webInterface, captureOnly)
            }

            // A denied permission reports failure to the page without opening the chooser.
            override fun onFailure(result: List<String>?) {
                handleBundle(BigFileRequestFailBundle(webInterface, callback))
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)


    }
}
