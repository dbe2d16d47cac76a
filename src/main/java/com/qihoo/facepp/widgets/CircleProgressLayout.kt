/*
 * A FrameLayout that draws a progress ring behind its children: a full background circle in
 * emptyColor, with an arc in fillColor on top that starts at startAngle. In COUNT_FIXED_TIME mode
 * the arc's length comes from the time elapsed since startTime over duration. That mode redraws
 * itself every 50 ms until the ring is full, then fires the callback once. In the other mode,
 * setPercentage sets the fraction and requests a redraw. onMeasure only marks the arc rectangle
 * dirty, and onDraw rebuilds it before drawing.
 */
package com.qihoo.facepp.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.annotation.AttrRes
import android.support.annotation.ColorInt
import android.util.AttributeSet
import android.widget.FrameLayout

import com.qihoo.facepp.R
import com.qihoo.facepp.utils.Callback

import kotlin.math.min

/**
 * 自定义圆圈进度
 *
 */
class CircleProgressLayout @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){

    private var strokeWidth: Int = 0//画笔宽度
    @ColorInt private var fillColor: Int = 0//完成部分颜色
    @ColorInt private var emptyColor: Int = 0//未完成部分颜色
    private var progressType: Int = COUNT_FIXED_TIME//进度模式
    private var progressOrientation = 0//进度方向，默认正向
    private var startAngle: Int = 0//起始角度，参照android中的角度，0度为时钟3点钟位置，顺时针计算

    private var progressPaint: Paint? = null
    private var backgroundPaint: Paint? = null
    private var arcRect: RectF? = null
    private var rectDirty: Boolean = false//控件大小改变，重新计算RectF

    private var startTime: Long = 0//初始化完成时间
    private var duration: Long = 0//动画持续时间，单位：毫秒
    private var callback: Callback<Void>? = null
    private var percentage = 0.0//完成百分比，参数取值为 0~1.0

    init {
        parseAttributes(context, attrs)
        // Must run after parseAttributes, because the paints copy strokeWidth and the parsed
        // colors.
        initPaints(fillColor, emptyColor)
        resetProgress()
        // A ViewGroup skips onDraw by default, so without this call no ring would be drawn.
        setWillNotDraw(false)
    }

    /**
     * 重置进度条
     */
    private fun resetProgress(){
        percentage = 0.0
    }

    /**
     * 解析属性参数
     *
     * @param context
     * @param attrs
     */
    private fun parseAttributes(context: Context, attrs: AttributeSet?){
        // Without attributes, every field keeps its declared default, so the stroke width is 0 and
        // the mode is COUNT_FIXED_TIME, whereas the attribute default for the mode is GRADUALLY.
        if (attrs == null) return
        val types: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressLayout)
        strokeWidth = types.getDimensionPixelSize(R.styleable.CircleProgressLayout_stroke_width, 15)
        fillColor = types.getColor(R.styleable.CircleProgressLayout_color_fill, context.resources.getColor(R.color.default_progress_full))
        emptyColor = types.getInt(R.styleable.CircleProgressLayout_color_empty, context.resources.getColor(R.color.default_progress_empty))
        progressType = types.getInt(R.styleable.CircleProgressLayout_progress_type, GRADUALLY)
        progressOrientation = types.getInt(R.styleable.CircleProgressLayout_progress_orientation, CLOCKWISE)
        // The default 270 - 360 = -90 degrees places the start at twelve o'clock on Android's
        // clockwise angle scale.
        startAngle = types.getInteger(R.styleable.CircleProgressLayout_progress_start_angle, 270 - 360)
        types.recycle()
    }

    /**
     * 设置画笔等
     *
     * @param fillColor
     * @param emptyColor
     */
    private fun initPaints(@ColorInt fillColor: Int, @ColorInt emptyColor: Int) {
        progressPaint = Paint().apply {
            this.style = Paint.Style.STROKE
            // The qualified this is required because Paint has its own strokeWidth property, which
            // would otherwise shadow the view's field.
            this.strokeWidth = this@CircleProgressLayout.strokeWidth.toFloat()
            this.isAntiAlias = true
            this.flags = Paint.ANTI_ALIAS_FLAG
            this.color = fillColor
        }

        backgroundPaint = Paint().apply {
            this.style = Paint.Style.STROKE
            this.strokeWidth = this@CircleProgressLayout.strokeWidth.toFloat()
            this.isAntiAlias = true
            this.flags = Paint.ANTI_ALIAS_FLAG
            this.color = emptyColor
        }
    }


    private fun drawBackgroundCircle(radius: Float, canvas: Canvas){
        val centerX = measuredWidth / 2f
        val centerY = measuredHeight / 2f

        // The caller passes a radius already reduced by half the stroke, so the stroked circle
        // stays inside the view bounds.
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint!!)
    }

    private fun drawProgress(canvas: Canvas) {
        if (progressType == COUNT_FIXED_TIME) {
            //倒计时模式下
            val now = System.currentTimeMillis()
            val remaining: Long = startTime + duration - now
            // Example: startTime 1000, duration 2000, now 2000 gives remaining 1000, so
            // sweepPercent = (2000 - 1000) / 2000 = 0.5, a 180 degree arc.
            var sweepPercent: Double = (duration - remaining) * 1.0 / duration
            if (sweepPercent > 1.0) sweepPercent = 1.0
            val sweep = (360f * sweepPercent).toFloat()
            // A negative sweep makes drawArc run counter-clockwise from startAngle.
            val finalSweep = if (progressOrientation == ANTI_CLOCKWISE) sweep*-1 else sweep

            canvas.drawArc(arcRect!!, startAngle.toFloat(), finalSweep, false, progressPaint!!)
            if (sweepPercent < 1.0) {
                //动画未播放完成，刷新画布
                postInvalidateDelayed(50)
            }else{
                //动画播放完成，回调，清空
                if (callback != null) {
                    callback!!.onComplete(null)
                    // Clearing the callback ensures that later redraws of a full ring do not fire
                    // it again.
                    callback = null
                }
            }
        }else{
            //步骤模式渐变动画
            //注意percentage为百分比
            val sweep = (360f * percentage).toFloat()
            val finalSweep = if (progressOrientation == ANTI_CLOCKWISE) sweep*-1 else sweep
            canvas.drawArc(arcRect!!, startAngle.toFloat(), finalSweep, false, progressPaint!!)
        }
    }

    private fun updateArcRect() {
        //确定进度弧线的绘制区域
        if (measuredWidth > measuredHeight) {
            // The arc is a square centered on the longer axis and inset by half the stroke.
            // Example: 300x200 with stroke 20 gives space 50 and rect (60, 10, 240, 190), a 180
            // pixel square.
            val space = (measuredWidth - measuredHeight) / 2.0f
            arcRect = RectF(strokeWidth / 2.0f + space, strokeWidth / 2.0f,
                    measuredWidth - strokeWidth / 2.0f - space, measuredHeight - strokeWidth / 2.0f)
        } else if (measuredWidth >= measuredHeight) {
            arcRect = RectF(strokeWidth / 2.0f, strokeWidth / 2.0f,
                    measuredWidth - strokeWidth / 2.0f, measuredHeight - strokeWidth / 2.0f)
        } else {
            val space = (measuredHeight - measuredWidth) / 2.0f
            arcRect = RectF(strokeWidth / 2.0f, strokeWidth / 2.0f + space,
                    measuredWidth - strokeWidth / 2.0f, measuredHeight - strokeWidth / 2.0f - space)
        }
    }

    fun setPercentage(percentage: Double){
        if (percentage > 1) throw IllegalArgumentException("percentage must between 0 and 1")
        // Manual percentages are accepted only in step mode, because the timed mode derives its
        // sweep from the clock instead.
        if (progressType == COUNT_FIXED_TIME) throw IllegalStateException("current progress_type is count_fixed_time, please set progress_type to step_by_step if you want to use update progress method!")
        this.percentage = percentage
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // arcRect is still null on the first draw, and rectDirty is set after each measure pass.
        if (rectDirty || arcRect == null) {
            //当控件大小发生改变时，调整绘制区域
            updateArcRect()
            rectDirty = false
        }
        //背景圈圆半径
        val bgRadius = min(measuredWidth / 2.0f, measuredHeight / 2.0f) - strokeWidth / 2.0f

        drawBackgroundCircle(bgRadius, canvas)
        drawProgress(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The rectangle is only flagged here and rebuilt lazily in onDraw, using the measured size
        // that super.onMeasure has just stored.
        rectDirty = true
    }
}
