package com.qihoo.commonvest

import android.app.Activity
import android.content.Context
import com.qihoo.qihooloanbonus.TaskBonusHelper
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.sdkInterface.ITaskBonusLauncher
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.sdkInterface.TaskBonusHolder
import com.qihoo.tcpush.PushHelper

/**
 * 秒借自己这个壳的宿主方法：公共实现之外，加上壳配置（引导图、默认闪屏、图标、推送 id）和任务奖励墙。
 */
class MiaojieHostMethodHolder(context: Context) : VestHostMethodHolder(context), TaskBonusHolder {

    private val vestConfigs = object : IVestConfigs {
        override fun getAppIconRes(): Int = R.drawable.commonvest_app_icon

        override fun getIntroDrawableResList(): List<Int> = listOf(R.drawable.commonvest_intro_1, R.drawable.commonvest_intro_2)

        override fun splashDefaultDrawable(): Int = R.drawable.commonvest_splash

        override fun getPushId(): String = PushHelper.getDeviceId(getContext())
    }

    private val taskBonusLauncher = object : ITaskBonusLauncher {
        override fun launch(activity: Activity, userid: String, title: String, titleBgColorInt: Int, onExit: () -> Unit) {
            TaskBonusHelper.launch(activity, userid, title, titleBgColorInt, onExit)
        }
    }

    override fun vestConfigs(): IVestConfigs = vestConfigs

    override fun taskBonusLauncher(): ITaskBonusLauncher = taskBonusLauncher

    override fun getDefaultChannel(): String = "default"
}
