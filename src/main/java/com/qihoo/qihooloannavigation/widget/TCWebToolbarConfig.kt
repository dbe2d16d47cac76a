/*
 * Supplies the resource ids and divider flag that TCWebToolbar.setConfig applies to the toolbar's
 * views.
 */
package com.qihoo.qihooloannavigation.widget

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes

interface TCWebToolbarConfig {

    @ColorRes fun textColor(): Int

    @ColorRes fun backgroundColor(): Int

    @DrawableRes fun backBtn(): Int

    @DrawableRes fun closeBtn(): Int

    fun isDividerVisible(): Boolean
}
