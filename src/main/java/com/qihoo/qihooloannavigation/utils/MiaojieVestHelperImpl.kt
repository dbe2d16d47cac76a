package com.qihoo.qihooloannavigation.utils

import android.app.Activity
import android.content.Context
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.MiaojieWebNavigator
import com.qihoo.qihooloannavigation.appScope.ShadowStates
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelper
import com.qihoo.tcutils.MoshiHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The shadow vest: a whitelisted package shows its real pages only while the server says Sunny;
 * otherwise its user agent says REAL_INVALID and the pages show the vest.
 */
@MiaojieCoreAppScope
class MiaojieVestHelperImpl @Inject constructor() : MiaojieVestHelper {
    @Inject
    lateinit var envManager: EnvManager
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var h5UpdateHelper: MiaojieH5UpdateHelper
    @Inject
    lateinit var webNavigator: MiaojieWebNavigator
    @Inject
    lateinit var h5ResManager: H5ResManager
    @Inject
    lateinit var permissionHelper: IPermissionHelper

    override fun isRealPackage(): Boolean = !isShadowEnabled() || envManager.shadowVestStateHelper.state == ShadowStates.Sunny

    override fun isShadowEnabled(): Boolean = envManager.shadowVestStateHelper.isInVestWhitelist()

    /** The server's state, saved; the saved one when the server gives none. */
    override fun shadowStates(): Observable<ShadowStates> {
        val stateHelper = envManager.shadowVestStateHelper
        return envManager.vestService.fetchShadowState(context.packageName)
            .subscribeOn(Schedulers.io())
            .map { ShadowStates.fromCode(MoshiHelper.getString(it, "", "data", "state").toIntOrNull() ?: ShadowStates.Unknown.code) }
            .map { state ->
                if (state != ShadowStates.Unknown && state != stateHelper.state) {
                    stateHelper.state = state
                    envManager.configs.resetUserAgentAppendix()
                }
                stateHelper.state
            }
            .onErrorReturn { stateHelper.state }
    }

    /** Reopens the home page, whose user agent now shows the vest. */
    override fun loadRainyVest(activity: Activity): Disposable =
        Observable.fromCallable { envManager.configs.resetUserAgentAppendix() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ webNavigator.goBack() }, { Logger.error("MiaojieVestHelper", it.message ?: "error in loadRainyVest") })

    /** A package without the shadow switch only keeps its H5 up to date. */
    override fun startVest(activity: Activity): Disposable =
        h5UpdateHelper.checkH5Update(activity)
            .subscribe({}, { Logger.error("MiaojieVestHelper", it.message ?: "error in startVest") })
}
