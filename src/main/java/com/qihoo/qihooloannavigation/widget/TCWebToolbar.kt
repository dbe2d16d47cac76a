/*
 * A web-page toolbar built as a FrameLayout that picks one of two layouts when it is created and
 * then lets callers fill its left, title and right slots. Each setter for the left or right side
 * sets the visibility of every view in that slot, so the last call decides what is shown. Clicks
 * are attached to the whole left or right area rather than to the single view. setConfig applies
 * colours, icons, dividers and background from a TCWebToolbarConfig.
 */
package com.qihoo.qihooloannavigation.widget

import android.content.Context
import android.net.Uri
import android.support.annotation.AttrRes
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.appScope.tribePackages

class TCWebToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             @AttrRes defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Each child is looked up on first use; this works only because init has already inflated a
     * layout into this frame, and both layouts must contain every one of these ids.
     */
    private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvLeft: TextView by lazy { findViewById<TextView>(R.id.tv_left) }
    private val tvRight: TextView by lazy { findViewById<TextView>(R.id.tv_right) }
    private val ivLeft: ImageView by lazy { findViewById<ImageView>(R.id.iv_left) }
    private val ivRight: ImageView by lazy { findViewById<ImageView>(R.id.iv_right) }
    private val ivRightSmall: ImageView by lazy { findViewById<ImageView>(R.id.iv_right_small) }
    private val ivClose: ImageView by lazy { findViewById<ImageView>(R.id.iv_close) }
    private val dividerTop: View by lazy { findViewById<View>(R.id.tool_bar_divider_top) }
    private val dividerBottom: View by lazy { findViewById<View>(R.id.tool_bar_divider_bottom) }
    private val areaLeft: View by lazy { findViewById<View>(R.id.title_area_left) }
    private val areaRight: View by lazy { findViewById<View>(R.id.title_area_right) }

    init {
        // Apps whose package name is in tribePackages get the yellow layout; every other app gets
        // the normal one.
        if (tribePackages.contains(context.packageName)) {
            inflate(context, R.layout.yellow_tool_bar_normal, this)
        } else {
            inflate(context, R.layout.tool_bar_normal, this)
        }
    }

    fun showClose() {
        ivClose.visibility = VISIBLE
    }

    /**
     * 显示左侧图片链接
     */
    fun setLeftImage(imgLeftUri: Uri, listener: View.OnClickListener?) {
        // The left slot shows either an image or text, never both, so the text is hidden here.
        ivLeft.visibility = VISIBLE
        tvLeft.visibility = GONE
        ivLeft.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(context).load(imgLeftUri).into(ivLeft)
        // The listener goes on the whole left area, so taps anywhere in it count; a null listener
        // removes the area's handler.
        areaLeft.setOnClickListener(listener)
    }

    /**
     * 设置左侧按钮点击回调
     */
    fun setLeftClickListener(listener: OnClickListener?){
        areaLeft.setOnClickListener(listener)
    }

    /**
     * 显示右侧文字和图片链接
     */
    fun setRightTextAndImage(textRight: CharSequence, imgRightUri: Uri, listener: OnClickListener?) {
        // The right slot has three states: large image only, text only, or text plus small image.
        // Each right-side setter sets all three views so that no earlier state is left behind.
        ivRight.visibility = GONE
        tvRight.visibility = VISIBLE
        ivRightSmall.visibility = VISIBLE
        tvRight.text = textRight
        ivRightSmall.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(context).load(imgRightUri).into(ivRightSmall)
        areaRight.setOnClickListener(listener)
    }

    /**
     * 设置标题及回调
     */
    fun setTitle(title: CharSequence, listener: OnClickListener?) {
        tvTitle.text = title
        // A null listener leaves any earlier title listener in place, unlike the area setters,
        // where null clears the handler.
        listener?.also {
            tvTitle.setOnClickListener(it) }
    }

    /**
     * 显示左侧返回按钮
     */
    fun showLeft() {
        ivLeft.visibility = VISIBLE
    }


    /**
     * 显示右侧图片链接
     */
    fun setRightImage(imgRightUri: Uri, listener: OnClickListener?) {
        ivRight.visibility = VISIBLE
        tvRight.visibility = GONE
        ivRightSmall.visibility = GONE
        ivRight.scaleType  = ImageView.ScaleType.FIT_CENTER
        Glide.with(context).load(imgRightUri).into(ivRight)
        areaRight.setOnClickListener(listener)
    }

    /**
     * 显示左侧文字信息
     *
     * @param textLeft 左侧文字信息
     */
    fun setLeftText(textLeft: CharSequence, listener: OnClickListener?) {
        tvLeft.visibility = VISIBLE
        ivLeft.visibility = GONE
        tvLeft.text = textLeft
        areaLeft.setOnClickListener(listener)
    }

    /**
     * 隐藏左边按钮
     */
    fun hideLeft() {
        ivLeft.visibility = GONE
    }

    /**
     * 显示右侧文字信息
     */
    fun setRightText(textRight: CharSequence, listener: OnClickListener?) {
        tvRight.visibility = VISIBLE
        ivRight.visibility = GONE
        ivRightSmall.visibility = GONE
        tvRight.text = textRight
        areaRight.setOnClickListener(listener)
    }

    fun setConfig(config: TCWebToolbarConfig) {
        // Each colour resource id is resolved to a colour value before it is applied.
        tvTitle.setTextColor(resources.getColor(config.textColor()))
        tvLeft.setTextColor(resources.getColor(config.textColor()))
        tvRight.setTextColor(resources.getColor(config.textColor()))
        tvTitle.setTextColor(resources.getColor(config.textColor()))

        // ivLeft is the same view setLeftImage loads into, so this back icon and a loaded left
        // image replace each other.
        ivLeft.setImageResource(config.backBtn())
        ivClose.setImageResource(config.closeBtn())
        // One flag drives both dividers together.
        dividerTop.visibility = if (config.isDividerVisible()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        dividerBottom.visibility = if (config.isDividerVisible()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The config returns a colour resource, and setBackgroundResource uses it as the
        // background drawable.
        setBackgroundResource(config.backgroundColor())
    }
}
