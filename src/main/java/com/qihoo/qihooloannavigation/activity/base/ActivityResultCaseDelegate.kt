package com.qihoo.qihooloannavigation.activity.base

import android.content.Intent

/**
 * 一个 startActivityForResult 请求的结果处理：由 ActivityResultHandler 按 requestCode 分发。
 */
interface ActivityResultCaseDelegate {
    fun requestCode(): Int

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
