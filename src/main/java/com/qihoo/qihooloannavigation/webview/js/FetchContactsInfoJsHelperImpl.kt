package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import android.provider.ContactsContract
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs
import javax.inject.Inject

/**
 * 读取通讯录全部联系人 {name, phone} 回传给 H5
 */
@MiaojieCoreAppScope
class FetchContactsInfoJsHelperImpl @Inject constructor() : FetchContactsInfoJsHelper {

    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var personalInfoHelper: PhonePersonalInfoHelper

    override fun fetchContactsInfo(webInterface: MiaojieWebInterface, paramsJsCallNative: String) {
        val callback = MoshiHelper.getString(paramsJsCallNative, "", "callback")
        if (envManager.configs.skipPermissionCheck()) {
            sendContacts(webInterface, callback)
            return
        }
        permissionHelper.ensurePermissionsAndDo(object : Callback<List<String>> {
            override fun onSuccess(result: List<String>) {
                sendContacts(webInterface, callback)
            }

            override fun onFailure(error: List<String>?) {
                webInterface.callJs(callback, ParamNativeCallJs.buildFailure {
                    msg("PERMISSION_DENIED")
                })
            }
        }, Manifest.permission.READ_CONTACTS)
    }

    private fun sendContacts(webInterface: MiaojieWebInterface, callback: String) {
        val contacts = ArrayList<Map<String, String>>()
        val cursor = webInterface.activity.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID),
                null, null, null)
        cursor?.use {
            while (it.moveToNext()) {
                val phone = it.getString(0) ?: continue
                val name = personalInfoHelper.cleanContactName(it.getString(2) ?: "", it.getString(1) ?: "")
                contacts.add(mapOf("name" to name, "phone" to phone))
            }
        }
        webInterface.callJs(callback, ParamNativeCallJs.buildSuccess {
            field("contacts", contacts)
        })
    }
}
