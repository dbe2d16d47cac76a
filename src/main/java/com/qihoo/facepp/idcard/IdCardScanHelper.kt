/*
 * Runs an ID card scan: opens the back camera onto a given SurfaceTexture, pushes preview frames
 * through a PublishSubject into a quality check on the io scheduler, and reports each outcome to
 * IIdCardScanView on the main thread. The volatile processing flag is set when a frame starts and
 * cleared when its result or error arrives, and frames arriving while it is set are not passed on.
 * Callers use start to begin and release to stop the stream and camera. releaseAssessment frees
 * the checker built in init and is called separately.
 */
package com.qihoo.facepp.idcard

import android.app.Activity
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.Camera
import com.megvii.idcardquality.IDCardQualityAssessment
import com.megvii.idcardquality.IDCardQualityResult
import com.megvii.idcardquality.bean.IDCardAttr
import com.qihoo.facepp.R
import com.qihoo.facepp.utils.ConUtil
import com.qihoo.facepp.utils.RotaterUtil
import com.qihoo.facepp.utils.ScreenHelper
import com.qihoo.facepp.widgets.CameraHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * <pre>
 * 身份证扫描：
 * 包含身份证质量检测的IDCardQualityAssessment，
 * 负责初始化摄像头，向IDCardQualityAssessment提交数据
 * 向IIdCardScanView同步的状态信息
 * </pre>
 */
class IdCardScanHelper(private val view: IIdCardScanView, private val side: IDCardAttr.IDCardSide, activity: Activity) {

    /**
     * Held weakly; every string lookup goes through it and falls back to "" once the activity is
     * gone.
     */
    private val activityRef: WeakReference<Activity>
    private val assessment: IDCardQualityAssessment
    /**
     * Written on the io and main threads and read on the camera callback thread, hence volatile.
     */
    @Volatile
    private var processing: Boolean = false
    /**
     * Null until subscribeToFrames runs; onPreviewFrame uses a safe call, so frames arriving
     * before then are dropped.
     */
    private var subject: PublishSubject<ByteArray>? = null
    private var camera: Camera? = null

    init {
        activityRef = WeakReference(activity)
        assessment = IDCardQualityAssessment.Builder()
                .b(true)
                .a(true)
                .build()
        // A failed model load only shows a tip; construction still completes.
        val isSuccess: Boolean = assessment.a(activity, ConUtil.readRawResource(activity, R.raw.idcardmodel))
        if (!isSuccess) {
            val msg: String = activity.resources.getString(R.string.detector_init_failed)
            view.showTip(msg)
        }
    }

    /**
     * 同步调用质量检测
     */
    private fun assessQuality(bs: ByteArray): Observable<IDCardQualityResult> {
        // The same preview size drives both the rotation and the scaling of the crop rect.
        val previewWidth = CameraHelper.getPreviewWidth()
        val previewHeight = CameraHelper.getPreviewHeight()
        RotaterUtil.rotate(bs, previewWidth, previewHeight, 0)

        ////将baseRect换算为预览图中的裁剪区域
        val baseRect: RectF = view.getCropRect()
        // baseRect holds fractions of the preview, e.g. left 0.1 with width 1280 gives 128.
        val cropRect: Rect = Rect((baseRect.left * previewWidth).toInt(), (baseRect.top * previewHeight).toInt(), (baseRect.right * previewWidth).toInt(),
                (baseRect.bottom * previewHeight).toInt())
        //裁剪区域的边界向内对齐到偶数坐标
        cropRect.left += cropRect.left % 2
        // E.g. top 73 becomes 74 and right 1151 becomes 1150; left and top only move up and right
        // and bottom only move down, so the rect can only shrink.
        cropRect.top += cropRect.top % 2
        cropRect.right -= cropRect.right % 2
        cropRect.bottom -= cropRect.bottom % 2
        // Observable.just evaluates the check immediately, which here is inside flatMap on the io
        // thread.
        return Observable.just(assessment.a(bs, previewWidth, previewHeight, side, cropRect))
    }

    /// 错误提示文字整理
    private fun getFailedTypeMessage(types: List<IDCardQualityResult.IDCardFailedType>?): String {
        // A null or empty list gives ""; otherwise only the first failure type is turned into a
        // message.
        if (types?.isEmpty() != false) return ""
        val type = types[0]
        when (type) {
            IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_BLUR -> return activityRef.get()?.resources?.getString(R.string.id_detect_error_description_blurry) ?: ""
            IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH -> return activityRef.get()?.resources?.getString(R.string.id_detect_error_description_too_bright) ?: ""
            IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW -> return activityRef.get()?.resources?.getString(R.string.id_detect_error_description_too_dark) ?: ""
            IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_NOIDCARD -> return activityRef.get()?.resources?.getString(R.string.id_detect_error_description_cannot_find) ?: ""
            IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_OUTSIDETHEROI -> return activityRef.get()?.resources?.getString(R.string.id_detect_error_description_not_match_rect) ?: ""
            IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_SIZETOOLARGE -> return activityRef.get()?.resources?.getString(R.string.id_detect_error_description_too_large) ?: ""
            IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_SIZETOOSMALL -> return activityRef.get()?.resources?.getString(R.string.id_detect_error_description_too_small) ?: ""
            IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_SPECULARHIGHLIGHT -> return activityRef.get()?.resources?.getString(R.string.id_detect_error_description_light_spot) ?: ""
            IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_TILT -> return activityRef.get()?.resources?.getString(R.string.id_detect_error_description_card_tilt) ?: ""
            IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_SHADOW -> return activityRef.get()?.resources?.getString(R.string.id_detect_error_description_shadow) ?: ""
            // The hint depends on the side being scanned: scanning the back asks the user to show
            // the back side.
            IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_WRONGSIDE -> {
                if (side == IDCardAttr.IDCardSide.IDCARD_SIDE_BACK) {
                    return activityRef.get()?.resources?.getString(R.string.id_detect_error_description_please_turn_back_side) ?: ""
                } else {
                    return activityRef.get()?.resources?.getString(R.string.id_detect_error_description_please_turn_front_side) ?: ""
                }
            }
            else -> {
            }
        }
        // Failure types not listed above also give "".
        return ""
    }

    /**
     * 打开摄像头
     */
    private fun openCamera(texture: SurfaceTexture) {
        // A null camera skips the let block and ends at the failure tip below.
        camera = CameraHelper.openBackCamera(ScreenHelper.getScreenWidth(), ScreenHelper.getScreenHeight())
        camera?.let {
            // An IOException here is only printed; the preview is still started.
            try {
                it.setPreviewTexture(texture)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

            it.startPreview()
            it.setPreviewCallback(object : Camera.PreviewCallback {
                override fun onPreviewFrame(bs: ByteArray?, camera: Camera?) {
                    // Null frames, and frames arriving while one is being checked, are dropped.
                    if (bs != null && !processing) {
                        subject?.onNext(bs)
                    }
                }
            })
            // Returns early so the open-failure tip is shown only when no camera was obtained.
            return
        }
        val err = activityRef.get()?.resources?.getString(R.string.open_camera_failed) ?: ""
        view.showTip(err)
    }

    /**
     * 提交检测的事件循环
     */
    private fun subscribeToFrames() {
        subject = PublishSubject.create()
        subject?.run {
            // Moves the check off the thread that delivers the frame.
            observeOn(Schedulers.io())
                    .doOnNext { processing = true }
                    .flatMap {
                        assessQuality(it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // When it.a() is true, the result is shown and the subject completed,
                        // which ends the stream so no further frames are checked.
                        if (it.a()) {
                            view.showQualityResult(it)
                            subject!!.onComplete()
                        } else {
                            val message = getFailedTypeMessage(it.b)
                            view.showError(message)
                        }
                        // Clearing the flag lets the next preview frame through.
                        processing = false
                    }, {
                        // An error ends this subscription, so later frames reach no checker until
                        // subscribeToFrames runs again.
                        processing = false
                        view.showTip("")
                    })
        }

    }

    ///停止事件循环
    private fun disposeSubject() {
        if (subject != null) {
            subject?.run {
                // A subject already completed by a successful scan is not nulled here and stays in
                // place.
                if (!hasComplete()) {
                    onComplete()
                    subject = null
                }
            }
        }
        // Reset even when there was no subject, so a later start accepts frames.
        processing = false
    }

    ///停止图像传输
    private fun releaseCamera() {
        // Preview is stopped and the callback cleared before release so no further frames are
        // delivered.
        camera?.run {
            stopPreview()
            setPreviewCallback(null)
            release()
            camera = null
        }
    }

    ////释放所有资源
    fun release() {
        disposeSubject()
        releaseCamera()
    }

    ///开始检测
    fun start(surface: SurfaceTexture) {
        // The camera opens before the subject exists, so the first frames are discarded.
        openCamera(surface)
        subscribeToFrames()
    }

    ///释放质量检测引擎
    fun releaseAssessment() {
        // Separate from release, so the model stays loaded across release and start cycles.
        assessment.b()
    }

}
