/*
 * Checks two license managers registered on one Manager. Only if either check fails does it run
 * manager.c(uuid) on an IO thread and check again. Both branches deliver their result on the
 * Android main thread.
 */
package com.qihoo.facepp.utils

import android.content.Context
import com.megvii.idcardquality.IDCardQualityLicenseManager
import com.megvii.licensemanager.Manager
import com.megvii.livenessdetection.LivenessLicenseManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object FaceppAuthHelper {
    /**
     * 同时确保 活体检测SDK 与 人证比对SDK 已授权.
     * 授权失败时，有可能返回onError，需要外部处理.
     * 授权成功, [Boolean]为真.
     */
    fun ensureAuth(context: Context, uuid: String): Observable<Boolean> {
        val manager = Manager(context)
        val idLicenseManager = IDCardQualityLicenseManager(context)
        val livenessLicenseManager = LivenessLicenseManager(context)
        manager.a(idLicenseManager)
        manager.a(livenessLicenseManager)
        // When both report a() above zero, true is emitted at once and no work is scheduled on the
        // IO thread.
        return if (idLicenseManager.a() > 0 && livenessLicenseManager.a() > 0) {
            Observable.just(true).observeOn(AndroidSchedulers.mainThread())
        } else {
            Observable
                    .just(manager)
                    .subscribeOn(Schedulers.io())
                    .flatMap { m ->
                        m.c(uuid)
                        // The same test is repeated after c, so false means at least one manager
                        // still does not pass; an exception thrown by c reaches subscribers as
                        // onError.
                        Observable.just(idLicenseManager.a() > 0 && livenessLicenseManager.a() > 0)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
