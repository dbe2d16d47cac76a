/*
 * Configuration source for the user-agent appendix, icon, intro and splash drawables, and push id.
 * Of these, only uaAppendix has a default body.
 */
package com.qihoo.qihooloannavigation.sdkInterface

import android.support.annotation.DrawableRes

interface IVestConfigs {
    fun uaAppendix(): String  = ""

    @DrawableRes
    fun getAppIconRes(): Int


    fun getIntroDrawableResList():List<Int>


    @DrawableRes
    fun splashDefaultDrawable(): Int

    fun getPushId():String


}
