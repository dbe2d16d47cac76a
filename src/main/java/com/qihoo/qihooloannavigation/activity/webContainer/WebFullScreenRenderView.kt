package com.qihoo.qihooloannavigation.activity.webContainer

import android.view.View

/** 能全屏显示网页视频的页面 */
interface WebFullScreenRenderView {
    fun renderViewOnFullScreenMode(view: View)

    fun exitFullScreenMode()
}
