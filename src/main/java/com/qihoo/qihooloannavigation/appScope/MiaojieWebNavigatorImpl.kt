/*
 * Handles back navigation over the activity list held by MiaojieActivityManager. goBack reuses
 * MiaojieWebNaviHomeActivity and loads the home URL from AbTestHelper, or it clears the stack and
 * relaunches that activity. backTo picks a target activity, moves it to the top and notifies it,
 * and otherwise falls back to goBack or to clearTop alone.
 */
package com.qihoo.qihooloannavigation.appScope

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.qihoo.qihooloannavigation.activity.base.UrlResumable
import com.qihoo.qihooloannavigation.activity.naviHome.MiaojieWebNaviHomeActivity
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.utils.AbTestHelper
import com.qihoo.qihooloannavigation.utils.ShadowShellType
import javax.inject.Inject

@MiaojieCoreAppScope
class MiaojieWebNavigatorImpl @Inject constructor() : MiaojieWebNavigator {
  @Inject lateinit var activityManager: MiaojieActivityManager
  @Inject lateinit var context: Context
  @Inject lateinit var abTestHelper: AbTestHelper
  @Inject lateinit var envManager: EnvManager

  private fun findWebNaviHomeActivity(): Activity? {
    return activityManager.activities().firstOrNull { it is MiaojieWebNaviHomeActivity }
  }

  override fun goBack() {
    var webNaviHomeActivity = findWebNaviHomeActivity()
    // A null lookup fails this check too, so a missing home activity takes the relaunch branch.
    if (webNaviHomeActivity is UrlResumable) {
      activityManager.moveToTop(webNaviHomeActivity as Activity)
      webNaviHomeActivity.openUrl(abTestHelper.getHomeUrl())
    } else {
      activityManager.clearTop()
      val intent = Intent(context, MiaojieWebNaviHomeActivity::class.java)
      // The injected Context need not be an Activity, and starting an activity from a non-Activity
      // context requires FLAG_ACTIVITY_NEW_TASK.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      activityManager.clearTop()
      context.startActivity(intent)
    }
  }

  override fun backTo(fromUrl: String, toUrl: String, params: String) {
    var targetActivity: Activity? = null
    // An empty toUrl with two or more activities picks the one before the last: with three
    // entries, lastIndex is 2 and index 1 is chosen.
    if (toUrl.isEmpty() && activityManager.activities().size > 1) {
      targetActivity = activityManager.activities()[activityManager.activities().lastIndex - 1]
    } else {
      //遍历调用者，找到调用者数组倒序中的最后一个（即最底层）自定义控制器
      for (index in activityManager.activities().lastIndex downTo 0) {
        activityManager.activities()[index].let {
          if ((it is UrlResumable) && it.shouldInterceptUrl(toUrl)) targetActivity = it
        }
      }
    }
    targetActivity?.let {
      activityManager.moveToTop(targetActivity as Activity)//置顶
      // Only targets that also implement MiaojieWebNaviEventListener receive onBack; any other
      // target is just moved to the top.
      if (targetActivity is MiaojieWebNaviEventListener) {
        (targetActivity as MiaojieWebNaviEventListener).onBack(fromUrl, toUrl, params)
      }
    } ?: run {
      //找不到拦截的UrlResumable时，非影子壳或影子状态为Sunny就执行goBack，否则只执行clearTop
      if (ShadowShellType.NotShell == ShadowShellType.fromPackageName(context.packageName) || ShadowStates.Sunny == envManager.shadowVestStateHelper.state) {
        goBack()
      } else {
        activityManager.clearTop()
      }
    }
  }
}
