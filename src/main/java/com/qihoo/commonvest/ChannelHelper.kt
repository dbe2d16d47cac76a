package com.qihoo.commonvest

import android.content.Context
import com.qihoo.qihooloannavigation.utils.MetaDataHelper

/** 渠道：打包时写入 manifest meta-data 的渠道名，没有时为空串。 */
object ChannelHelper {
    const val CHANNEL_KEY = "MIAOJIE_CHANNEL"

    fun getChannel(context: Context): String = MetaDataHelper.getMetaData(context, CHANNEL_KEY, "")
}
