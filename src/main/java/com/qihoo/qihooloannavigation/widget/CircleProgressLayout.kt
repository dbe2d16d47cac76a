/*
 * Draws a stroked background circle with a progress arc over it, both centred in the square that
 * fits the measured size. onMeasure only marks the arc bounds as stale, and onDraw rebuilds them
 * before drawing the circle and then the arc. In time mode the arc fills from duration and
 * endTime. The view redraws itself every 50 ms until the arc is full, then reports once to the
 * callback. In any other mode the arc follows the stored progress fraction.
 */
package com.qihoo.qihooloannavigation.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.widget.FrameLayout

import com.qihoo.tcutils.Callback

internal class CircleProgressLayout protected constructor() :
    FrameLayout(null) {

    companion object {
        const val MODE_TIME = 0
        const val DIRECTION_ANTI_CLOCK_WISE = 1
    }

    /**
     * Half of this width is inset on every side, so the stroke, which is centred on the path,
     * stays inside the view.
     */
    private var strokeWidth = 0
    /**
     * The default of 0 equals MODE_TIME, so the view starts in time mode.
     */
    private var mode = 0
    private var direction = 0
    private var startAngle = 0
    private var progressPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var circlePaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var arcRect: RectF? = null
    /**
     * Set on every measure pass and cleared in onDraw, so the arc bounds are rebuilt at most once
     * per new measurement.
     */
    private var rectDirty = false

    //for time
    private var endTime: Long = 0
    private var duration: Long = 0
    private var callback: Callback<in Boolean>? = null

    //for progress
    private var progress = 0.0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rectDirty = true
    }

    /**
     * For example, a 200x100 view with stroke 10 gives dx 50 and the rect (55, 5, 145, 95), a
     * 90-wide square centred horizontally.
     */
    private fun updateRect() {
        arcRect = if (measuredWidth > measuredHeight) {
            // wider than tall: center the square horizontally
            val dx = (measuredWidth - measuredHeight) / 2.0f
            RectF(
                strokeWidth / 2.0f + dx,
                strokeWidth / 2.0f,
                measuredWidth - strokeWidth / 2.0f - dx,
                measuredHeight - strokeWidth / 2.0f
            )
        } else if (measuredWidth < measuredHeight) {
            // taller than wide: center the square vertically
            val dy = (measuredHeight - measuredWidth) / 2.0f
            RectF(
                strokeWidth / 2.0f,
                strokeWidth / 2.0f + dy,
                measuredWidth - strokeWidth / 2.0f,
                measuredHeight - strokeWidth / 2.0f - dy
            )
        } else {
            RectF(
                strokeWidth / 2.0f,
                strokeWidth / 2.0f,
                measuredWidth - strokeWidth / 2.0f,
                measuredHeight - strokeWidth / 2.0f
            )
        }

    }

    private fun drawCircleBackground(radius: Float, canvas: Canvas) {
        val cx = measuredWidth / 2.0f
        val cy = measuredHeight / 2.0f
        canvas.drawCircle(cx, cy, radius, circlePaint!!)
    }

    private fun drawProgress(canvas: Canvas) {
        if (mode == MODE_TIME) {
            val now = System.currentTimeMillis()
            // The fraction of duration already elapsed. For example, duration 1000 with 250 ms
            // left gives 0.75 and a 270-degree sweep.
            var percent = 1.0 * (duration - (endTime - now)) / duration
            if (percent > 1.0) {
                percent = 1.0
            }
            // A negative sweep makes drawArc go counter-clockwise from startAngle.
            var sweepAngle = (360 * percent).toFloat()
            if (direction == DIRECTION_ANTI_CLOCK_WISE) {
                sweepAngle *= -1.0f
            }
            canvas.drawArc(arcRect!!, startAngle.toFloat(), sweepAngle, false, progressPaint!!)
            // The view keeps scheduling redraws until full. The callback is then nulled, so later
            // draws of a full arc do not report again.
            if (percent < 1.0) {
                postInvalidateDelayed(50)
            } else if (callback != null) {
                callback?.onSuccess(true)
                callback = null
            }
        } else { // progress mode
            // Progress is a fraction of a full turn, so 0.5 draws 180 degrees.
            var sweepAngle = (360 * progress).toFloat()
            if (direction == DIRECTION_ANTI_CLOCK_WISE) {
                sweepAngle *= -1.0f
            }
            canvas.drawArc(arcRect!!, startAngle.toFloat(), sweepAngle, false, progressPaint!!)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rectDirty || arcRect == null) {
            updateRect()
            rectDirty = false
        }
        // This matches half the side of the arc rect. The 200x100, stroke 10 example gives 45, so
        // the circle and the arc share one path.
        val radius = Math.min(measuredWidth / 2.0f, measuredHeight / 2.0f) - strokeWidth / 2.0f
        drawCircleBackground(radius, canvas)
        drawProgress(canvas)
    }

}
