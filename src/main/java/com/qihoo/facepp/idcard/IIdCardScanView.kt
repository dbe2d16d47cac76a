/*
 * Contract a scan screen fulfils: show tips and errors, report its crop rectangle, display quality
 * results.
 */
package com.qihoo.facepp.idcard

import android.graphics.RectF

import com.megvii.idcardquality.IDCardQualityResult

interface IIdCardScanView {
    fun showTip(tipMsg: String)
    fun getCropRect(): RectF
    fun showError(errorMsg: String)
    fun showQualityResult(result: IDCardQualityResult)
}
