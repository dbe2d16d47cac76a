/*
 * Declares four constant toolbar styles as TCWebToolbarConfig objects. Each returns resource ids
 * for the background, text colour, back icon and close icon, plus a divider flag. defaultConfig
 * points at the light style.
 */
package com.qihoo.qihooloannavigation.utils

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.widget.TCWebToolbarConfig

internal object ToolbarConfigs {
    /**
     * The only style with a divider: white background, blue icons and black text.
     */
    internal val lightConfig = object : TCWebToolbarConfig {
        override fun isDividerVisible(): Boolean = true

        override fun backgroundColor(): Int = R.color.white

        override fun closeBtn(): Int = R.drawable.nav_close_blue

        override fun backBtn(): Int = R.drawable.nav_back_blue

        override fun textColor(): Int = R.color.black
    }

    /**
     * Same white background and black text as lightConfig, but with no divider and with black
     * icons.
     */
    internal val plainConfig = object : TCWebToolbarConfig {
        override fun isDividerVisible(): Boolean = false

        override fun backgroundColor(): Int = R.color.white

        override fun closeBtn(): Int = R.drawable.nav_close_black

        override fun backBtn(): Int = R.drawable.nav_back_black

        override fun textColor(): Int = R.color.black
    }

    /**
     * Pairs the blue brand background with white icons and white text.
     */
    internal val brandBlueConfig = object : TCWebToolbarConfig {
        override fun isDividerVisible(): Boolean = false

        override fun backgroundColor(): Int = R.color.miaojie_btn_blue_normal

        override fun closeBtn(): Int = R.drawable.nav_close_white

        override fun backBtn(): Int = R.drawable.nav_back_white

        override fun textColor(): Int = R.color.white
    }

    /**
     * Yellow background with black icons and text, and no divider.
     */
    internal val yellowConfig = object : TCWebToolbarConfig {
        override fun isDividerVisible(): Boolean = false

        override fun backgroundColor(): Int = R.color.miaojie_yellow_normal

        override fun closeBtn(): Int = R.drawable.nav_close_black

        override fun backBtn(): Int = R.drawable.nav_back_black

        override fun textColor(): Int = R.color.black
    }

    /**
     * This is the same object as lightConfig, so both names return identical values.
     */
    internal val defaultConfig = lightConfig
}
