/*
 * Runs a landscape camera screen for scanning one side of an ID card. Dagger fills the scan helper
 * and card side first, so the lateinit fields are set before setContentView, the indicator setup
 * or any surface callback reads them. The TextureView's surface callbacks then drive the helper.
 * It is started when the surface appears and released when the surface is destroyed. onDestroy
 * additionally releases the assessment.
 */
package com.qihoo.facepp.idcard

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.TextureView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.megvii.idcardquality.bean.IDCardAttr
import com.qihoo.facepp.R
import com.qihoo.facepp.utils.ScreenHelper
import com.qihoo.facepp.widgets.IDCardNewIndicator

import javax.inject.Inject

class IdCardScanActivity : AppCompatActivity() {

    private val textureView by lazy { findViewById<TextureView>(R.id.idcardscan_layout_surface)   }
    private val tvHorizontalTitle by lazy { findViewById<TextView>(R.id.idcardscan_layout_horizontalTitle)   }
    private val indicator by lazy { findViewById<IDCardNewIndicator>(R.id.idcardscan_layout_newIndicator)   }

    @Inject
    lateinit var idCardScanHelper: IdCardScanHelper

    @Inject
    lateinit var idCardSide: IDCardAttr.IDCardSide

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerIdCardScanActivityComponent.builder()
                .module(IdCardScanModule(this))
                .build()
                .inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_card_scan)

        //初始化TextureView
        textureView.surfaceTextureListener = object:TextureView.SurfaceTextureListener{
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
                // With a screen reported as 1080 by 1920, scale is 0.5625, so the view becomes 607
                // px wide and 1080 px tall.
                val scale = 1.0f *ScreenHelper.getScreenWidth() / ScreenHelper.getScreenHeight()
                textureView.layoutParams = RelativeLayout.LayoutParams((1f * ScreenHelper.getScreenWidth()* scale).toInt(), ScreenHelper.getScreenWidth())
                // Throws if the platform passes a null surface.
                idCardScanHelper.start(surface!!)
            }
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int){}
            // Releases the helper, then returns false, which tells TextureView not to release the
            // SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean = false.apply { idCardScanHelper.release() }
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture?){}
        }

        tvHorizontalTitle.visibility = View.VISIBLE
        indicator.visibility = View.VISIBLE
        indicator.setCardSideAndOrientation(false, idCardSide)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, separately from the release done when the surface is
        // destroyed.
        idCardScanHelper.releaseAssessment()
        super.onDestroy()
    }

    companion object {

        /**
         *  启动身份证扫描页
         * @param activity
         * @param requestCode
         * @param sideCode
         */
        fun launchForResult(activity: Activity, requestCode: Int, sideCode:Int) {
            // sideCode travels under this key, and results come back to the caller's
            // onActivityResult with requestCode.
            val intent = Intent(activity, IdCardScanActivity::class.java).apply {
                putExtra("params_key_id_card_side", sideCode)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
