/*
 * Activity-scoped Dagger component that uses IdCardScanModule to inject the scan activity.
 */
package com.qihoo.facepp.idcard

import com.qihoo.facepp.utils.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [IdCardScanModule::class])
interface IdCardScanActivityComponent {

    fun inject(activity: IdCardScanActivity)
}
