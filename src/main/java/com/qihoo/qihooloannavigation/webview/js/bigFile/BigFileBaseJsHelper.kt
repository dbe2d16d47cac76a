/*
 * Forwards a big-file request from a web page and answers its JS callback. `handleFileEntry` runs
 * one Rx pipeline per bundle. Cancel and fail bundles are answered on the main thread and stop
 * there. Data bundles are read as Base64 on an IO thread, stored in chunks by `bigFileManager`,
 * and reported with the resulting id and path. Subclasses supply only `readFileAsBase64` for their
 * entry type.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject

abstract class BigFileBaseJsHelper<in FileEntry> {
    /**
     * Must be injected before `handleFileEntry` gets a data bundle, because an unset lateinit
     * throws on first access.
     */
    @Inject
    lateinit var bigFileManager: JsBigFileManager

    /**
     * Reads `data.enableInstantData` and `data.lifeTimeMilli` from the JS JSON;
     * `enableInstantData` is true only for the text "true", in any letter case.
     */
    protected fun parseCommonParams(paramsJsCallNative: String): BigFileCommonParams {
        val enableInstantData: Boolean =
            MoshiHelper.getString(paramsJsCallNative, "", "data", "enableInstantData").toBoolean()
        val lifeTimeStr: String =
            MoshiHelper.getString(paramsJsCallNative, "", "data", "lifeTimeMilli")
        // The lifetime defaults to 300000 ms, and an empty or non-numeric value keeps that
        // default. For example, "abc" throws NumberFormatException and stays 300000, while "60000"
        // gives 60000.
        var lifeTimeMilli: Long = 300000L
        when (lifeTimeStr) {
            "" -> lifeTimeMilli = 300000L
            else -> {
                try {
                    lifeTimeMilli = java.lang.Long.parseLong(lifeTimeStr)
                } catch (ignored: NumberFormatException) {
                }
            }
        }
        return BigFileCommonParams(enableInstantData, lifeTimeMilli)
    }

    /**
     * Runs on an IO thread inside `handleFileEntry`; a thrown IOException ends the pipeline in the
     * failure callback.
     */
    @Throws(IOException::class)
    protected abstract fun readFileAsBase64(
        webInterface: MiaojieWebInterface,
        fileEntry: FileEntry
    ): String

    //接收bigFile消息
    protected fun handleBundle(bundle: BigFileRequestBundle) {
        handleFileEntry(bundle)
    }

    /**
     * 处理大文件数据Bundle，封装转发大文件请求的公共逻辑
     *
     * @param requestBundle 请求数据
     */
    protected fun handleFileEntry(requestBundle: BigFileRequestBundle) {
        // The work starts on IO, then switches to the main thread so the callJs and dialog calls
        // for cancel and fail bundles run there.
        val fileProcessDisposable = Observable.just(requestBundle)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer<BigFileRequestBundle> { bundle ->
                val cancelled = bundle is BigFileRequestCancelBundle
                if (cancelled) {
                    bundle.webInterface
                        .callJs(
                            bundle.callback,
                            ParamNativeCallJs.buildCancel {
                                msg(bundle.msg)
                            }
                        )
                } else if (bundle is BigFileRequestFailBundle) {
                    bundle.webInterface.callJs(
                        bundle.callback,
                        ParamNativeCallJs.buildFailure {
                            msg(bundle.msg)
                        }
                    )
                } else {
                    // Data bundles skip the callback and dialog hiding here and continue to the
                    // filter below.
                    return@Consumer
                }
                // Only cancel and fail bundles reach this line. The filter then drops them, so the
                // stream completes empty and the success branch of subscribe never runs for them.
                bundle.webInterface.hideProgressDialog()
            })
            .filter(
                Predicate<BigFileRequestBundle> { bigFileRequestDataBundle ->
                    bigFileRequestDataBundle is BigFileRequestDataBundle<*>
                }
            )
            .map(
                Function<BigFileRequestBundle, BigFileRequestDataBundle<FileEntry>> { dataBundle ->
                    dataBundle as BigFileRequestDataBundle<FileEntry>
                }
            )
            .doOnNext(Consumer<BigFileRequestDataBundle<FileEntry>> { bundle ->
                bundle.webInterface.showDefaultProgressDialog(false)
            })
            .observeOn(Schedulers.io())
            .map(Function<BigFileRequestDataBundle<FileEntry>, String> { bundle ->
                readFileAsBase64(bundle.webInterface, bundle.fileEntry)
            })
            .flatMap(
                Function<String, Observable<Triple<String, String, String>>> { fileBase64 ->
                    bigFileManager.loadFileChunk(
                        fileBase64,
                        (requestBundle as BigFileRequestDataBundle<*>).commonParams.lifeTimeMilli
                    )
                        .map(
                            Function<Pair<String, String>, Triple<String, String, String>> { (fileId, chunkFilePath) ->
                                Triple(fileId, chunkFilePath, fileBase64)
                            }
                        )
                }
            )
            .doFinally(Action { requestBundle.webInterface.hideProgressDialog() })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Triple<String, String, String>> { (fileId, filePath, base64String) ->
                val bundle = requestBundle as BigFileRequestDataBundle<FileEntry>
                // Runs on the main thread once for each pair emitted by `loadFileChunk`. The cast
                // holds because only data bundles pass the filter.
                bundle.webInterface.callJs(
                    bundle.callback,
                    ParamNativeCallJs.buildSuccess {
                        field("fileId", fileId)
                        field("filePath", filePath)
                        // The Base64 content is sent back only when the page asked for instant
                        // data; otherwise the page gets just the id and the chunk path.
                        if (bundle.commonParams.enableInstantData) {
                            field("fileContent", base64String)
                        }
                        // Extra params are written after the fixed fields, in the map's iteration
                        // order.
                        for ((key, value) in bundle.extraParams) {
                            field(key, value)
                        }
                    }
                )
                bundle.webInterface.hideProgressDialog()
            }, Consumer<Throwable> {
                // Any error from reading the file or loading the chunks lands here and reports a
                // failure with no message.
                requestBundle.webInterface.callJs(
                    requestBundle.callback,
                    ParamNativeCallJs.buildFailure { }
                )
                requestBundle.webInterface.hideProgressDialog()
            })
        // The Disposable is passed to the web interface, which then holds the handle for disposing
        // this pipeline.
        requestBundle.webInterface.addDisposable(fileProcessDisposable)
    }
}
