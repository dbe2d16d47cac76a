/*
 * Starts a task-bonus flow at a web page's request. launch reads the callback, userid and title
 * from the JSON parameters. It rejects the call when the injected launcher implements IEmptyMethod
 * or when no userid is given. Otherwise it asks for phone-state and external-storage permissions,
 * then passes the activity, user id, title and a button colour to the launcher. Failures are
 * reported to the JavaScript callback, but this code sends no callback on success.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.ITaskBonusLauncher
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs
import javax.inject.Inject

@MiaojieCoreAppScope
class TaskBonusJsHelperImpl @Inject constructor():
        TaskBonusJsHelper
{
    @Inject
    lateinit var permissionHelper : IPermissionHelper
    @Inject
    lateinit var taskBonusLauncher : ITaskBonusLauncher

    override fun launch(webInterface:MiaojieWebInterface, paramsJsCallNative: String) {

      val callback = MoshiHelper.getString(paramsJsCallNative , "" , "callback")
      val userId = MoshiHelper.getString(paramsJsCallNative , "" , "data" , "userid")
      val title = MoshiHelper.getString(paramsJsCallNative , "" , "data" , "title")
      // The title may be empty; only a missing userid or an IEmptyMethod launcher causes an
      // immediate failure.
      if (taskBonusLauncher is IEmptyMethod || userId.isEmpty()) {
          webInterface.callJs(callback , ParamNativeCallJs.buildFailure {  })
          return
      }

      permissionHelper.ensurePermissionsAndDo(
              object : Callback<List<String>> {
                  override fun onSuccess(res: List<String>) {
                      // The colour is resolved from app resources on each launch and passed as a
                      // packed ARGB int.
                      taskBonusLauncher.launch(webInterface.activity , userId ,
                              title , webInterface.activity.getResources().getColor(R.color.miaojie_btn_blue_normal))
                  }

                  override fun onFailure(list: List<String>?) {
                      // The PERMISSION_DENIED message lets the page tell a denied permission apart
                      // from the unmessaged early failure above.
                      webInterface.callJs(callback , ParamNativeCallJs.buildFailure {
                          msg("PERMISSION_DENIED")
                      })
                  }
              }, Manifest.permission.READ_PHONE_STATE ,
              Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
