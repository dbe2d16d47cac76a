package com.qihoo.qihooloannavigation.activity.webContainer

/** WebViewClient / WebChromeClient 回调到的页面 */
interface MiaojieRenderView : WebFullScreenRenderView {
    fun showTitle(title: String)

    /** 主框架加载失败：显示错误页 */
    fun onPageLoadFailed()

    /** 本地（file://）页面加载失败 */
    fun onLocalPageLoadFailed()
}
