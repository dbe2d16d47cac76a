package com.qihoo.qihooloannavigation.activity.base

/**
 * 能重新打开某个 H5 地址的页面容器（导航回退时使用）。
 */
interface UrlResumable {
    /** 该容器中已有 url 对应的页面 */
    fun shouldInterceptUrl(url: String): Boolean

    /** 丢弃已有页面，重新加载 url */
    fun openUrl(url: String)
}
