/*
 * Starts a data-import login flow in MoxieSDK and reports the outcome to a StringResultListener as
 * a boolean plus text. startLogin copies the caller's arguments into an MxParam and turns the
 * optional loginCustom map into an MxLoginCustom by a Moshi JSON round trip. It checks the
 * required fields and only then starts the SDK in foreground or background mode. SDK callbacks and
 * errors go to the same listener, and clearAndFinish separately tears down the shared SDK
 * instance.
 */
package com.qihoo.tcmoxie

import android.app.Activity
import com.ralvetec.client.exception.MoxieException
import com.ralvetec.client.manager.MoxieCallBack
import com.ralvetec.client.manager.MoxieCallBackData
import com.ralvetec.client.manager.MoxieContext
import com.ralvetec.client.manager.MoxieSDK
import com.ralvetec.client.manager.MoxieSDKRunMode
import com.ralvetec.client.model.MxLoginCustom
import com.ralvetec.client.model.MxParam
import com.qihoo.tcutils.MoshiHelper
import com.qihoo.tcutils.StringResultListener

object MoxieHelper {
    /**
     * Only these three fields are required; the agreement, banner and custom-login fields may be
     * empty.
     */
    private fun isValidParam(param: MxParam): Boolean {
        return param.userId.isNotBlank() && param.apiKey.isNotBlank() && param.taskType.isNotBlank()
    }

    /**
     * Acts on the same singleton that startLogin uses, clearing it before finishing it.
     */
    fun clearAndFinish() {
        MoxieSDK.getInstance().clear()
        MoxieSDK.getInstance().finish()
    }

    fun startLogin(activity: Activity, moxieApiKey: String, background: Boolean, callbackTaskInfo: Boolean,
                   encryUserId: String, type: String, agreementUrl: String, agreementText:String, loginCustom: Map<String, Any>,
                   listener: StringResultListener, bannerBgColor: String, bannerTextColor: String) {
        // init runs on every call and before validation, so a call rejected below has still
        // initialised the SDK.
        MoxieSDK.init(activity.application)
        val mxParam = MxParam()
        mxParam.userId = encryUserId
        mxParam.apiKey = moxieApiKey
        mxParam.agreementUrl = agreementUrl
        mxParam.agreementEntryText = agreementText
        mxParam.bannerBgColor = bannerBgColor
        mxParam.bannerTxtColor = bannerTextColor
        mxParam.isCallbackTaskInfo = callbackTaskInfo
        mxParam.taskType = type
        var loginCustomParam: MxLoginCustom? = null
        // An empty map leaves mxParam.loginCustom unset.
        if (loginCustom.isNotEmpty()) {
            var jsonRawData: String? = null
            try {
                val encoder = MoshiHelper.getEncoder().adapter(Map::class.java).failOnUnknown().lenient()
                jsonRawData = encoder.toJson(loginCustom)
            } catch (e: Exception) {
            }
            loginCustomParam = try {
                // failOnUnknown makes any map key without a matching MxLoginCustom property throw,
                // so a map with one misspelt key drops the whole custom block to null. If encoding
                // failed, jsonRawData is null, the empty-string fallback does not parse, and the
                // result is null as well.
                val decoder = MoshiHelper.getDecoder().adapter(MxLoginCustom::class.java).failOnUnknown().lenient()
                decoder.fromJson(jsonRawData ?: "")
            } catch (e: Exception) {
                null
            }
            mxParam.loginCustom = loginCustomParam
        }

        val runMode = if (background) MoxieSDKRunMode.MoxieSDKRunModeBackground else MoxieSDKRunMode.MoxieSDKRunModeForeground
        if (!isValidParam(mxParam)) {
            listener.onResult(false, "moxie params error, userId, apiKey, testType cannot be blank!")
            return
        }
        MoxieSDK.getInstance().startInMode(activity, runMode, mxParam, object : MoxieCallBack() {
            // Codes -1 to -4 and 0 report failure and return false. Only code 1 reports success,
            // closes the SDK screen and returns true. Any other code, such as 2, or null data
            // never reaches the listener and returns false.
            override fun callback(moxieContext: MoxieContext?, moxieCallBackData: MoxieCallBackData?): Boolean {
                if (moxieCallBackData != null) {
                    when (moxieCallBackData.code) {
                        -1, -2, -3, -4, 0 -> {
                            //导入失败
                            listener.onResult(false, moxieCallBackData.toJSON().toString())
                        }
                        1 -> {
                            // 成功导入数据
                            listener.onResult(true, moxieCallBackData.toJSON().toString())
                            //SDK任务完成并关闭界面
                            moxieContext?.finish()
                            return true
                        }
                    }
                }
                return false
            }

            override fun onError(moxieContext: MoxieContext?, moxieException: MoxieException?) {
                super.onError(moxieContext, moxieException)
                // A null exception yields the message prefix with nothing after it.
                listener.onResult(false, "MoxieSDK onError: ${moxieException?.toString() ?: ""}")
                //sdk在运行过程中遇到异常时的回调。
            }
        })
    }

}
