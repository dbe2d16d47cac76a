package com.qihoo.qihooloannavigation.appScope

/** Event ids of the statistics log. */
object EventId {
    const val splashAdShow = "splash_ad_show"
    const val splashAdClick = "splash_ad_click"
    const val splashSkipClick = "splash_skip_click"
    const val splashCountdownEnd = "splash_countdown_end"

    fun arrived(): String = "push_arrived"

    fun clicked(): String = "push_clicked"
}
