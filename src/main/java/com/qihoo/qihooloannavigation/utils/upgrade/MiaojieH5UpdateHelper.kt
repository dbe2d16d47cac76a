/*
 * Declares an app-scoped contract for checking and applying H5 resource updates; both methods take
 * an Activity and return an Observable of Boolean.
 */
package com.qihoo.qihooloannavigation.utils.upgrade

import android.app.Activity

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

import io.reactivex.Observable

@MiaojieCoreAppScope
interface MiaojieH5UpdateHelper {
    /**
     * H5未更新或更新成功
     */
    fun checkH5Update(activity: Activity): Observable<Boolean>

    fun updateH5(activity: Activity): Observable<Boolean>
}
