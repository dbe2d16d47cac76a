package com.qihoo.qihooloannavigation.utils

import android.app.Activity
import com.qihoo.qihooloannavigation.appScope.ShadowStates
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

@MiaojieCoreAppScope
interface MiaojieVestHelper {
    /** Whether this package is one of the app's own (not a repackaged copy). */
    fun isRealPackage(): Boolean

    /** Whether the shadow-vest switch applies to this package. */
    fun isShadowEnabled(): Boolean

    /** The shadow state from the server, saved as it arrives. */
    fun shadowStates(): Observable<ShadowStates>

    fun loadRainyVest(activity: Activity): Disposable

    fun startVest(activity: Activity): Disposable
}
