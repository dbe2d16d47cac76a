/*
 * Drives the on-screen side of a liveness check run inside module.activity: it sizes the camera
 * preview, shows step hints and slide animations, and ends the activity with a result. Step
 * screens alternate between the two layouts in module.detectionAnimLayouts. onStartDetection plays
 * the movement sound, slides the current layout in and the previous one out, then passes control
 * to an animation listener closure. Hint and time-left callbacks are posted to the UI thread. On
 * finish, the captured images are written to a cache folder, and their paths, the delta and the
 * step order go back in the result Intent; failures end with result code 1002.
 */
package com.qihoo.facepp.facerecognition

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.TextureView
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.megvii.livenessdetection.Detector
import com.megvii.livenessdetection.bean.FaceIDDataStruct
import com.qihoo.facepp.R
import com.qihoo.facepp.utils.AudioPlayHelper
import com.qihoo.facepp.utils.FileUtils
import com.qihoo.facepp.utils.ScreenHelper

import java.io.File

class DetectionViewModuleProvideFaceDetectionViewClosure(
    internal val module: DetectionViewModule,
    private val audioPlayHelper: AudioPlayHelper,
    private val detectionTypes: Array<Detector.DetectionType>
) : IDetectionView {
    /**
     * Resolved lazily by its closure on first use, which here is adjustPreviewSize.
     */
    private val textureView: TextureView by lazy(DetectionViewModuleProvideFaceDetectionViewTextureViewClosure(this))
    internal val livenessBottomTips: View by lazy(DetectionViewModuleProvideFaceDetectionViewLivenessBottomTipsClosure(this))
    internal val tvLivenessPromptHint : TextView by lazy(DetectionViewModuleProvideFaceDetectionViewTvLivenessPromptHintClosure(this))
    /**
     * Stays null until the first onStartDetection call, then holds the layout of the running step.
     */
    internal var currentStepView: View? = null

    override fun adjustPreviewSize(previewWidth: Int, previewHeight: Int) {
        // Screen width is scaled by previewWidth/previewHeight. For example, a 1080 px screen and
        // a 640x480 preview give 1080*640/480 = 1440 px of height.
        val previewHeight_adjust = 1f * ScreenHelper.getScreenWidth() * previewWidth / previewHeight
        val layoutParams = RelativeLayout.LayoutParams(ScreenHelper.getScreenWidth(), previewHeight_adjust.toInt())
        textureView.layoutParams = layoutParams
    }

    override fun onCurrentStepTimeLeft(currentStepTimeLeft: Long) {
        // Wrapped in runOnUiThread so the view update inside the closure runs on the UI thread,
        // whichever thread calls this.
        module.activity.runOnUiThread(
            DetectionViewModuleProvideFaceDetectionViewOnCurrentStepTimeLeftClosure(this, currentStepTimeLeft)
        )
    }

    override fun onDetectionFinish(faceIDDataStruct: FaceIDDataStruct?) {

        // Only a payload whose map b holds "image_best" counts as a result. A null struct, a null
        // map or a missing best image all fall to RESULT_CANCELED.
        if (faceIDDataStruct?.b != null && faceIDDataStruct.b["image_best"] != null) {
            //将照片保存到本地缓存目录
            val delta = faceIDDataStruct.a
            val actionImage1 = faceIDDataStruct.b["image_action1"]
            val actionImage2 = faceIDDataStruct.b["image_action2"]
            val actionImage3 = faceIDDataStruct.b["image_action3"]
            val actionImage4 = faceIDDataStruct.b["image_action4"]
            val bestImage = faceIDDataStruct.b["image_best"]
            val envImage = faceIDDataStruct.b["image_env"]

            // isEmpty() != false is true for both null and empty arrays. Any missing image or a
            // blank delta finishes with 1002 rather than a partial result.
            if (delta.isBlank() || actionImage1?.isEmpty() != false || actionImage2?.isEmpty() != false
                || actionImage3?.isEmpty() != false || actionImage4?.isEmpty() != false
                || bestImage?.isEmpty() != false || envImage?.isEmpty() != false
            ) {
                module.activity.setResult(1002)
                module.activity.finish()
                return
            }
            val current = System.currentTimeMillis()
            // Names are each detection type plus one shared timestamp, then the best and env
            // names. The fixed indexes 0..5 below pair correctly only when detectionTypes has
            // exactly four entries.
            val imagePaths = detectionTypes.mapIndexed { _, detectionType ->
                "${detectionType}_$current"
            }.toMutableList()
                .apply {
                    add("image_best_$current")
                    add("image_env_$current")
                }

            // Action images 1 to 4 are matched to detection types by position. Each element is the
            // full path that saveImage wrote.
            val imagePathString = arrayOf(
                saveImage(imagePaths[0], actionImage1!!),
                saveImage(imagePaths[1], actionImage2!!),
                saveImage(imagePaths[2], actionImage3!!),
                saveImage(imagePaths[3], actionImage4!!),
                saveImage(imagePaths[4], bestImage!!),
                saveImage(imagePaths[5], envImage!!)
            ).toList()
            // Comma-joined codes in step order, one per detection type.
            val order = detectionTypes.map { DetectionViewModuleProvideFaceDetectionViewOnDetectionFinishOrderClosure.toOrderCode(it) }.joinToString(",")

            val movements = detectionTypes.map { RecognitionMovement.fromDetectionType(it) }
            // Keys follow the same order as imagePathString, so index i in the loop below matches
            // a key to its file. AllMovements reuses the best-image key.
            val paramImagePathKeys = movements.map {
                when (it) {
                    RecognitionMovement.BlinkEyes -> "param_movement_img_path_blink_eyes"
                    RecognitionMovement.Node -> "param_movement_img_path_node"
                    RecognitionMovement.OpenMouth -> "param_movement_img_path_open_mouth"
                    RecognitionMovement.ShakeHead -> "param_movement_img_path_shake_head"
                    RecognitionMovement.AllMovements -> "param_movement_img_path_best"
                }
            }.toMutableList().apply {
                add("param_movement_img_path_best")
                add("param_movement_img_path_env")
            }
            val intent = Intent()
            for(i in 0..5) {
                intent.putExtra(paramImagePathKeys[i], imagePathString[i])
            }
            intent.putExtra("param_movement_img_delta", delta)
            intent.putExtra("params_list_photo_get_order", order)
            // The extras hold six paths, the delta and the order string.
            module.activity.setResult(Activity.RESULT_OK, intent)
        } else {
            module.activity.setResult(Activity.RESULT_CANCELED)
        }
        // Reached from both the OK and CANCELED branches; the early-return branch finishes on its
        // own.
        module.activity.finish()
    }

    override fun showToast(msg: String) {
        Toast.makeText(module.activity,
            when {
                // A blank or whitespace-only message is replaced by the unknown_error_prompt
                // string.
                msg.isNotBlank() -> msg
                else -> {
                    module.activity.resources.getString(R.string.unknown_error_prompt)
                }
            },
            Toast.LENGTH_SHORT
        ).show()
    }
    override fun onDetectionHint(hint: String) {
        module.activity.runOnUiThread(
            DetectionViewModuleProvideFaceDetectionViewOnDetectionHintClosure(this, hint)
        )
    }

    /**
     * The failure type is not read; every failure ends with code 1002.
     */
    override fun onDetectionFailed(type: Detector.DetectionFailedType?) {
        module.activity.setResult(1002)
        module.activity.finish()
    }

    override fun onStartDetection(
        currentStepIndex: Int,
        movement: RecognitionMovement
    ) {
        playMovementSound(currentStepIndex, movement, audioPlayHelper)
        val animMoveToLeft = AnimationUtils.loadAnimation(module.activity, R.anim.liveness_rightin)
        val animMoveFromLeft = AnimationUtils.loadAnimation(module.activity, R.anim.liveness_leftout)
        // Step 0 slides out livenessBottomTips, while later steps slide out the other layout,
        // which showed the previous step. The listener closure gets the step index and movement to
        // finish the step once the slide-in animation ends.
        currentStepView = getStepView(currentStepIndex)
        if (currentStepIndex == 0) {
            getStepView(currentStepIndex).visibility = View.VISIBLE
            livenessBottomTips.startAnimation(animMoveFromLeft)
            getStepView(currentStepIndex).startAnimation(animMoveToLeft)
            animMoveToLeft.setAnimationListener(
                DetectionViewModuleProvideFaceDetectionViewOnStartDetectionFirstStepClosure(this, currentStepIndex, movement)
            )
        } else {
            getStepView(currentStepIndex).visibility = View.VISIBLE
            getNextStepView(currentStepIndex).startAnimation(animMoveFromLeft)
            getStepView(currentStepIndex).startAnimation(animMoveToLeft)
            animMoveToLeft.setAnimationListener(
                DetectionViewModuleProvideFaceDetectionViewOnStartDetectionNextStepClosure(this, currentStepIndex, movement)
            )

        }
    }

    /**
     * Files go into the "faceppImgCache" cache folder under the given name. The returned path is
     * what the result Intent carries.
     */
    private fun saveImage(path: String, image: ByteArray): String {
        val filePath = "${FileUtils.buildCacheDirPath(module.activity, "faceppImgCache")}${File.separator}$path"
        FileUtils.saveBytes(filePath, image)
        return filePath
    }

    // The two step layouts are used in turn, one for the current step and one for the other
    internal fun getStepView(currentStepIndex: Int) = module.detectionAnimLayouts[currentStepIndex % 2]

    /**
     * For example, at step 3 getStepView picks layout 1 and this picks layout 0; at step 0 it is
     * the reverse.
     */
    internal fun getNextStepView(currentStepIndex: Int) = module.detectionAnimLayouts[1 - currentStepIndex % 2]

    private fun playMovementSound(currentStepIndex: Int, recognitionMovement: RecognitionMovement, audioPlayHelper: AudioPlayHelper) {
        // The first step plays only the movement prompt. Later steps play the well-done clip
        // first, then the prompt.
        if(currentStepIndex == 0) {
            audioPlayHelper.play(recognitionMovement.soundRes)
        } else {
            audioPlayHelper.playSequence(R.raw.meglive_well_done, recognitionMovement.soundRes)
        }
    }

    /**
     * Fills the current step's layout with the movement's text and icon. The icon is cast to
     * AnimationDrawable and started after it is set, so drawableRes must point to an
     * animation-list drawable.
     */
    internal fun showMovement(currentStepIndex: Int, recognitionMovement: RecognitionMovement) {
        val step_icon = getStepView(currentStepIndex).findViewById<ImageView>(
            R.id.detection_step_image
        )
        val tvHint = getStepView(currentStepIndex).findViewById<TextView>(
            R.id.detection_step_name
        )

        tvHint.text = recognitionMovement.text
        val animationDrawable = module.activity.resources.getDrawable(recognitionMovement.drawableRes) as AnimationDrawable
        step_icon.setImageDrawable(animationDrawable)
        animationDrawable.start()
    }
}
