/*
 * Runs permission requests one at a time, app-wide, and answers each through its callback.
 * Requests that arrive while one is being handled wait in a queue. handleRequest either answers at
 * once, when nothing is missing or no guide is wanted, or launches the request activity, keeps the
 * callback and marks itself busy. The result comes back through onManualRequestResult into the
 * subject, whose main-thread subscriber calls the kept callback and finishes the request.
 * finishCurrentRequest clears that state and starts the next queued request after a 200 ms delay.
 */
package com.qihoo.qihooloannavigation.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.content.ContextCompat

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.tcutils.Callback

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit

import javax.inject.Inject

@MiaojieCoreAppScope
class PermissionHelperImpl @Inject constructor(context: Context): IPermissionHelper {
    /**
     * Only the application context is kept, so this app-scoped instance holds no activity.
     */
    private val context = context.applicationContext

    /**
     * Requests that arrive while processing is true wait here in FIFO order, and one is taken each
     * time a request finishes.
     */
    private val requestQueue: Queue<PermissionRequest> = LinkedList()

    /**
     * This is a var because resetProcessor and the subscriber's error path swap in a new subject
     * and subscribe it again.
     */
    private var resultSubject: PublishSubject<PermissionResult> = PublishSubject.create()

    /**
     * 正在被处理的请求的回调
     */
    private var pendingCallback: Callback<in List<String>>? = null

    /**
     * Set when the request activity is launched, and cleared when a result arrives, on an error or
     * on reset; while it is true, handleRequest queues new requests.
     */
    @Volatile
    private var processing = false

    init {
        subscribeResults(this.resultSubject)
    }

    @Synchronized
    override fun ensurePermissionsAndDo(callback: Callback<in List<String>>, vararg permissions: String) {
        ensurePermissionsAndDo(true, callback, *permissions)
    }

    @Synchronized
    override fun ensurePermissionsAndDo(isNeedGuide2Setup: Boolean, callback: Callback<in List<String>>, vararg permissions: String) {
        handleRequest(PermissionRequest(isNeedGuide2Setup, false, permissions.toList(), callback))
    }

    override fun onManualRequestResult(result: PermissionResult) {
        this.resultSubject.onNext(result)
    }

    @Synchronized
    override fun forceGuide2SetupWithoutPermissionCheck(callback: Callback<in List<String>>, vararg permissions: String) {
        handleRequest(PermissionRequest(true, true, permissions.toList(), callback))
    }

    /**
     * Drops the kept callback without calling it and clears the busy flag; requests already in the
     * queue stay there.
     */
    override fun resetProcessor() {
        this.pendingCallback = null
        this.processing = false
        this.resultSubject = PublishSubject.create()
        subscribeResults(this.resultSubject)
    }

    /**
     * 过滤已缺失的权限
     */
    private fun filterMissingPermissions(permissions:List<String>):List<String> {
        // Keeps the input order, e.g. [CAMERA, SMS] with only SMS denied gives [SMS].
        val result = LinkedList<String>()
        permissions.forEach {
            if (isPermissionMissing(it)) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * 从队列中取出请求，去执行
     */
    private fun processNextRequest() {
        if (!requestQueue.isEmpty()) {
            // poll removes the head, so each queued request is handled at most once from here.
            Observable.just(requestQueue.poll())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe({
                    // The busy flag is cleared before the delayed call, so handleRequest starts
                    // the polled request instead of queueing it again.
                    processing = false
                })
                .observeOn(AndroidSchedulers.mainThread())
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribe({
                    handleRequest(it)
                }, { resetProcessor() })
        }
    }

    /**
     * 执行请求
     *
     * @param [request] 权限请求。
     *          只过滤其中的第一个参数：permissions。
     *          isNeedGuide2Setup 当权限缺失的时候，是否启动引导进行权限申请
     *          callback 权限检测后的回调。其中permissions是缺失的权限，否则全部权限都已授予
     */
    @Synchronized
    private fun handleRequest(request: PermissionRequest) {
        if (processing) {
            // 当前已经有在处理，那么直接放到队列中等待下次调用时再进行处理
            requestQueue.add(PermissionRequest(request.isNeedGuide2Setup, request.isForceGuide2SetupWithoutPermissionCheck, request.permissions.toMutableList(), request.callback))
        } else {
            // 开始针对请求进行处理
            if (request.isForceGuide2SetupWithoutPermissionCheck) {
                // The force path skips the check and passes every requested permission to the
                // activity, not just the missing ones.
                this.processing = true
                this.pendingCallback = request.callback
                TCPermissionsRequestActivity.launch(context, true, request.permissions.toTypedArray())
            } else {
                // 过滤出未授予的权限，进行判断，如果失败，则回调callback，否则回调success
                val missingPermissions = filterMissingPermissions(request.permissions)
                if (missingPermissions.isNotEmpty()) {
                    // 权限未完全授予
                    if (request.isNeedGuide2Setup) {
                        // 对于权限缺失且需要进行导航设置权限时，将callback暂存，等待权限请求的回调，但是这里实际会出现问题
                        // TODO: 这里导航时，会跳转到设置权限页面，并没有完全是返回，那么我们这里callback也不好进行回调，除非在模块对返回时间进行监听处理
                        this.processing = true
                        // This callback is answered later by the subject's subscriber, not here.
                        this.pendingCallback = request.callback
                        TCPermissionsRequestActivity.launchPermissions(context = context, permissions = *missingPermissions.toTypedArray())
                    } else {
                        // 权限检测不通过
                        request.callback.onFailure(missingPermissions)
                        // Both the failure and success paths answer at once, so the next queued
                        // request is scheduled right away.
                        finishCurrentRequest()
                    }
                } else {
                    // 权限检查通过
                    request.callback.onSuccess(request.permissions)
                    finishCurrentRequest()
                }
            }
        }
    }

    private fun subscribeResults(subject: PublishSubject<PermissionResult>) {
        subject.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any other PermissionResult type calls no callback, but the request is still
                // finished.
                when(it) {
                    is PermissionResultSuccess -> {
                        pendingCallback?.onSuccess(it.requestPermissions)
                    }
                    is PermissionResultFail -> {
                        pendingCallback?.onFailure(it.missingPermissions)
                    }
                }
                finishCurrentRequest()
            }, {
                // On an error, a new subject is subscribed first, then the queue moves on.
                resetProcessor()
                finishCurrentRequest()
            })
    }

    private fun isPermissionMissing(permission:String):Boolean {
        // From Android O on, the install-packages permission is checked through
        // canRequestPackageInstalls, not checkSelfPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return when(permission) {
                Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                    !(context.packageManager.canRequestPackageInstalls())
                }
                else -> {
                    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED
                }
            }
        } else {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED
        }
    }

    private fun finishCurrentRequest() {
        pendingCallback = null
        processing = false
        processNextRequest()
    }
}
