/*
 * Handles a web page's request to pick a phone contact. pickContact reads a limit and a callback
 * name from the JSON parameters, getContactsInfo makes sure READ_CONTACTS is granted, and
 * pickAContact opens the system phone picker. The picker's result comes back through an
 * ActivityResultCaseDelegate registered on the web interface under request code 11001. That
 * delegate queries the chosen row and calls the JavaScript callback with success, failure or
 * cancel. Only a limit of "-1" opens the picker; any other limit, including the "-2" default,
 * sends nothing back.
 */
package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.ParamNativeCallJs
import javax.inject.Inject

@MiaojieCoreAppScope
class PickContactJsHelperImpl @Inject constructor(): PickContactJsHelper{

    @Inject
    lateinit var permissionHelper : IPermissionHelper

    @Inject
    lateinit var personalInfoHelper : PhonePersonalInfoHelper

    /**
     * With a null web interface or an empty callback name there is nowhere to report a result, so
     * the method returns without asking for the permission.
     */
    private fun getContactsInfo(webInterface: MiaojieWebInterface?, limit:String, callback:String){
        if (webInterface == null) return
        if (TextUtils.isEmpty(callback)) return

        // If READ_CONTACTS is denied, the page gets a failure with an empty payload and the picker
        // never opens.
        permissionHelper.ensurePermissionsAndDo(
                 object : Callback<List<String>> {
                     override fun onSuccess(res: List<String>) {
                         pickAContact(webInterface,limit,callback)
                     }

                     override fun onFailure(list: List<String>?) {
                             webInterface.callJs(callback,
                                     ParamNativeCallJs.buildFailure {
                                     }
                             )

                     }
                 }, Manifest.permission.READ_CONTACTS)
    }

    private fun pickAContact(webInterface: MiaojieWebInterface, limit:String, callback: String){
        // Any other limit value falls through and the page receives no callback.
        if (limit == "-1"){
            //select single phone
            val intent= Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            // Both the launched intent and the registered case use 11001, and the two must match
            // for the picker's result to be routed to this delegate.
            webInterface.activity.startActivityForResult(intent, 11001)
            webInterface.addActivityResultCase(object : ActivityResultCaseDelegate {
                    override fun requestCode(): Int {
                        return 11001
                    }

                    override fun onActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?) {
                        // Any result code other than RESULT_OK, such as the user backing out of
                        // the picker, is reported as a cancel.
                        if(resultCode != Activity.RESULT_OK){
                            webInterface.callJs(callback,
                                    ParamNativeCallJs.buildCancel {

                                    }
                            )
                        }else if(resultIntent != null){
                            val uri = resultIntent.data
                            if(uri!=null){
                                // The order of the projection fixes the column indexes read below:
                                // 0 is the number, 1 is the display name and 2 is the contact id.
                                val cursor: Cursor? = webInterface.activity.contentResolver.query(uri,
                                        arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER,
                                                        ContactsContract.Contacts.DISPLAY_NAME,
                                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID),
                                        null,null,null
                                        )
                                if (cursor!=null && cursor.moveToFirst()){
                                    var phone = cursor.getString(0)
                                    // cleanContactName takes the contact id first and the display
                                    // name second, and its result is what the page receives as the
                                    // name.
                                    val contactName = personalInfoHelper.cleanContactName(cursor.getString(2),cursor.getString(1))

                                    // An empty number or an empty cleaned name counts as a failure
                                    // rather than as a partial result.
                                    if (TextUtils.isEmpty(phone)|| TextUtils.isEmpty(contactName)){
                                        webInterface.callJs(callback,
                                                ParamNativeCallJs.buildFailure {
                                                }
                                        )
                                    }else{
                                        // For example, the page receives contactInfo {"name":
                                        // contactName, "phone": phone}, with the number exactly as
                                        // stored in the row.
                                        val mapInfo = mapOf("name" to contactName,"phone" to phone)
                                        webInterface.callJs(callback,
                                                ParamNativeCallJs.buildSuccess {
                                                    field("contactInfo",mapInfo)
                                                })
                                    }
                                }else{
                                    // A null cursor or a query that returns no rows is reported as
                                    // a failure.
                                    webInterface.callJs(callback,
                                            ParamNativeCallJs.buildFailure {
                                            }
                                    )
                                }
                                // The cursor is closed after the page has been called back, on
                                // both the found and the not-found paths.
                                cursor?.close()
                            }

                        }else{
                            // A RESULT_OK result that carries no intent is treated the same as a
                            // cancel.
                            webInterface.callJs(callback,
                                    ParamNativeCallJs.buildCancel {
                                    }
                            )
                        }
                    }
                })
        }
    }

    override fun pickContact(webInterface:MiaojieWebInterface, paramsJsCallNative: String){
        // The limit defaults to "-2" when data.limit is missing, and pickAContact does nothing for
        // that value.
        val limit = MoshiHelper.getString(paramsJsCallNative,"-2","data","limit")
        // The callback defaults to an empty string, which getContactsInfo rejects.
        val callback = MoshiHelper.getString(paramsJsCallNative,"","callback")
        getContactsInfo(webInterface, limit,callback)
    }

}
