package com.qihoo.qihooloannavigation.appScope

interface MiaojieWebNaviEventListener {
    fun onBack(naviNamePage: String, naviNamePageQuery: String = "", unused: String = "")
}
