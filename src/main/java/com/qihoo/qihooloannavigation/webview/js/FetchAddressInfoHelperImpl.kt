/*
 * Bridges a web page's request for the device location to native code and answers through a
 * JavaScript callback named in the request. The reply goes to the function named in the JSON. If
 * the injected location fetcher is marked with IEmptyMethod, the page gets a bare failure.
 * Otherwise the location is fetched in one of two ways. It is fetched directly when the
 * environment config says to skip permission checks. In every other case the permission helper
 * runs first, and the location is fetched only if it succeeds. Both paths build the same success
 * fields and failure messages, so any change to the payload must be made in both places.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.ILocationData
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs

import javax.inject.Inject

/**
 * There is one instance per app scope. The three dependencies are field-injected, so they must be
 * set before fetchAddressInfo runs, or reading a lateinit field throws.
 */
@MiaojieCoreAppScope
class FetchAddressInfoHelperImpl @Inject constructor() : FetchAddressInfoHelper {

    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var locationFetcher: ILocationFetcher

    @Inject
    lateinit var envManager: EnvManager


    override fun fetchAddressInfo(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        // The top-level "callback" key names the JS function that every reply below is sent to.
        val callback = MoshiHelper.getString(paramsJsCallNative, "", "callback")
        // This is a type check on the marker interface. When it matches, the fetcher is never
        // called and the final else branch answers the page.
        if (locationFetcher !is IEmptyMethod) {
            if (envManager.configs.skipPermissionCheck()) {
                // 真正执行
                locationFetcher.getLocationData(object : Callback<ILocationData> {
                    override fun onSuccess(res: ILocationData) {
                        // Each location property is copied to a key of the success payload. The
                        // address is sent under "addrInfo".
                        webInterface.callJs(
                            callback, ParamNativeCallJs.buildSuccess {
                                field("longitude", res.longitude)
                                field("latitude", res.latitude)
                                field("country", res.country)
                                field("city", res.city)
                                field("province", res.province)
                                field("district", res.district)
                                field("addrInfo", res.address)
                            })
                    }

                    // Any location failure is reported as LOCATION_RESULT_NULL, and any partial
                    // data passed in is dropped.
                    override fun onFailure(data: ILocationData?) {
                        webInterface.callJs(callback, ParamNativeCallJs.buildFailure {
                            msg("LOCATION_RESULT_NULL")
                        })
                    }
                })
            } else {
                // 先确权
                val requestRequiredPermissionsLater =
                    MoshiHelper.getString(paramsJsCallNative, "false", "data", "required").toBoolean()
                // The flag comes from data.required. A missing key falls back to "false", and
                // toBoolean yields true only for "true" in any letter case. The helper decides
                // what the flag does.
                permissionHelper.ensurePermissionsAndDo(requestRequiredPermissionsLater, object : Callback<List<String>> {
                    override fun onSuccess(res: List<String>) {
                        // This runs only after the permission helper reports success. The list it
                        // passes is not used.
                        locationFetcher.getLocationData(object : Callback<ILocationData> {
                            override fun onSuccess(data: ILocationData) {
                                webInterface.callJs(
                                    callback, ParamNativeCallJs.buildSuccess {
                                        field("longitude", data.longitude)
                                        field("latitude", data.latitude)
                                        field("country", data.country)
                                        field("city", data.city)
                                        field("province", data.province)
                                        field("district", data.district)
                                        field("addrInfo", data.address)
                                    })
                            }

                            override fun onFailure(data: ILocationData?) {
                                webInterface.callJs(callback, ParamNativeCallJs.buildFailure {
                                    msg("LOCATION_RESULT_NULL")
                                })
                            }
                        })
                    }

                    // The denied list is ignored. The page only sees PERMISSION_DENIED, which
                    // tells it apart from a failed location lookup.
                    override fun onFailure(deniedPermissions: List<String>?) {
                        webInterface.callJs(callback, ParamNativeCallJs.buildFailure {
                            msg("PERMISSION_DENIED")
                        })
                    }

                },
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.INTERNET,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN

                )
            }
        } else {
            // This failure carries no message, unlike the two other failures, which give a reason.
            webInterface.callJs(callback, ParamNativeCallJs.buildFailure { })
        }
    }
}
