/*
 * Dagger module that supplies, within the activity scope, the card side read from the launching
 * intent, a scan view bound to the activity, and a scan helper built from both. The side is
 * resolved first and feeds both the view, which puts it in the saved file name, and the helper.
 * The view's callbacks either save the result image and return its path to the caller, show a
 * toast and close, or update the hint text.
 */
package com.qihoo.facepp.idcard

import android.app.Activity
import android.content.Intent
import android.graphics.RectF
import android.widget.TextView
import android.widget.Toast
import com.megvii.idcardquality.IDCardQualityResult
import com.megvii.idcardquality.bean.IDCardAttr
import com.qihoo.facepp.R
import com.qihoo.facepp.utils.ActivityScope
import com.qihoo.facepp.utils.FileUtils
import com.qihoo.facepp.widgets.IDCardNewIndicator
import dagger.Module
import dagger.Provides

@Module
class IdCardScanModule(val activity: IdCardScanActivity) {

    /**
     * 提供检测扫描界面的扫描状态控制
     */
    @ActivityScope
    @Provides
    fun provideIdCardScanView(side: IDCardAttr.IDCardSide): IIdCardScanView {
        return object : IIdCardScanView {

            /**
             * Both views are looked up on first use rather than when this object is created.
             */
            private val tvHint: TextView by lazy {
                activity.findViewById<TextView>(R.id.idcardscan_layout_horizontalTitle)
            }
            private val idIndicator: IDCardNewIndicator by lazy {
                activity.findViewById<IDCardNewIndicator>(R.id.idcardscan_layout_newIndicator)
            }

            override fun getCropRect(): RectF {
                return idIndicator.position
            }

            override fun showQualityResult(result: IDCardQualityResult) {
                ///生成扫描结果图，保存到本地缓存目录中，并将路径返回给调用Activity
                val bitmap = result.a(480)
                // The name joins the side's string form and the current time in milliseconds, so
                // front and back captures get separate files.
                var saveFileName = FileUtils.buildCacheDirPath(activity, "faceppImgCache") + "/id_card_${side}_${System.currentTimeMillis()}.jpg"
                FileUtils.saveBitmap(saveFileName, bitmap)

                //返回结果
                val intent = Intent()
                // The caller reads the saved image path under this key from the result intent.
                intent.putExtra("param_key_bmp_file_path", saveFileName)
                activity.setResult(Activity.RESULT_OK, intent)

                activity.finish()
            }

            override fun showTip(msg: String) {
                // A message that is empty or only whitespace falls back to the generic error
                // string.
                val toastMsg = if (msg.isBlank()) activity.resources.getString(R.string.unknown_error_prompt) else msg
                Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT).show();
                // The activity closes here without setting a result.
                activity.finish()
            }

            override fun showError(hint: String) {
                tvHint.text = hint
            }

        }
    }

    /**
     * 提供检测身份证时的正反面标识
     */
    @ActivityScope
    @Provides
    fun provideSide(): IDCardAttr.IDCardSide {
        // Only the value 1 selects the back side; a missing extra defaults to 0 and, like any
        // other value, gives the front.
        return when (activity.intent.getIntExtra("params_key_id_card_side", 0)) {
            1 -> IDCardAttr.IDCardSide.IDCARD_SIDE_BACK
            else -> IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT
        }
    }

    /**
     * 提供身份证质量检测功能实现
     */
    @ActivityScope
    @Provides
    fun provideScanHelper(idCardScanView: IIdCardScanView, side: IDCardAttr.IDCardSide): IdCardScanHelper {
        return IdCardScanHelper(idCardScanView, side, activity)
    }

}
