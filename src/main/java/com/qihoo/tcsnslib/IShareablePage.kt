package com.qihoo.tcsnslib

/**
 * 分享页面：拉取缩略图时显示/隐藏加载中
 */
interface IShareablePage {
    fun showLoading()
    fun hideLoading()
}
