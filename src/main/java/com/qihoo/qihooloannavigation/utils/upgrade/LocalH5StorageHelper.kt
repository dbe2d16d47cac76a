package com.qihoo.qihooloannavigation.utils.upgrade

import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope

import java.io.IOException

/**
 * 所有和H5相关的数据，例如版本，跟目录，等等获取保存，都放到这里做
 */
@MiaojieCoreAppScope
interface LocalH5StorageHelper {
    /**
     * 返回H5跟目录
     * 跟目录地址格式：
     * /data/user/0/<包名>/files/h5ResourceHome/miaojie
     */
    fun webRoot(): String

    /**
     * 保存最新H5资源版本
     */
    fun saveVersion(version: String)

    /**
     * 内置H5资源名字必须符合规范！
     */
    @Throws(IOException::class)
    fun assetH5Path(): String

    /**
     * 内置H5资源版本号
     */
    fun assetH5Version(): String
    /**
     * 返回当前本地H5版本号
     */
    fun currentLocalVersion(): String

}
