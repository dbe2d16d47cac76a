package com.qihoo.commonvest

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.qihoo.qihooloannavigation.sdkInterface.ILocationData
import java.io.IOException

/**
 * 一次定位：系统 LocationManager 最近的位置，再用 Geocoder 反查地址（代替高德定位 SDK）。
 * 没有位置（无权限、无定位源）时返回 null；地址反查不到时地址各项为空串。
 */
object AMapHelper {

    fun fetchLocation(context: Context): ILocationData? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        val location: Location = try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        } ?: return null
        val address = try {
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: IOException) {
            null
        }
        return LocationData(location.latitude.toString(), location.longitude.toString(), address?.getAddressLine(0) ?: "",
                address?.adminArea ?: "", address?.locality ?: "", address?.countryName ?: "", address?.subLocality ?: "")
    }

    private class LocationData(override val latitude: String, override val longitude: String, override val address: String,
                               override val province: String, override val city: String, override val country: String,
                               override val district: String) : ILocationData
}
